/*
 * Turns cache refresh calls into a status object. Each method gets the cache data service from the
 * service factory on every call, hands it the request unchanged, and reads the returned string. An
 * empty string becomes code "000000" with the success message "成功". Any other value becomes "-1"
 * with the failure message "失败".
 */
package com.brabelor.fast.cache.restservice.impl;

import com.brabelor.fast.cache.restservice.ICacheRefreshRestfulService;
import com.brabelor.fast.cache.restservice.pojo.CacheRefreshResult;
import com.brabelor.framework.api.cache.ICacheRefreshDataService;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.util.List;

/**
 * 刷新缓存服务
 */
public class CacheRefreshRestfulServiceImpl implements ICacheRefreshRestfulService {

	/**
	 * 刷新缓存
	 */
	@Override
	public CacheRefreshResult refresh(String cacheGroup) {
		// A new service lookup is made on each call, so nothing is kept between requests.
		ICacheRefreshDataService cacheService = YssServiceFactory.getInstance()
                .createService(ICacheRefreshDataService.class);
		String result = cacheService.refresh(cacheGroup);
		CacheRefreshResult crResult = new CacheRefreshResult();
		// The literal comes first, so a null result is treated as failure rather than throwing. A
		// non-empty text, such as "timeout", also gives "-1".
		if("".equalsIgnoreCase(result)) {
			crResult.setResult("000000");
			crResult.setResultMsg("成功");
		} else {
			crResult.setResult("-1");
			crResult.setResultMsg("失败");
		}
		return crResult;
	}

	@Override
	public CacheRefreshResult refreshByIds(String cacheGroup, List<String> idList, String operType) {
		ICacheRefreshDataService cacheService = YssServiceFactory.getInstance()
                .createService(ICacheRefreshDataService.class);
		// The id list and operation type go through as given, and the result is mapped the same
		// way as in refresh.
		String result = cacheService.refreshByIds(cacheGroup, idList, operType);
		CacheRefreshResult crResult = new CacheRefreshResult();
		if("".equalsIgnoreCase(result)) {
			crResult.setResult("000000");
			crResult.setResultMsg("成功");
		} else {
			crResult.setResult("-1");
			crResult.setResultMsg("失败");
		}
		return crResult;
	}

}
