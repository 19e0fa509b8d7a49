/*
 * Thin static wrappers that pass a list of changed or removed rows to the topic config cache
 * service, looking that service up again on every call. Failures are logged and swallowed,
 * including a missing service or an exception from the cache, so callers never see an error.
 */
package com.brabelor.fast.mq.manager.cache;

import com.brabelor.fast.mq.support.manager.cache.ITopicConfigCacheService;
import com.brabelor.fast.mq.support.manager.util.ServiceCreator;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.util.List;

/**
 * 消息主题配置缓存的更新与删除.
 */
public class UpdateCache {

    protected static Logger logger = LogManager.getLogger(UpdateCache.class);

    /**
     * 更新缓存数据.
     *
     * @param updateCacheList
     *            需要进行更新的缓存数据集合
     */
    public static void update(List<BasePojo> updateCacheList) {
        ITopicConfigCacheService cacheService = null;
        cacheService = ServiceCreator.createTopicConfigCacheService();
        // With no service found nothing is cached, and the call returns after logging.
        if (cacheService == null) {
            logger.error("更新缓存失败.");
            return;
        }
        try {
            cacheService.updateCache(updateCacheList);
        } catch (Exception e) {
            logger.log("更新缓存失败.", e);
        }
    }

    /**
     * 删除缓存数据.
     *
     * @param removeList
     *            需要删除的缓存数据集合
     */
    public static void remove(List<BasePojo> removeList) {
        // The list goes to removeCache unchanged; deletePublisherId in BasePublishServiceImpl
        // passes null here.
        ITopicConfigCacheService cacheService = null;
        cacheService = ServiceCreator.createTopicConfigCacheService();
        if (cacheService == null) {
            logger.error("删除缓存数据失败.");
            return;
        }
        try {
            cacheService.removeCache(removeList);
        } catch (Exception e) {
            // As in update, the exception is only logged, so a cache failure leaves the database
            // change in place.
            logger.log("删除缓存数据失败.", e);
        }
    }
}
