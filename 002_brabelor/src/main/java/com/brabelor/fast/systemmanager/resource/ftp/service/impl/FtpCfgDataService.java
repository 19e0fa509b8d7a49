/*
 * Adapts FtpCfgAdmin to the IFtpCfgDataService contract, so FTP configuration records can be
 * fetched by code or as a full list. Both code lookups go through one admin instance, created in
 * the constructor. They rethrow its BusinessException as ServiceException. The deprecated key,
 * type and query-result methods return null rather than querying anything.
 */
package com.brabelor.fast.systemmanager.resource.ftp.service.impl;

import com.brabelor.fast.systemmanager.resource.ftp.admin.FtpCfgAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.BusinessException;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.platform.support.dataservice.service.IFtpCfgDataService;

import java.util.List;

/**
 * FTP配置项数据服务
 */
public class FtpCfgDataService implements IFtpCfgDataService {

	/**
	 * Created once per instance in the constructor and shared by every lookup, so the lookups need
	 * no setup call first.
	 */
	private FtpCfgAdmin admin = null;

	public FtpCfgDataService() {
		admin = new FtpCfgAdmin();
	}

	@Override
	@Deprecated
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException {
		// Returns null, not an empty list, so callers of this and the other deprecated methods
		// must check for null.
		return null;
	}

	@Override
	@Deprecated
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException {
		return null;
	}

	@Override
	@Deprecated
	public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
		return null;
	}

	@Override
	@Deprecated
	public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
		return null;
	}

	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
		try {
			// The cast is unchecked: K is chosen by the caller, so a wrong type only fails as a
			// ClassCastException where the caller assigns the result.
			return (K) admin.getDataByCode(dataCode);
		} catch (BusinessException e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		// The cast through the raw List retypes the admin's list without checking its elements.
		return (List<K>) (List) admin.getDataList();
	}

	@Override
	@Deprecated
	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

	/**
	 * Starts as an empty string and is only read and written through the two accessors below.
	 */
	private String menuId = "";

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	@Override
	public <K extends BasePojo> K getPojoByCode(String key) throws ServiceException {
		try {
			// Does the same lookup as getDataByCode, with the key used as the data code.
			return (K) admin.getDataByCode(key);
		} catch (BusinessException e) {
			throw new ServiceException(e);
		}
	}
}
