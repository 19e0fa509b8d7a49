package com.brabelor.fast.doctor.support.cachemonitor.service;

import java.util.List;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.cache.assist.CacheStatistic;

/** The cache statistics of all nodes, for REST callers (/ws/&lt;this interface&gt;/getAllCacheStatistics). */
@Path("")
public interface ICacheMonitorRestfulService {

	@POST
	@Path("/getAllCacheStatistics")
	@Produces("application/json;charset=UTF-8")
	List<CacheStatistic> getAllCacheStatistics() throws Exception;
}
