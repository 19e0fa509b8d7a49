/*
 * Exposes the cache refresh publisher's send as a single JSON POST endpoint, bound by
 * RestfulClient to its implementation class and service id.
 */
package com.brabelor.framework.api.cache.controller;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.ICachePublisher;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.msg.mq.MessageQueueException;

/** REST face of the cache refresh publisher. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.cache.CachePublisherImpl", interfaceClass = ICachePublisher.class)
public interface ICachePublisherController extends IBaseController<ICachePublisher> {

	/**
	 * Publishes one refresh description. It returns nothing, so a queue failure reaches the caller
	 * only as the declared MessageQueueException.
	 */
	@POST
	@Path("/send")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void send(CacheRefreshInfo info) throws MessageQueueException;
}
