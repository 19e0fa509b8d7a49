/*
 * Serves the same endpoints as RightManageServiceControllerImpl but routes them to the
 * authorize-manage service. getService wraps the factory-created IAuthorizeManageService with
 * RestfulLocalServiceFactory and casts the result to that interface, so every inherited method
 * that calls getService reaches it.
 */
package com.brabelor.fast.right.right.manager.controller.impl;

import com.brabelor.fast.right.support.right.rightmanage.controller.IAuthorizeManageServiceController;
import com.brabelor.fast.right.support.right.rightmanage.service.IAuthorizeManageService;
import com.brabelor.framework.api.restful.factory.RestfulLocalServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;

public class AuthorizeManageServiceControllerImpl extends RightManageServiceControllerImpl implements IAuthorizeManageServiceController {

    @Override
    public IAuthorizeManageService getService() {
        return (IAuthorizeManageService) RestfulLocalServiceFactory.createService(
                IAuthorizeManageService.class, YssServiceFactory.getInstance().createService(IAuthorizeManageService.class));
    }
}
