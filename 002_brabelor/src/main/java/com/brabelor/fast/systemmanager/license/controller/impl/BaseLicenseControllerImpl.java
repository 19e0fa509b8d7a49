/*
 * Serves the getLicense endpoint by passing the call straight to the IBaseLicenseService obtained
 * from the inherited getService, with no logic of its own.
 */
package com.brabelor.fast.systemmanager.license.controller.impl;

import com.brabelor.fast.systemmanager.license.controller.IBaseLicenseController;
import com.brabelor.fast.systemmanager.support.license.pojo.UserLic;
import com.brabelor.framework.api.license.License4Client;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.service.IBaseLicenseService;

public class BaseLicenseControllerImpl
extends AbstractBaseServiceBusController<UserLic, IBaseLicenseService>
implements IBaseLicenseController {

	@Override
	public License4Client getLicense() throws Exception {
		// Any exception from the service reaches the caller unchanged.
		return getService().getLicense();
	}

}
