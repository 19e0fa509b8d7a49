/*
 * Handles Redis pub/sub messages by first applying each one to the local CacheManager, then
 * forwarding it through a CachePublisher that is created on the first message and reused
 * afterwards. A send failure is logged and does not undo the local update.
 */
package com.brabelor.fast.cache.redis.message;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.cache.CachePublisher;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.msg.mq.MessageQueueException;

import redis.clients.jedis.JedisPubSub;

/**
 * 订阅监听类
 */
public class JedisCacheSubscriber extends JedisPubSub {
	private CachePublisher cachPublisher = null;
	Logger logger = LogManager.getLogger(this.getClass());

	public void onMessage(String channel, String message) {
		CacheManager.getInstance().updateFromSub(message);
		try {
			if (cachPublisher == null) {
				cachPublisher = new CachePublisher();
			}
			cachPublisher.send(message);
		} catch (MessageQueueException e) {
			logger.log("Jedis 緩存接收出錯！", e);
		}
	}

}
