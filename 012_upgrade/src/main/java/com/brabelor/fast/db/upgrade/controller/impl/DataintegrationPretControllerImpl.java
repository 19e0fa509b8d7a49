/*
 * Forwards data-integration requests to the service supplied by the base controller. Each request
 * object is unpacked into the service's positional arguments, nothing is returned, and any
 * exception the service throws reaches the caller unchanged.
 */
package com.brabelor.fast.db.upgrade.controller.impl;

import com.brabelor.fast.db.upgrade.support.controller.IDataintegrationPretController;
import com.brabelor.fast.db.upgrade.support.dataintegration.service.IDataintegrationPretService;
import com.brabelor.fast.db.upgrade.support.vo.CheckAndCompleteDblinkVo;
import com.brabelor.fast.db.upgrade.support.vo.CheckAndCompleteVo;
import com.brabelor.fast.db.upgrade.support.vo.CreateAndUpdateTableVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class DataintegrationPretControllerImpl extends AbstractBaseController<IDataintegrationPretService>
		implements IDataintegrationPretController {

	/**
	 * This overload has no database link. The sql, special parameters, field-removal map, result
	 * list and table default are passed in that order.
	 */
	@Override
	public void checkAndCompleteSQL(CheckAndCompleteVo checkAndCompleteVo) throws Exception {
		this.getService().checkAndCompleteSQL(checkAndCompleteVo.getSql(), checkAndCompleteVo.getSpecialParam(),
				checkAndCompleteVo.getDelFieldMap(), checkAndCompleteVo.getLstResult(),
				checkAndCompleteVo.getTableDefault());
	}

	@Override
	public void checkAndCompleteSQL(CheckAndCompleteDblinkVo checkAndCompleteDblinkVo) throws Exception {
		// Same call as the plain overload, with the link code inserted before the table default so
		// that the service's link-aware overload runs.
		this.getService().checkAndCompleteSQL(checkAndCompleteDblinkVo.getSql(),
				checkAndCompleteDblinkVo.getSpecialParam(), checkAndCompleteDblinkVo.getDelFieldMap(),
				checkAndCompleteDblinkVo.getLstResult(), checkAndCompleteDblinkVo.getDbLinkCode(),
				checkAndCompleteDblinkVo.getTableDefault());
	}

	@Override
	public void createAndUpdateTable(CreateAndUpdateTableVo createAndUpdateTableVo) throws Exception {
		this.getService().createAndUpdateTable(createAndUpdateTableVo.getDbLinkCode(),
				createAndUpdateTableVo.getDbUpInfoMap());
	}

}
