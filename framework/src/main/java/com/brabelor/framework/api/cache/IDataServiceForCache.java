package com.brabelor.framework.api.cache;
import com.brabelor.framework.api.common.co.CacheData;
public interface IDataServiceForCache {
	CacheData updateByTimestamp(String timestamp);
}
