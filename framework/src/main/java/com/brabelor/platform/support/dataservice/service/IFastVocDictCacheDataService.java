/*
 * Reads the FAST dictionary from its cache. It combines control-data, key-convert and
 * cache-service roles with queries, change fetches and a reload.
 */
package com.brabelor.platform.support.dataservice.service;

import java.util.HashMap;
import java.util.List;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.dataservice.IControlDataService;
import com.brabelor.framework.api.dataservice.IKeyConvertDataService;
import com.brabelor.framework.api.cache.IDataServiceForCache;
import com.brabelor.framework.api.service.ServiceException;

/** The FAST dictionary as read from its cache group. */
public interface IFastVocDictCacheDataService extends IControlDataService, IKeyConvertDataService, IDataServiceForCache {

	/**
	 * Results are typed as BasePojo whatever class is passed, so callers cast them.
	 */
	List<BasePojo> getVocByType(HashMap<String, Object> paraMap, Class<?> clazz) throws ServiceException;

	/**
	 * Takes the same argument pair as getVocByType.
	 */
	List<BasePojo> queryByCondition(HashMap<String, Object> paraMap, Class<?> clazz) throws ServiceException;

	/**
	 * Returns a flat string map for one type.
	 */
	HashMap<String, String> getShortDataMap(String type) throws ServiceException;

	/**
	 * Takes a timestamp and a key and returns CacheData.
	 */
	CacheData updateByTimestampAndKey(String timestamp, String key);

	<T extends BasePojo> List<T> queryByIds(String ids);

	/**
	 * Takes no arguments and returns nothing.
	 */
	void reloadCache();
}
