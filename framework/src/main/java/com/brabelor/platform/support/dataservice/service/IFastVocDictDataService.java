/*
 * The FAST vocabulary dictionary as control and key-convert data, with queries by type and id,
 * key-based updates, and change fetches for caches.
 */
package com.brabelor.platform.support.dataservice.service;

import com.brabelor.framework.api.common.co.CacheData;
import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.dataservice.IControlDataService;
import com.brabelor.framework.api.dataservice.IKeyConvertDataService;
import com.brabelor.framework.api.service.ServiceException;

/** The FAST vocabulary dictionary by type and code. */
public interface IFastVocDictDataService extends IControlDataService, IKeyConvertDataService {

	/**
	 * Takes a parameter map and a Class, but returns the list typed as BasePojo, so callers cast
	 * the elements.
	 */
	List<BasePojo> getVocByType(HashMap<String, Object> paraMap,Class<?> clazz) throws ServiceException;

	/**
	 * Takes only the parameter map, with no Class argument, and declares no checked exception.
	 */
	List<BasePojo> queryAllXbrlVocData(HashMap<String, Object> paraMap);

	/**
	 * Takes a whole list of rows and reports back with one String.
	 */
	String updateByPk(List<BasePojo> pojoList);

	<T extends BasePojo> List<T> queryByIds(String ids);

	/** The rows changed since the time stamp, for the caches. */
	CacheData updateByTimestamp(String timestamp);

	/**
	 * Like updateByTimestamp, but also narrowed by a key.
	 */
	CacheData updateByTimestampAndKey(String timestamp, String key);

	/**
	 * Returns a flat string map for the given type and may raise ServiceException.
	 */
	HashMap<String, String> getShortDataMap(String type) throws ServiceException;
}
