package com.brabelor.framework.api.cache;

import com.brabelor.framework.api.common.co.CacheData;

/** A data service that a cache loads from. */
public interface IDataServiceForCache {

	/** The data changed since the timestamp ("" for all). */
	CacheData updateByTimestamp(String timestamp);
}
