/*
 * Exposes admin-user setup over REST: the existence check and administrator creation are forwarded
 * to the IAdminUserService returned by getService, and its string answers come back unchanged.
 */
package com.brabelor.fast.atomicdata.user.controller.impl;

import com.brabelor.fast.atomicdata.support.user.controller.IAdminUserController;
import com.brabelor.fast.atomicdata.support.user.service.IAdminUserService;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

/**
 * <p>Title：AdminUser控制器实现类</p>
 */
public class AdminUserControllerImpl extends AbstractBaseServiceBusController<User, IAdminUserService> implements
		IAdminUserController {

	@Override
	public String isExistUser() {
		return getService().isExistUser();
	}

	@Override
	public String createAdministrator(String userCode, String pwd) {
		// User code and password are passed through without checks.
		return getService().createAdministrator(userCode, pwd);
	}
	
}
