/*
 * Defines the user-authority service that IAuthorityServiceController names as its interface
 * class, with the same three methods and parameters as those endpoints. Only getUserPostRight
 * declares a checked exception.
 */
package com.brabelor.fast.right.support.right.authority.service;

import com.brabelor.fast.right.support.right.authority.pojo.UserAuthority;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 用户权限服务
 */
@RestfulSupported
public interface IAuthorityService extends IServiceBus {

    UserAuthority getUserPostRight(String postCodes, String userCode) throws Exception;

    Map<String, Hashtable<String, List<String>>> getUserRights(String postCodes, String userCode);

    List<Post> getPostByUser(String userCode);
}
