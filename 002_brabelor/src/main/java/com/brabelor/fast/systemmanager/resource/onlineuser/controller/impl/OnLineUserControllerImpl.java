/*
 * Exposes the online-user service through the framework's generic REST controller base, whose type
 * parameters tie it to OnLineUser data and IOnLineUserService. isOnline simply passes through to
 * the service and returns its "true"/"false" string unchanged.
 */
package com.brabelor.fast.systemmanager.resource.onlineuser.controller.impl;

import com.brabelor.fast.systemmanager.support.resource.onlineuser.controller.IOnLineUserController;
import com.brabelor.fast.systemmanager.support.resource.onlineuser.pojo.OnLineUser;
import com.brabelor.fast.systemmanager.support.resource.onlineuser.service.IOnLineUserService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

public class OnLineUserControllerImpl extends AbstractBaseServiceBusController<OnLineUser, IOnLineUserService> implements
		IOnLineUserController {
	
	public String isOnline() {
		return getService().isOnline();
	} 

}
