package com.brabelor.framework.api.cache.controller;
import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.ICachePublisher;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.msg.mq.MessageQueueException;
@RestfulClient(impl = "com.brabelor.fast.cache.CachePublisherImpl", interfaceClass = ICachePublisher.class)
public interface ICachePublisherController extends IBaseController<ICachePublisher> {
	void send(CacheRefreshInfo info) throws MessageQueueException;
}
