/*
 * REST controller for per-user configuration records. Each method passes its arguments unchanged
 * to the IUserConfigService from getService and returns that service's result, so lookups,
 * defaults and the insert-or-update rule all live in the service and DAO layers.
 */
package com.brabelor.fast.systemmanager.userconfig.controller.impl;

import com.brabelor.fast.systemmanager.support.userconfig.controller.IUserConfigController;
import com.brabelor.fast.systemmanager.support.userconfig.pojo.UserConfig;
import com.brabelor.fast.systemmanager.support.userconfig.service.IUserConfigService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

public class UserConfigControllerImpl extends
		AbstractBaseServiceBusController<UserConfig, IUserConfigService>
		implements IUserConfigController {

	@Override
	public UserConfig getUserConfigByUserCode(String usercode) {
		return this.getService().getUserConfigByUserCode(usercode);
	}

	@Override
	public void insertOrUpdate(UserConfig uc) {
		this.getService().insertOrUpdate(uc);
		
	}

	@Override
	public UserConfig queryUserConfig(String usercode, String code, String type) {
		return this.getService().queryUserConfig(usercode, code, type);
	}

	@Override
	public UserConfig queryDefualtSetting(String type) {
		return this.getService().queryDefualtSetting(type);
	}

	/**
	 * Print and export settings are requested by user code and function code only; the service
	 * decides how these map to stored columns.
	 */
	@Override
	public UserConfig queryPrintSetting(String usercode, String funCode) {
		return this.getService().queryPrintSetting(usercode,funCode);
	}

	@Override
	public UserConfig queryExportSetting(String usercode, String funCode) {
		return this.getService().queryExportSetting(usercode,funCode);
	}

	
	
}
