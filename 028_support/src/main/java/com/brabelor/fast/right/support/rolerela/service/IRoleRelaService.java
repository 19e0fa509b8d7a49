/*
 * Declares two map-returning queries: one keyed by a string of post codes, the other by a user
 * code and a menu id.
 */
package com.brabelor.fast.right.support.rolerela.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;
import java.util.Map;

/**
 * 角色关联服务
 */
@RestfulSupported
public interface IRoleRelaService extends IServiceBus {

    Map<String, List<String>> getBindFunCodeAndRoleByPosts(String postCodes);

    Map<String, String> getPostsByMenuIdAndUserCode(String userCode, String menuId);
}
