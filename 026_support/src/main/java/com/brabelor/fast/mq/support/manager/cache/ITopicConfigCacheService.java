/*
 * Cache contract that checks publisher or subscriber ids against a topic per tenant, returning a
 * String, and updates or removes entries from lists of BasePojo.
 */
package com.brabelor.fast.mq.support.manager.cache;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

public interface ITopicConfigCacheService {
	String validPublisherIdAndTopic(String publisherId,String topic,String tenantCode);
	String validSubscriberIdAndTopic(String subscriberId,String topic,String tenantCode);
	void updateCache(List<BasePojo> bos);
	void removeCache(List<BasePojo> bos);
}
