/*
 * Pushes task-handle and log data to every subscriber registered under the automaticKJDP function
 * code, one submitted task per subscriber on a shared pool of at most ten threads. getInstance
 * returns the eagerly built instance whose constructor starts that pool. Both sendMessage
 * overloads look up the current subscriptions, and each task calls handleMessageByParam to build
 * and send one message.
 */
package com.brabelor.fast.task.automatic.kjdp.msgpush.listener;

import com.brabelor.fast.task.client.automatic.msgpush.productor.FrontMsgPushProductor;
import com.brabelor.fast.task.client.automatic.queryaram.QueryParamServiceHelper;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPLogPojo;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoFrontMsgPushMessage;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.executor.StandardThreadExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * @功能描述 向前端推送KjdpTaskHandle相关消息的工具类
 * @类名称 KjdpTaskHandleMsgSendUtil.java
 */
public class KjdpTaskHandleMsgSendUtil {

	protected Logger logger = LogManager.getLogger(getClass());
	
/**
 * Built during class initialisation, so the pool starts the first time the class is used.
 */
private static KjdpTaskHandleMsgSendUtil instance= new KjdpTaskHandleMsgSendUtil();

/**
 * Instance field initialisers run before this body, so the null assignment to the executor field
 * below happens first and is then replaced here. A failure while setting up the pool is only
 * logged at info level.
 */
public KjdpTaskHandleMsgSendUtil() {
	try {
		MESS_PUSH_LISTENER_EXECUTOR= new StandardThreadExecutor();
		MESS_PUSH_LISTENER_EXECUTOR.setMaxThreads(10);
		MESS_PUSH_LISTENER_EXECUTOR.setMinSpareThreads(0);
		MESS_PUSH_LISTENER_EXECUTOR.setNamePrefix(getClass().getSimpleName());
		MESS_PUSH_LISTENER_EXECUTOR.start();
	} catch (Exception e) {
		logger.info("连接池初始化失败", e);
	}
	
}

// 推送消息用的线程池
StandardThreadExecutor MESS_PUSH_LISTENER_EXECUTOR = null;

public static KjdpTaskHandleMsgSendUtil getInstance()
{
    return instance;
}

/**
 * Each task copies the log pojos into its own List<BasePojo>, which both widens the element type
 * and gives every subscriber's message a separate list. The message type is fixed to
 * AutomaticKJDPTaskHandleMsgPojo.
 */
public void sendMessage(final List<AutomaticKJDPLogPojo> models)
{   
	if (models==null||models.isEmpty())
	{
		return ;
	}
	final Set<QueryParam> queryParams = QueryParamServiceHelper.getQueryPramByFuncode("automaticKJDP");
   	for (Iterator<QueryParam> iterator = queryParams.iterator(); iterator.hasNext();)
	{
		final QueryParam objQueryParam = iterator.next();
			MESS_PUSH_LISTENER_EXECUTOR.submit(new Callable<String>(){
				@Override
				public   String call() throws Exception {
					List<BasePojo> tempModels = new ArrayList<BasePojo>();
					tempModels.addAll(models);
					return handleMessageByParam(objQueryParam, tempModels, "AutomaticKJDPTaskHandleMsgPojo");
					}
			});
    }
	
}



/**
 * Unlike the log overload, every subscriber's message shares the caller's list, so the caller must
 * not change it after this call. Nothing is sent for an empty list or a blank message type.
 */
public void sendMessage(final List<BasePojo> models,final String msgType)
{
	if (models==null||models.isEmpty())
	{
		return ;
	}
	if (StringUtil.IsNullOrEmpty(msgType))
	{
		return ;
	}
	final Set<QueryParam> queryParams = QueryParamServiceHelper.getQueryPramByFuncode("automaticKJDP");
	for (Iterator<QueryParam> iterator = queryParams.iterator(); iterator.hasNext();)
	{
		final QueryParam objQueryParam = iterator.next();
		MESS_PUSH_LISTENER_EXECUTOR.submit(new Callable<String>(){
			@Override
			public  String call() throws Exception {
				
				return handleMessageByParam(objQueryParam, models, msgType);
			}
		
		});
	}
	
}

/**
 * Builds and sends one message for one subscription on the calling thread. The empty return only
 * satisfies the Callable.
 */
public  String handleMessageByParam(QueryParam queryParam, List<BasePojo> basePojos,String msgType)
{   
	
    AutoFrontMsgPushMessage messages = new AutoFrontMsgPushMessage();
	messages.setBaseModels(basePojos);
	messages.setMsgType(msgType);
	messages.setFunCode(queryParam.getFunCode());
	messages.setUserCode(queryParam.getUserCode());
	messages.setUniqueKey(queryParam.getUniqueKey());
	messages.setClientUuid(queryParam.getClientUuid());
    FrontMsgPushProductor.getInstance().sendMessage(messages);	
	return "";
}
}
