/*
 * Reads ftp cfg rows as BasePojo subtypes: by keys, by types, by one code or key, or all at once.
 * For keys, types and the full list, a QueryRes form also exists. A caller can take typed pojos or
 * the framework's query result for the same lookup.
 */
package com.brabelor.platform.support.dataservice.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import java.util.List;

/** The ftp cfg data service (implemented by the system manager bundle). */
public interface IFtpCfgDataService {

	<K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException;

	<K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException;

	/**
	 * Takes the same key filter as getDataListByKeys but answers a QueryRes instead of a typed
	 * list.
	 */
	QueryRes getQueryResByKeys(String[] keys) throws ServiceException;

	/**
	 * Type-filtered counterpart of getQueryResByKeys.
	 */
	QueryRes getQueryResByTypes(String[] types) throws ServiceException;

	<K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException;

	<K extends BasePojo> List<K> getDataList() throws ServiceException;

	/**
	 * Whole-list counterpart of getDataList, answered as a QueryRes.
	 */
	QueryRes getDataListRes() throws ServiceException;

	<K extends BasePojo> K getPojoByCode(String key) throws ServiceException;
}
