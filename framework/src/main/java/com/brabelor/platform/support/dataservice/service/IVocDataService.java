/*
 * Combines control-data and key-convert lookups for vocabulary rows and adds queries by type and
 * by ids. It reports the rows changed since a time stamp as CacheData. IVocCacheDataService
 * extends it with a cache reload.
 */
package com.brabelor.platform.support.dataservice.service;

import com.brabelor.framework.api.common.co.CacheData;
import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.dataservice.IControlDataService;
import com.brabelor.framework.api.dataservice.IKeyConvertDataService;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.pojo.dict.Vocabulary;

/** The vocabularies (T_S_DAI_VOC) by type and code. */
public interface IVocDataService extends IControlDataService, IKeyConvertDataService {

	List<Vocabulary> getDataListForStock(String paramsString) throws ServiceException;

	/**
	 * Answers a String-to-String map for one type, declaring ServiceException unlike most other
	 * methods here.
	 */
	HashMap<String, String> getShortDataMap(String type) throws ServiceException;

	/**
	 * QueryVocByTypeVo carries these two arguments together, so they can travel as one call body.
	 */
	List<BasePojo> getVocByType(HashMap<String, Object> paraMap,Class<?> clazz);

	HashMap<String, String> getVocDic(List<String> listKey);

	<T extends BasePojo> List<T> queryByIds(String ids);

	/** The rows changed since the time stamp, for the caches. */
	CacheData updateByTimestamp(String timestamp);

	/**
	 * Takes the time stamp of updateByTimestamp plus a key.
	 */
	CacheData updateByTimestampAndKey(String timestamp, String key);
}
