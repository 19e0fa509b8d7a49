/*
 * Builds the message manager's service objects: each public static method asks the
 * YssServiceFactory singleton for an implementation of one service interface and returns it. A
 * method catches any Exception raised while getting the factory or creating the service, logs it
 * with a message naming the interface, and returns null instead, so callers must check for null
 * before use. Errors that are not Exceptions are not caught and still propagate. The methods keep
 * no state besides the shared logger and need no call order.
 */
package com.brabelor.fast.mq.manager.util;

import com.brabelor.fast.mq.manager.presist.service.ICommitLogService;
import com.brabelor.fast.mq.manager.presist.service.ILogOnlineOfflineService;
import com.brabelor.fast.mq.manager.presist.service.IOffsetRetryService;
import com.brabelor.fast.mq.manager.presist.service.IOffsetService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.fast.mq.manager.service.ISearchMsgPublishService;
import com.brabelor.fast.mq.manager.service.ISearchMsgSubscribeService;
import com.brabelor.fast.mq.manager.service.ISearchOOLService;
import com.brabelor.fast.mq.manager.service.ISysCfgPublishService;
import com.brabelor.fast.mq.manager.service.ISysCfgSubscribeService;
import com.brabelor.fast.mq.manager.service.IUserCfgPublishService;
import com.brabelor.fast.mq.manager.service.IUserCfgSubscribeService;
import com.brabelor.fast.mq.support.manager.subscribe.service.IBrokerService;

//通过YssServiceFactory创建消息中心的IXXXService对象，创建失败时返回null.
@SuppressWarnings("javadoc")
public final class ServiceCreator {
	
	/**
	 * Every factory method records its creation failures here; the field is static and not final,
	 * so reassigning it changes where all of them log.
	 */
	protected static Logger logger = LogManager.getLogger(ServiceCreator.class);
	
	public static ICommitLogService createCommitLogService(){
		// Starts as null so that, if createService throws, the catch leaves it null and that is
		// what the method returns.
		ICommitLogService pService = null;
		try{
			// getInstance() is called inside the try, so a failure to obtain the factory itself is
			// also logged and turned into a null result.
			pService = YssServiceFactory.getInstance().createService(ICommitLogService.class);
		}catch(Exception e){
			logger.log("创建消息管理中心ICommitLogService服务对象异常.", e);
		}
		
		return pService;
	}
	
	public static IOffsetRetryService createOffsetRetryService(){
		IOffsetRetryService pService = null;
		try{
			pService = YssServiceFactory.getInstance().createService(IOffsetRetryService.class);
		}catch(Exception e){
			logger.log("创建消息管理中心IOffsetRetryService服务对象异常.", e);
		}
		
		// There is no retry, so a caller that needs the service must handle a null result itself.
		return pService;
	}
	
	public static IOffsetService createOffsetService(){
		IOffsetService pService = null;
		try{
			pService = YssServiceFactory.getInstance().createService(IOffsetService.class);
		}catch(Exception e){
			logger.log("创建消息管理中心IOffsetService服务对象异常.", e);
		}
		
		return pService;
	}
	
	public static ILogOnlineOfflineService createLogOnlineOfflineService(){
		ILogOnlineOfflineService pService = null;
		try{
			pService = YssServiceFactory.getInstance().createService(ILogOnlineOfflineService.class);
		}catch(Exception e){
			logger.log("创建消息管理中心ILogOnlineOfflineService服务对象异常.", e);
		}
		
		return pService;
	}

    
    /**
     * 创建发布消息服务
     * 
     * @return 服务实例
     */
    public static ISearchMsgPublishService createSearchMsgPublishService() {
        // Same shape as the methods above: the local stays null unless createService returns
        // normally.
        ISearchMsgPublishService service = null;
        try {
            service = YssServiceFactory.getInstance()
                    .createService(ISearchMsgPublishService.class);
        } catch (Exception e) {
            logger.log("创建消息管理中心ISearchMsgPublishService服务对象异常.", e);
        }
        // Nothing here caches the instance, so each call goes back to the factory.
        return service;
    }
    /**
     * 创建订阅的消息服务
     * 
     * @return 服务实例
     */
    public static ISearchMsgSubscribeService createSearchMsgSubscribeService() {
        ISearchMsgSubscribeService service = null;
        try {
            service = YssServiceFactory.getInstance()
                    .createService(ISearchMsgSubscribeService.class);
        } catch (Exception e) {
            logger.log("创建消息管理中心ISearchMsgSubscribeService服务对象异常.", e);
        }
        return service;
    }
    /**
     * 创建接入日志查询服务
     * 
     * @return 服务实例
     */
    public static ISearchOOLService createSearchOOLService() {
        ISearchOOLService service = null;
        try {
            service = YssServiceFactory.getInstance()
                    .createService(ISearchOOLService.class);
        } catch (Exception e) {
            logger.log("创建消息管理中心ISearchOOLService服务对象异常.", e);
        }
        // After a failure the exception is logged with this interface's name and null is returned.
        return service;
    }
    
    /**
     * 创建相关消息服务
     * 
     * @return 服务实例
     */
    public static ISysCfgPublishService createSysCfgPublishService() {
        ISysCfgPublishService service = null;
        try {
            service = YssServiceFactory.getInstance()
                    .createService(ISysCfgPublishService.class);
        } catch (Exception e) {
            logger.log("创建消息管理中心ISysCfgPublishService服务对象异常.", e);
        }
        // The system-config publish and subscribe creators differ only in the interface requested,
        // so one can fail while the other succeeds.
        return service;
    }
    /**
     * 创建相关消息服务
     * 
     * @return 服务实例
     */
    public static ISysCfgSubscribeService createSysCfgSubscribeService() {
    	ISysCfgSubscribeService service = null;
        try {
            service = YssServiceFactory.getInstance()
                    .createService(ISysCfgSubscribeService.class);
        } catch (Exception e) {
            logger.log("创建消息管理中心ISysCfgSubscribeService服务对象异常.", e);
        }
        return service;
    }
    
    /**
     * 创建相关消息服务
     * 
     * @return 服务实例
     */
    public static IUserCfgPublishService createUserCfgPublishService() {
    	IUserCfgPublishService service = null;
        try {
            service = YssServiceFactory.getInstance()
                    .createService(IUserCfgPublishService.class);
        } catch (Exception e) {
            logger.log("创建消息管理中心IUserCfgPublishService服务对象异常.", e);
        }
        // Each call invokes createService again; the user-config creators do not share or reuse
        // the system-config services.
        return service;
    }
    
    /**
     * 创建相关消息服务
     * 
     * @return 服务实例
     */
    public static IUserCfgSubscribeService createUserCfgSubscribeService() {
    	IUserCfgSubscribeService service = null;
        try {
            service = YssServiceFactory.getInstance()
                    .createService(IUserCfgSubscribeService.class);
        } catch (Exception e) {
            logger.log("创建消息管理中心IUserCfgSubscribeService服务对象异常.", e);
        }
        return service;
    }
    
    /**
     * 创建相关消息服务
     * 
     * @return 服务实例
     */
    public static IBrokerService createBrokerService() {
    	IBrokerService service = null;
        try {
            // IBrokerService comes from a different package than the other services but goes
            // through the same factory call and null-on-failure path.
            service = YssServiceFactory.getInstance()
                    .createService(IBrokerService.class);
        } catch (Exception e) {
            logger.log("创建消息管理中心IBrokerService服务对象异常.", e);
        }
        return service;
    }
}
