package com.brabelor.fast.mq.manager.util;

import com.brabelor.fast.mq.manager.presist.service.ICommitLogService;
import com.brabelor.fast.mq.manager.presist.service.ILogOnlineOfflineService;
import com.brabelor.fast.mq.manager.presist.service.IOffsetRetryService;
import com.brabelor.fast.mq.manager.presist.service.IOffsetService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;

//通过YssServiceFactory创建消息中心的IXXXService对象，创建失败时返回null.
@SuppressWarnings("javadoc")
public final class ServiceCreator {
	
	protected static Logger logger = LogManager.getLogger(ServiceCreator.class);
	
	/**
	 * Returns null instead of throwing when creation fails, so every caller must check for null
	 * before use.
	 */
	public static ICommitLogService createCommitLogService(){
		ICommitLogService pService = null;
		try{
			// A wrong returned type raises ClassCastException, which the catch below also turns
			// into a logged null.
			pService = (ICommitLogService) YssServiceFactory.getInstance().createService(ICommitLogService.class);
		}catch(Exception e){
			// The exception is only logged, not rethrown; the null return is the sole failure
			// signal.
			logger.log("创建消息管理中心ICommitLogService服务对象异常.", e);
		}
		
		return pService;
	}
	
	/**
	 * Same contract as the commit-log creator: null on any failure.
	 */
	public static IOffsetRetryService createOffsetRetryService(){
		IOffsetRetryService pService = null;
		try{
			pService = (IOffsetRetryService) YssServiceFactory.getInstance().createService(IOffsetRetryService.class);
		}catch(Exception e){
			logger.log("创建消息管理中心IOffsetRetryService服务对象异常.", e);
		}
		
		return pService;
	}
	
	public static IOffsetService createOffsetService(){
		IOffsetService pService = null;
		try{
			pService = (IOffsetService) YssServiceFactory.getInstance().createService(IOffsetService.class);
		}catch(Exception e){
			logger.log("创建消息管理中心IOffsetService服务对象异常.", e);
		}
		
		return pService;
	}
	
	public static ILogOnlineOfflineService createLogOnlineOfflineService(){
		ILogOnlineOfflineService pService = null;
		try{
			pService = (ILogOnlineOfflineService) YssServiceFactory.getInstance().createService(ILogOnlineOfflineService.class);
		}catch(Exception e){
			logger.log("创建消息管理中心ILogOnlineOfflineService服务对象异常.", e);
		}
		
		return pService;
	}
}
