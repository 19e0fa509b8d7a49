/*
 * REST controller for safe-system records that forwards each call, unchanged, to the
 * ISafeSysService returned by the base class's getService().
 */
package com.brabelor.fast.systemmanager.safesys.controller.impl;

import com.brabelor.fast.systemmanager.support.safesys.controller.ISafeSysController;
import com.brabelor.fast.systemmanager.support.safesys.service.ISafeSysService;
import com.brabelor.framework.api.common.co.SafeSystem;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class SafeSysControllerImpl extends AbstractBaseServiceBusController<SafeSystem, ISafeSysService>	implements ISafeSysController {

	@Override
	public List<SafeSystem> getAllSafeSys() {
		return getService().getAllSafeSys();
	}

	@Override
	public SafeSystem getOneSafeSys(String code) {
		return getService().getOneSafeSys(code);
	}

	/**
	 * Passes the service's String answer through as it is, rather than converting it to a boolean.
	 */
	@Override
	public String isKickUserCfgOn() {
		return getService().isKickUserCfgOn();
	}

}
