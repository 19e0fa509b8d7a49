/*
 * REST controller that passes both credential checks unchanged to the AuthenticationHandlerService
 * supplied by its base class, adding no logic of its own.
 */
package com.brabelor.fast.sso.server.core.controller.impl;

import com.brabelor.fast.sso.support.api.AuthenticationHandlerService;
import com.brabelor.fast.sso.support.controller.IAuthenticationHandlerController;
import com.brabelor.fast.sso.support.exception.AuthenticationException;
import com.brabelor.fast.sso.support.principal.Credentials;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

/**
 * 认证处理控制器，将调用委托给认证处理服务
 */
public class AuthenticationHandlerControllerImpl extends AbstractBaseController<AuthenticationHandlerService> implements IAuthenticationHandlerController {

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean support(Credentials credential) {
        return getService().support(credential);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean authenticate(Credentials credential) throws AuthenticationException {
        // Any AuthenticationException from the service reaches the caller untouched; nothing here
        // catches or translates it.
        return getService().authenticate(credential);
    }
}
