/*
 * Publishes cache refresh info through a CachePublisher that is created on the first send and
 * reused for every later one.
 */
package com.brabelor.fast.cache;

import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.ICachePublisher;
import com.brabelor.framework.msg.mq.MessageQueueException;

public class CachePublisherImpl implements ICachePublisher {
    CachePublisher p = null;
    
    public void send(CacheRefreshInfo info) throws MessageQueueException {
        // If construction throws, p stays null, so the next send tries to create it again.
        if(p == null){
            p = new CachePublisher();
        }
        p.send(info);        
    }

}
