package com.brabelor.framework.api.cache;
import com.brabelor.framework.msg.mq.MessageQueueException;
public interface ICachePublisher {
	void send(CacheRefreshInfo info) throws MessageQueueException;
}
