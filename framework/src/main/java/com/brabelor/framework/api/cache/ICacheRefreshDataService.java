package com.brabelor.framework.api.cache;

/** Refreshes a cache group; answers "" on success, else the error. */
public interface ICacheRefreshDataService {

	String refresh(String cacheGroup);

	String refreshByIds(String cacheGroup, java.util.List<String> idList, String operType);
}
