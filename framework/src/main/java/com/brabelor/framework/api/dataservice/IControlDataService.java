/*
 * Lookup contract for control data: single rows by code, and lists by types, by keys or in full,
 * each list also offered as a QueryRes; every method may throw ServiceException.
 */
package com.brabelor.framework.api.dataservice;

import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

/** A data service whose data feeds the pages' controls: by code, by types, by keys, or all. */
public interface IControlDataService {

	<K extends BasePojo> K getPojoByCode(String code) throws ServiceException;

	<K extends BasePojo> K getDataByCode(String code) throws ServiceException;

	<K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException;

	/**
	 * The QueryRes counterpart of getDataListByTypes; the same pairing holds for the keys and
	 * full-list methods.
	 */
	QueryRes getQueryResByTypes(String[] types) throws ServiceException;

	<K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException;

	QueryRes getQueryResByKeys(String[] keys) throws ServiceException;

	<K extends BasePojo> List<K> getDataList() throws ServiceException;

	QueryRes getDataListRes() throws ServiceException;
}
