/*
 * Serves data-service queries for database links by handing every method to the IDbLinkDataService
 * from getService(). Most results pass straight through. The two methods that return
 * RestfulQueryResult first convert the service's query result, through the inherited queryResToT,
 * into one typed for DbLink. A ServiceException from the service is not caught here, so it reaches
 * the caller.
 */
package com.brabelor.fast.systemmanager.resource.dblink.controller.impl;

import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.controller.IDbLinkDataController;
import com.brabelor.platform.support.dataservice.service.IDbLinkDataService;

import java.util.List;

public class DbLinkDataControllerImpl extends AbstractBaseController<IDbLinkDataService> implements IDbLinkDataController{
	
	@Override
	public DbLink getLinkByDBMark(String dbMark) {
		return getService().getLinkByDBMark(dbMark);
	}

	@Override
	public List<DbLink> getLinksLikeDBMark(String dbMark) {
		return getService().getLinksLikeDBMark(dbMark);
	}

	@Override
	public DbLink getPojoByCode(String pojoCode) throws ServiceException {
		return getService().getPojoByCode(pojoCode);
	}

	@Override
	public List<DbLink> getDataListByTypes(String[] types) throws ServiceException {
		return getService().getDataListByTypes(types);
	}

	@Override
	public RestfulQueryResult<DbLink> getQueryResByTypes(String[] types) throws ServiceException {
		// Passes DbLink.class so that queryResToT produces a result typed for DbLink.
		return queryResToT(getService().getQueryResByTypes(types),DbLink.class);
	}

	@Override
	public List<DbLink> getDataListByKeys(String[] keys) throws ServiceException {
		return getService().getDataListByKeys(keys);
	}

	@Override
	public List<DbLink> getDataList() throws ServiceException {
		return getService().getDataList();
	}

	@Override
	public RestfulQueryResult<DbLink> getDataListRes() throws ServiceException {
		// Does the same conversion as getQueryResByTypes, but on the unfiltered result of
		// getDataListRes.
		return queryResToT(getService().getDataListRes(),DbLink.class);
	}

	@Override
	public DbLink getDataByCode(String dataCode) throws ServiceException {
		return getService().getDataByCode(dataCode);
	}
	
}
