package com.brabelor.fast.cache;

import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.msg.TopicPublisher;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicNames;

public class CachePublisher{    
    private TopicPublisher publisher = null;
    /**
     * Construction fails with MessageQueueException if the CACHE topic publisher cannot be
     * created.
     */
    public CachePublisher() throws MessageQueueException{
        publisher = new TopicPublisher(TopicNames.CACHE);
    }
    
    public void send(CacheRefreshInfo info) throws MessageQueueException{
        send(JsonUtil.toString(info));
    }
    
    /**
     * A MessageQueueException from the first send is not rethrown. The publisher is rebuilt and
     * the send retried once. The new publisher replaces the old one for later sends. If the retry
     * also fails, the error is logged and the first MessageQueueException is rethrown.
     */
    public void send(String message)   throws MessageQueueException{
        
       try{
           publisher.send(message);
       }catch(MessageQueueException ex){
           // recreate the publisher once and retry
           try{
               publisher = new TopicPublisher(TopicNames.CACHE);
               publisher.send(message);
           }catch(Exception e){
               Logger logger = LogManager.getLogger(getClass());
               logger.log("缓存刷新通知者创建失败：" + ex.getMessage() + e.getMessage(),e);
               throw ex;
           }           
           
       }

    }
}
