/*
 * A singleton that queues system-info models from offer. A single background thread drains them in
 * batches and sends each batch to every QueryParam registered under the function code
 * ITTechnologyWorkSpace. Each pair of subscription and batch runs as a separate task on a push
 * pool of up to ten threads. That task calls ITTechnologyWorkSpaceSystemInfoModelHandler, which
 * filters by date and sends the push. Unlike MsgConsumerExecutor, this loop does not pause before
 * draining.
 */
package com.brabelor.fast.task.client.automatic.msgpush.ittech;

import com.brabelor.fast.task.client.automatic.queryaram.QueryParamServiceHelper;
import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpaceSysteminfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.executor.StandardThreadExecutor;
import com.brabelor.framework.util.YSSThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * @Description  监听自动任务类
 */
public class SystemConsumerExecutor {
	protected  Logger logger=LogManager.getLogger(getClass());
	
	/**
	 * Built eagerly, so the drain loop and push pool start when the class is first used.
	 */
	private static SystemConsumerExecutor instance = new SystemConsumerExecutor();
	
	LinkedBlockingDeque<ITTechnologyWorkSpaceSysteminfo> msg = new LinkedBlockingDeque<ITTechnologyWorkSpaceSysteminfo>();
	
	public ExecutorService executor = Executors.newFixedThreadPool(1, new YSSThreadFactory(getClass().getName()));
	//发送消息线程池，控制数量
	StandardThreadExecutor MESS_PUSH_LISTENER_EXECUTOR = null;
    private SystemConsumerExecutor(){
    	executor.submit(new InsertThread());
    	
    	try {
    		// Up to ten push threads, with none kept idle, and a thread-name prefix taken from
    		// this class.
    		MESS_PUSH_LISTENER_EXECUTOR = new StandardThreadExecutor();
    		MESS_PUSH_LISTENER_EXECUTOR.setMaxThreads(10);
    		MESS_PUSH_LISTENER_EXECUTOR.setMinSpareThreads(0);
    		MESS_PUSH_LISTENER_EXECUTOR.setNamePrefix(getClass().getSimpleName());
    		MESS_PUSH_LISTENER_EXECUTOR.start();
    	} catch (Exception e) {
    		// An initialization failure is only logged, and the constructor still completes.
    		logger.info("连接池初始化失败" , e);
    	}
    	
    }
    
    public static SystemConsumerExecutor getInstance() {
    	return instance;
    }
	
	public void offer(ITTechnologyWorkSpaceSysteminfo autoMsgPushMessage) {
		msg.offer(autoMsgPushMessage);
	}
	
	private class InsertThread extends Thread {
		@Override
		public void run() {
			Thread.currentThread().setName("SystemConsumerExecutor");
			while (true) {
				try {
					List<ITTechnologyWorkSpaceSysteminfo> models = new ArrayList<ITTechnologyWorkSpaceSysteminfo>();
					// Blocks until at least one model is queued.
					models.add(msg.take());
					do {
						List<ITTechnologyWorkSpaceSysteminfo> strMsgs = new ArrayList<ITTechnologyWorkSpaceSysteminfo>();
						// One taken model plus up to 1000 drained items gives at most 1001 models
						// per batch.
						msg.drainTo(strMsgs, 1000);// 从队列中获取数据
						for(ITTechnologyWorkSpaceSysteminfo strMsg : strMsgs) {
							models.add(strMsg);
						}
						//线程池推送消息
						sendMessage(models);
						// A fresh list is needed because the tasks just submitted still hold the
						// previous one.
						models = new ArrayList<ITTechnologyWorkSpaceSysteminfo>();
					} while (!msg.isEmpty() || msg.size() > 0);
				} catch (Exception e) {
					// A failure drops the current batch and the outer loop resumes waiting.
					logger.log("收到模型变更消息失败", e);
				}
			}
		}
		
		private void sendMessage(List<ITTechnologyWorkSpaceSysteminfo> models) {
			if(models == null || models.isEmpty()) {
				return;
			}
			// Subscriptions are fetched again for each batch, so every batch uses the current set.
			Set<QueryParam> queryParams = QueryParamServiceHelper.getQueryPramByFuncode("ITTechnologyWorkSpace");
			for(final QueryParam objQueryParam : queryParams) {
				MESS_PUSH_LISTENER_EXECUTOR.submit(new Callable<String>() {
					@Override
					public String call() throws Exception {
						// Every task for a batch shares the same list, and the handler only reads
						// from it.
						return handleMessageByParam(objQueryParam, models);
					}
				});
			}
		}
	};
	/**
	 * 根据参数推送返回前台消息
	 * @param queryParam
	 * @param models
	 * @return
	 */
	protected String handleMessageByParam(QueryParam queryParam, List<ITTechnologyWorkSpaceSysteminfo> models) {
		ITTechnologyWorkSpaceSystemInfoModelHandler.getInstance().handle(queryParam,models);
		// The empty string is only the Callable's return value; the submitted Future is never
		// read.
		return "";
	}
}
