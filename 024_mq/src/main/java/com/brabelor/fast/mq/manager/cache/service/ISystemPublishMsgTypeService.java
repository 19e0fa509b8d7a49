/*
 * One method maps a timestamp string to CacheData for system publish types.
 */
package com.brabelor.fast.mq.manager.cache.service;

import com.brabelor.framework.api.common.co.CacheData;

public interface ISystemPublishMsgTypeService {
	public CacheData updateByTimestamp(String timestamp);
}
