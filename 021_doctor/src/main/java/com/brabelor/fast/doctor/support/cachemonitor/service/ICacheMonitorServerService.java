package com.brabelor.fast.doctor.support.cachemonitor.service;

import com.brabelor.framework.api.cache.assist.CacheStatistic;

import java.util.List;

/**
 * 节点缓存监控服务：本节点缓存组的统计、取值与刷新，供中心缓存监控台调用.
 */
public interface ICacheMonitorServerService {

	/** The statistics of this node's cache groups; cacheGroups "A|B" limits them to those groups. */
	List<CacheStatistic> getCurrentCacheStatistic(String cacheGroups) throws Exception;

	String getCacheValueByKey(String cacheGroup, String key) throws Exception;

	String getRefreshAllState(String cacheGroup);

	List<String> getAllCacheGroup() throws Exception;

	/** Refreshes the groups; answers "1". */
	String refreshAll(List<String> groups);
}
