package com.brabelor.fast.doctor.support.cachemonitor.service;

import java.util.List;

import com.brabelor.framework.api.cache.assist.CacheStatistic;

/** The cache statistics of all nodes, for REST callers. */
public interface ICacheMonitorRestfulService {

	List<CacheStatistic> getAllCacheStatistics() throws Exception;
}
