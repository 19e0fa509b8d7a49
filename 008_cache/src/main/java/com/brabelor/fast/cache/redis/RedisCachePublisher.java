/*
 * Queues a cache refresh message by turning it into JSON and appending it with rpush to the Redis
 * list that RedisCacheThread pops from the head, so messages are taken oldest first.
 */
package com.brabelor.fast.cache.redis;

import com.brabelor.fast.cache.redis.impl.RedisExecutor;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;

public class RedisCachePublisher {

	private static Logger logger = LogManager.getLogger(RedisCacheSubscriber.class);

	public static void send(MyCacheRefreshInfo info) {
		String msg = JsonUtil.toString(info);
		logger.debug("Start Send Redis Message:" + msg);
		RedisExecutor.getInstance().rpush(MyCacheRefreshInfo.QUEUE_NAME, msg);
		logger.debug("End Send Redis Message:" + msg);
	}
}
