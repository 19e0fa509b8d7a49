/*
 * Static factory helpers, each of which asks YssServiceFactory for one service interface: broker,
 * message persistence, topic config cache or user message center. Each helper logs a creation
 * failure at error level and returns null instead of throwing. Callers must therefore check the
 * result before using it.
 */
package com.brabelor.fast.mq.support.manager.util;

import com.brabelor.fast.mq.support.manager.cache.ITopicConfigCacheService;
import com.brabelor.fast.mq.support.manager.presist.IPresistMsgService;
import com.brabelor.fast.mq.support.manager.subscribe.service.IBrokerService;
import com.brabelor.fast.mq.support.usermsgcenter.service.IMessageCenterService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;

public final class ServiceCreator {
	protected static Logger logger = LogManager.getLogger(ServiceCreator.class);
	
	/**
	 * Each call goes to createService again; nothing is cached in this class, unlike
	 * DistributedLock, which keeps its service after the first success.
	 */
	public static IBrokerService createBrokerService() {
		IBrokerService service = null;
		try {
			service = YssServiceFactory.getInstance().createService(IBrokerService.class);
		} catch (Exception e) {
			logger.error("创建消息管理中心Broker服务对象异常.", e);
		}
		return service;
	}
	
	public static IPresistMsgService createPresistMsgService() {
		IPresistMsgService service = null;
		try {
			service = YssServiceFactory.getInstance().createService(IPresistMsgService.class);
		} catch (Exception e) {
			logger.error("创建消息管理中心持久化服务对象异常.", e);
		}
		return service;
	}
	
	public static ITopicConfigCacheService createTopicConfigCacheService() {
		ITopicConfigCacheService service = null;
		try {
			service = YssServiceFactory.getInstance().createService(ITopicConfigCacheService.class);
		} catch (Exception e) {
			logger.error("创建消息管理中心缓存服务对象异常.", e);
		}
		return service;
	}

    /**
     * Follows the same pattern as the helpers above, returning null after logging if the message
     * center service cannot be created.
     */
    public static IMessageCenterService createMessageCenterService() {
    	IMessageCenterService service = null;
        try {
            service = YssServiceFactory.getInstance().createService(IMessageCenterService.class);
        } catch (Exception e) {
            logger.error("创建一个用户消息中心的数据库操作服务实例对象异常.", e);
        }
        return service;
    }
    
}
