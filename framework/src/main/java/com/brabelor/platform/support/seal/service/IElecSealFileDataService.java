/*
 * Declares seal file data lookups by code, by type, by key and in full, plus key conversion maps.
 * The lookups that answer pojos are generic in K, so the caller's assignment picks the BasePojo
 * subtype. The compiler never checks that choice against what the implementation returns. This
 * interface extends nothing.
 */
package com.brabelor.platform.support.seal.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import java.util.HashMap;
import java.util.List;

/** The elec seal file data service (implemented by the system manager bundle). */
public interface IElecSealFileDataService {

	<K extends BasePojo> K getPojoByCode(String pojoCode) throws com.brabelor.framework.api.service.ServiceException;

	<K extends BasePojo> List<K> getDataListByTypes(String[] types) throws com.brabelor.framework.api.service.ServiceException;

	/**
	 * The same type filter as getDataListByTypes, answered as a QueryRes.
	 */
	QueryRes getQueryResByTypes(String[] types) throws com.brabelor.framework.api.service.ServiceException;

	<K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws com.brabelor.framework.api.service.ServiceException;

	/**
	 * The QueryRes form of getDataListByKeys.
	 */
	QueryRes getQueryResByKeys(String[] keys) throws com.brabelor.framework.api.service.ServiceException;

	<K extends BasePojo> List<K> getDataList() throws com.brabelor.framework.api.service.ServiceException;

	/**
	 * The QueryRes form of getDataList.
	 */
	QueryRes getDataListRes() throws com.brabelor.framework.api.service.ServiceException;

	<K extends BasePojo> K getDataByCode(String dataCode) throws com.brabelor.framework.api.service.ServiceException;

	HashMap<String, String> getKeyConvertMap() throws com.brabelor.framework.api.service.ServiceException;

	/**
	 * An overload taking a list of keys. Its counterpart on the controller is posted at
	 * /getKeyConvertMap2.
	 */
	HashMap<String, String> getKeyConvertMap(List<String> listKey) throws com.brabelor.framework.api.service.ServiceException;

	<K extends BasePojo> List<K> getElecSealRightDataList() throws ServiceException;
}
