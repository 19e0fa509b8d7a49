/*
 * Registers one listener on both the cache topic and the remote cache topic, using consumer thread
 * bounds read from the cache configuration. Construction does the whole job: it picks a subscriber
 * implementation, subscribes, and reports any failure as a YssException.
 */
package com.brabelor.fast.cache;

import com.brabelor.fast.cache.redis.CacheConfigManager;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.consumer.FrameworkSubscriberImpl;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.msgcenter.IFrameworkSubscriber;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.msg.mq.TopicListener;
import com.brabelor.framework.msg.mq.TopicNames;

class CacheSubscriber {    
    public CacheSubscriber(TopicListener listener) throws YssException {
        IFrameworkSubscriber consumer = null;
        int minThread =1;
        // Both bounds stay at 1 if reading either of them from the configuration throws.
        int maxThread =1;
        try{
            try{
                minThread =  CacheConfigManager.getInstance().getConfig().getConsumerthreadConfig().getMin();
                maxThread =  CacheConfigManager.getInstance().getConfig().getConsumerthreadConfig().getMax();
            }catch(Exception e){
                // keep the default thread counts when no config is available
            } 
            // A direct subscriber is used only outside OSGi with fast MQ on. Every other
            // combination asks the service factory.
            if(!YssContextFactory.getInstance().getOSGI() && AppContext.getInstance().getUseFastMq()){
                consumer = new FrameworkSubscriberImpl();                
            }else consumer = YssServiceFactory.getInstance().createService(IFrameworkSubscriber.class);
            
        	consumer.consumeMsg(TopicNames.CACHE.toString(), listener,minThread, maxThread);
        	try {
        		// If this second subscription fails, the first one stays in place. The error
        		// wrapped here is caught by the outer handler and wrapped once more.
        		consumer.consumeMsg(TopicConstants.REMOTECACHE.toString(), listener,minThread, maxThread);
			} catch (Exception e) {
				throw new YssException("实例化远程缓存主题监听器出错。",e);
			}
        }catch(Exception ex){
            throw new YssException("实例化缓存主题监听器出错。",ex);
        }
        
        
    }
}
