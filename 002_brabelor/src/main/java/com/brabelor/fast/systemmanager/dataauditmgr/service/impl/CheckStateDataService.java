/*
 * Supplies the audit-state code-to-name map to the data-service layer. Both getKeyConvertMap
 * overloads return AdminCheckState.convertMap(), while getDataByCode, getDataList and
 * getDataListRes return null.
 */
package com.brabelor.fast.systemmanager.dataauditmgr.service.impl;

import com.brabelor.fast.systemmanager.dataauditmgr.admin.AdminCheckState;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.platform.support.dataservice.service.ICheckStateDataService;

import java.util.HashMap;
import java.util.List;

/**
 * 审核状态信息: the audit-state codes and their names, from AdminCheckState.
 */
public class CheckStateDataService implements ICheckStateDataService {

	/**
	 * One AdminCheckState per service object, created with it and shared by both map lookups.
	 */
	private AdminCheckState admin = new AdminCheckState();

	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		return admin.convertMap();
	}

	/**
	 * listKey is ignored: the map has only the two states.
	 */
	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
		return admin.convertMap();
	}

	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
		//不需要数据字典查询时，返回null
		return null;
	}

	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		return null;
	}

	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}
}
