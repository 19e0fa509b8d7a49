/*
 * Dispatches a JSON refresh message to the processor registered for its cache name, and falls back
 * to DefaultCacheRefreshInfoProcessor.TEMPLATE when none is registered. RedisCacheThread calls
 * doMessage on a new thread for each message it pops from the queue.
 */
package com.brabelor.fast.cache.redis;

import com.brabelor.fast.cache.redis.impl.DefaultCacheRefreshInfoProcessor;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class RedisCacheSubscriber {
    
    private static Logger logger = LogManager.getLogger(RedisCacheSubscriber.class);
    
    /**
     * Processors by cache name; registering the same name again replaces the earlier processor.
     */
    private static Map<String, MyCacheRefreshInfoProcessor> cacheRefreshInfoProcessorMap = new HashMap<String, MyCacheRefreshInfoProcessor>();

    public static void doMessage(String myCacheMsg) {
        // A null message, as returned for an empty queue, is skipped without logging.
        if (myCacheMsg != null) {
            logger.debug("Start Process Redis Message:"+myCacheMsg);
            MyCacheRefreshInfo info = JsonUtil.toBean(myCacheMsg, MyCacheRefreshInfo.class);
            MyCacheRefreshInfoProcessor processor = getCacheRefreshInfoProcessor(info.getCacheName());
            processor.process(info);
            logger.debug("End Process Redis Message:"+myCacheMsg);
        }
    }
    
    private static MyCacheRefreshInfoProcessor getCacheRefreshInfoProcessor(String cacheName) {
        if (cacheRefreshInfoProcessorMap.containsKey(cacheName)) {
            return cacheRefreshInfoProcessorMap.get(cacheName);
        } else {
            return DefaultCacheRefreshInfoProcessor.TEMPLATE;
        }
    }
    
    public static void registerCacheRefreshInfoProcessor(String cacheName, MyCacheRefreshInfoProcessor processor) {
        cacheRefreshInfoProcessorMap.put(cacheName, processor);
    }
}
