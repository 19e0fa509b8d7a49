package com.brabelor.fast.right.support.right.rightmanage.service;

import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 授权服务
 */
@RestfulSupported
public interface IAuthorizeManageService extends IRightManageService {
}
