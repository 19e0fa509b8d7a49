/*
 * Serves system constants only as a string-to-string map from one SysConstAdmin per service
 * instance. Both map methods return the admin's full map, while the code and list lookups return
 * null.
 */
package com.brabelor.fast.systemmanager.sysconst.service.impl;

import com.brabelor.fast.systemmanager.sysconst.admin.SysConstAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.platform.support.dataservice.service.ISysConstDataService;

import java.util.HashMap;
import java.util.List;

/**
 * 系统常量: the constants of SysConstEnum by key, from SysConstAdmin.
 */
public class SysConstDataService implements ISysConstDataService {

	private SysConstAdmin admin = new SysConstAdmin();

	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		return admin.getKeyConvertMap();
	}

	/**
	 * listKey is ignored: every constant is returned.
	 */
	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
		return admin.getKeyConvertMap();
	}

	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
		//不需要数据字典查询时，返回null
		return null;
	}

	/**
	 * Returns null rather than an empty list, so callers must check for null before iterating.
	 */
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		return null;
	}

	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}
}
