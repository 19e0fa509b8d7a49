package com.brabelor.fast.right.support.right.workspaceauthority.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 工作台权限服务
 */
@RestfulSupported
public interface IWorkSpaceAuthorityService extends IServiceBus {
}
