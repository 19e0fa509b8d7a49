/*
 * One method maps a timestamp string to CacheData for user subscribe types.
 */
package com.brabelor.fast.mq.manager.cache.service;

import com.brabelor.framework.api.common.co.CacheData;

public interface IUserSubscribeMsgTypeService {
	public CacheData updateByTimestamp(String timestamp);
}
