package com.brabelor.fast.sso.server.core.handler;

import com.brabelor.fast.sso.support.api.AuthenticationHandlerService;

/**
 * 认证处理类的基类
 */
public abstract class AbstractAuthenticationHandler implements AuthenticationHandlerService {
}
