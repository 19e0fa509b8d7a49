/*
 * Exposes cache refresh publishing through the REST controller base class by handing each
 * CacheRefreshInfo to the ICachePublisher service from getService; any MessageQueueException
 * propagates to the caller.
 */
package com.brabelor.fast.cache.controller.impl;

import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.ICachePublisher;
import com.brabelor.framework.api.cache.controller.ICachePublisherController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.msg.mq.MessageQueueException;

public class CachePublisherControllerImpl extends AbstractBaseController<ICachePublisher> implements ICachePublisherController {
    public void send(CacheRefreshInfo info) throws MessageQueueException{
        this.getService().send(info); 
    }

}
