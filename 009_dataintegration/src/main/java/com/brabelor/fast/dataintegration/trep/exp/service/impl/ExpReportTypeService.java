/*
 * Serves expense report types by delegating to a DAO that the constructor builds from the database
 * pool registered for DIFastActivator. getDataList and getPojoByCode are the two methods that
 * reach the DAO. The other interface methods return null without querying, and setMenuId keeps
 * nothing.
 */
package com.brabelor.fast.dataintegration.trep.exp.service.impl;

import com.brabelor.fast.dataintegration.activator.DIFastActivator;
import com.brabelor.fast.dataintegration.trep.exp.dao.ExpReportTypeDao;
import com.brabelor.fast.dataintegration.trep.exp.service.IExpReportTypeService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.YssDbPoolFactory;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

public class ExpReportTypeService implements IExpReportTypeService{
	/**
	 * Built once per service instance; the null second constructor argument means the DAO gets no
	 * SQL builder.
	 */
	private ExpReportTypeDao expReportTypeDao = null;
	public ExpReportTypeService() {
		expReportTypeDao = new ExpReportTypeDao(	YssDbPoolFactory.getInstance().getDbPool(DIFastActivator.class),	null);
	}
	@Override
	public List<BasePojo> getDataList() throws ServiceException {
		return expReportTypeDao.getReportType();
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
		return null;
	}

	public String getMenuId() {
		return null;
	}

	public void setMenuId(String menuId) {
		
	}

	@Override
	public <K extends BasePojo> K getPojoByCode(String pojoCode) throws ServiceException {
		// Unchecked cast: the caller's chosen K must match what the DAO returns, otherwise a
		// ClassCastException appears where the caller assigns the result.
		return (K) expReportTypeDao.getPojoByCode(pojoCode);
	}

	@Override
	public List<BasePojo> getDataListByTypes(String[] types) throws ServiceException {
		return null;
	}

	@Override
	public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
		return null;
	}

	@Override
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException {
		return null;
	}

	@Override
	public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
		return null;
	}

	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		return null;
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
		return null;
	}
}
