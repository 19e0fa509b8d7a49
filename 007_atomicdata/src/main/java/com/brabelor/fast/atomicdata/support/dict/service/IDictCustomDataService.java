/*
 * Combines the control, key-convert and cache data-service contracts. It adds lookups keyed by a
 * type string that return String-to-String maps, plus a keyed timestamp update and an id query.
 */
package com.brabelor.fast.atomicdata.support.dict.service;

import com.brabelor.framework.api.cache.IDataServiceForCache;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.dataservice.IControlDataService;
import com.brabelor.framework.api.dataservice.IKeyConvertDataService;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义字典的数据服务
 */
public interface IDictCustomDataService extends IControlDataService, IKeyConvertDataService, IDataServiceForCache {

	HashMap<String, String> getShortDataMap(String type);

	/**
	 * Like a timestamp update, but narrowed by a key, returning the changes as CacheData.
	 */
	CacheData updateByTimestampAndKey(String timestamp, String key);

	HashMap<String, String> getKeyConvertMap(String type);

	<T extends BasePojo> List<T> queryByIds(String ids);
}
