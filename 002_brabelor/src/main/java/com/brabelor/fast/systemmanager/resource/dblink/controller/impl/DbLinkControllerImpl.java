/*
 * Exposes database link operations by passing each call, with its arguments unchanged, to the
 * IDbLinkService from the base controller's getService(), and returns that service's result as is.
 */
package com.brabelor.fast.systemmanager.resource.dblink.controller.impl;

import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.platform.support.dblink.controller.IDbLinkController;
import com.brabelor.platform.support.dblink.service.IDbLinkService;

import java.util.List;

public class DbLinkControllerImpl extends AbstractBaseServiceBusController<DbLink,IDbLinkService> implements IDbLinkController{

	@Override
	public boolean testDbLink(DbLink dblink) {
		return getService().testDbLink(dblink);
	}

	@Override
	public DbLink getDbLinkByCode(String dbLinkCode) {
		return getService().getDbLinkByCode(dbLinkCode);
	}

	@Override
	public List<DbLink> getDBInfoByDBName(String connCode, String dbName) {
		return getService().getDBInfoByDBName(connCode, dbName);
	}

	@Override
	public List<String> getAllDbCodes() throws Exception {
		return getService().getAllDbCodes();
	}
}
