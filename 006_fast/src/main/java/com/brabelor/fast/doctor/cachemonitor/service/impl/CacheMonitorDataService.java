/*
 * Supplies a single conversion for cache monitor values, mapping "1" to "是" and "0" to "否". Every
 * other ICacheMonitorDataService method here returns null or does nothing, so setMenuId stores
 * nothing and getMenuId gives null.
 */
package com.brabelor.fast.doctor.cachemonitor.service.impl;

import com.brabelor.fast.doctor.support.cachemonitor.service.ICacheMonitorDataService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

/**
 * 服务端数据处理
 *
 */
public class CacheMonitorDataService implements ICacheMonitorDataService {

	/**
	 * A new map is built on each call, so a caller that changes it affects no later call.
	 */
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		HashMap<String, String> serviceIdMap = new HashMap<String, String>();
		serviceIdMap.put("1", "是");
		serviceIdMap.put("0", "否");
		return serviceIdMap;
	}

	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException { 
		return null;
	}

	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		return null;
	}

	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
		return null;
	}

	public String getMenuId() {
		return null;
	}

	public void setMenuId(String menuId) {
	}
}
