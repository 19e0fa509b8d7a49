/*
 * Code-to-name conversion contract: maps over all rows or chosen codes, plus the full list, its
 * QueryRes form and a single lookup, all throwing ServiceException.
 */
package com.brabelor.framework.api.dataservice;

import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

/** A data service that converts codes to names, over all its rows. */
public interface IKeyConvertDataService {

	HashMap<String, String> getKeyConvertMap() throws ServiceException;

	/**
	 * Restricts the map to the given codes; the no-argument overload covers every row.
	 */
	HashMap<String, String> getKeyConvertMap(List<String> keyCodes) throws ServiceException;

	<K extends BasePojo> List<K> getDataList() throws ServiceException;

	QueryRes getDataListRes() throws ServiceException;

	<K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException;
}
