/*
 * Declares a single operation, getCodeNum, which takes a role code and returns a String;
 * IRoleServiceController exposes the same call over POST.
 */
package com.brabelor.fast.right.support.role.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 角色服务
 */
@RestfulSupported
public interface IRoleService extends IServiceBus {

    String getCodeNum(String roleCode);
}
