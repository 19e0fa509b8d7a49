package com.brabelor.platform.support.dataservice.service;

import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;

/** The vocabularies as kept in the cache, reloaded or read from a time stamp on. */
public interface IVocCacheDataService extends IVocDataService {

	void reloadCache();

	CacheData updateByTimestamp(String timestamp);

	CacheData updateByTimestampAndKey(String timestamp, String key);

	<T extends BasePojo> List<T> queryByIds(String ids);
}
