package com.brabelor.framework.api.logger;

import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper;

/** Writes the operation log of one call, off the request thread (see OperLogConcurrentHandler). */
public abstract class HandleOperLogThread implements Runnable {

	protected LoggingInfo logginInfo;
	protected IServiceBus service;
	protected String methodName;
	protected Object[] methodArgs;
	protected Object returnObj;
	protected List<OperLogNewArguDataWrapper> oldDatas;
	protected Map<String, List<OperLogNewArguDataWrapper>> childOldDatas;

	public HandleOperLogThread(LoggingInfo logginInfo) {
		this.logginInfo = logginInfo;
	}

	public void init(IServiceBus service, String methodName, Object[] methodArgs, Object returnObj,
			List<OperLogNewArguDataWrapper> oldDatas, Map<String, List<OperLogNewArguDataWrapper>> childOldDatas) {
		this.service = service;
		this.methodName = methodName;
		this.methodArgs = methodArgs;
		this.returnObj = returnObj;
		this.oldDatas = oldDatas;
		this.childOldDatas = childOldDatas;
	}
}
