/*
 * Exposes the platform database-upgrade service as a controller with a single operation, which
 * unpacks an update request and forwards it.
 */
package com.brabelor.fast.db.upgrade.controller.impl;

import com.brabelor.framework.api.dbupgrade.IDatatbaseUpgradeService;
import com.brabelor.framework.api.dbupgrade.controller.IDatatbaseUpgradeController;
import com.brabelor.framework.api.dbupgrade.vo.DatabaseUpdateVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class DatatbaseUpgradeControllerImpl extends AbstractBaseController<IDatatbaseUpgradeService> implements IDatatbaseUpgradeController {

	@Override
	public void update(DatabaseUpdateVo databaseUpdateVo) throws Exception {
		// Application code, bundle context and activator are passed in that order. Nothing is
		// returned, and service exceptions propagate.
		this.getService().update(databaseUpdateVo.getAppCode(), databaseUpdateVo.getBundleContext(), databaseUpdateVo.getActivator());
	}

}
