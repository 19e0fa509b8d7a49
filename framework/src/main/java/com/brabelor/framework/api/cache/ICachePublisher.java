package com.brabelor.framework.api.cache;

import com.brabelor.framework.msg.mq.MessageQueueException;

/** Publishes cache refreshes to the nodes. */
public interface ICachePublisher {

	void send(CacheRefreshInfo info) throws MessageQueueException;
}
