/*
 * Publishes cache refresh as a web service by passing the cache group to a service that the
 * factory creates on each call.
 */
package com.brabelor.fast.cache.webservice.impl;

import com.brabelor.fast.cache.webservice.ICacheRefreshWebService;
import com.brabelor.framework.api.cache.ICacheRefreshDataService;
import com.brabelor.framework.api.service.YssServiceFactory;

/**
 * 刷新缓存服务
 */
public class CacheRefreshWebServiceImpl implements ICacheRefreshWebService {

	/**
	 * 刷新缓存
	 */
	@Override
	public String refresh(String cacheGroup) {
		ICacheRefreshDataService cacheService = YssServiceFactory.getInstance()
		.createService(ICacheRefreshDataService.class);
		// Returns the raw string as is, so an empty string, which the REST service reports as
		// success, reaches the caller unchanged.
		return cacheService.refresh(cacheGroup);
	}

}
