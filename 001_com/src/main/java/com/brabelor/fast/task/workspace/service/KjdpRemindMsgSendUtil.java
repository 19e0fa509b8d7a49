/*
 * Collects remind messages in an in-memory queue and delivers them in batches to each user query
 * parameter registered under one function code. Callers pass wrappers to offer on the singleton.
 * One background worker blocks for the first message, waits three seconds, drains up to 1000 more,
 * and submits one task per QueryParam to a pool of up to ten threads. Each task keeps the messages
 * addressed to that parameter's user or posts and forwards them through
 * AutomaticKjdpRemindMsgSendUtil.
 */
package com.brabelor.fast.task.workspace.service;

import com.brabelor.fast.task.client.automatic.msgpush.kjdp.AutomaticKjdpRemindMsgSendUtil;
import com.brabelor.fast.task.client.automatic.queryaram.QueryParamServiceHelper;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.api.task.pojo.task.PopupRemindMsgPojo;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.executor.StandardThreadExecutor;
import com.brabelor.framework.util.YSSThreadFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

/** 
 * 快捷业务平台提示消息工具类
 * 
 */
public class KjdpRemindMsgSendUtil {

	/**
	 * Uses the runtime class, so a subclass logs under its own name.
	 */
	protected Logger logger = LogManager.getLogger(this.getClass());

	/**
	 * Eagerly created, so the instance initializer below runs during class initialization and the
	 * worker starts as soon as the class is loaded.
	 */
	private static KjdpRemindMsgSendUtil instance = new KjdpRemindMsgSendUtil();

	/** 内存接收消息对象队列 */
	LinkedBlockingDeque<KjdpRemindMsgWrapper> msg = new LinkedBlockingDeque<KjdpRemindMsgWrapper>();
	
	/**
	 * 线程池
	 */
	public ExecutorService executor = Executors.newFixedThreadPool(1, new YSSThreadFactory(this.getClass().getName()));
	/**
	 * 后台执行的服务
	 */
	StandardThreadExecutor MESS_PUSH_LISTENER_EXECUTOR = null;
	{
		// InsertThread is run as a plain Runnable, not started as its own thread. Its loop never
		// returns, so it permanently occupies the single thread of this executor.
		executor.submit(new InsertThread());

		// A failure while building the pool is only logged at info and not rethrown, so creating
		// the singleton still completes.
		try {
			MESS_PUSH_LISTENER_EXECUTOR = new StandardThreadExecutor();
			//设置最大线程数
			MESS_PUSH_LISTENER_EXECUTOR.setMaxThreads(10);
			//设置核心线程数
			MESS_PUSH_LISTENER_EXECUTOR.setMinSpareThreads(0);
			//设置工作线程名前缀
			MESS_PUSH_LISTENER_EXECUTOR.setNamePrefix(this.getClass().getSimpleName());
			//启动线程池
			MESS_PUSH_LISTENER_EXECUTOR.start();
		} catch (Exception ex) {
			// Logged at info level even though this is a failure.
			logger.info("连接池初始化失败", ex);
		}
	}
	
	/**
	 * 单例模式，单子模式
	 */
	private KjdpRemindMsgSendUtil() {

	}

	/**
	 * 获取实例对象
	 */
	public static KjdpRemindMsgSendUtil getInstance() {
		// Returns the same instance every time; the constructor is private.
		return instance;
	}

	/**
	 * 收到消息，存入到队列中
	 * 
	 * @param autoMsgPushMessage
	 */
	public void offer(KjdpRemindMsgWrapper autoMsgPushMessage) {
		// The deque is unbounded, so offer does not block; messages wait here until the worker
		// drains them.
		msg.offer(autoMsgPushMessage);
	}

	/**
	 * 启动接收消息线程
	 *
	 */
	private class InsertThread extends Thread {
		public void run() {
			// Renames the pool's worker thread for the lifetime of this loop.
			Thread.currentThread().setName("KjdpRemindMsgSendUtil");
			while (true) {
				// Any exception, including an interrupt, is logged and the loop starts again.
				// Messages already taken in that pass are not put back.
				try {
					// 创建临时集合
					List<KjdpRemindMsgWrapper> models = new ArrayList<KjdpRemindMsgWrapper>();
					// 从内存缓冲区取出消息
					models.add(msg.take());
					// Example: 1500 messages arrive at once. The first is taken, then 1000 are
					// drained after the sleep, and 1001 are sent. The queue is still non-empty, so
					// the loop sleeps again and drains the remaining 499 plus any new arrivals.
					do {
						// 休眠响应时间
						Thread.sleep(3 * 1000);

						// 取出队列中的消息（最多1000条）
						List<KjdpRemindMsgWrapper> strMsgs = new ArrayList<KjdpRemindMsgWrapper>();
						msg.drainTo(strMsgs, 1000);

						// 放入临时集合
						for (KjdpRemindMsgWrapper strMsg : strMsgs) {
							// Merges the drained messages behind the one taken first.
							models.add(strMsg);
						}
						// 获取参数集合，并发送消息
						sendMessage(models);
						// 已发送的消息不再重复发送
						models = new ArrayList<KjdpRemindMsgWrapper>();
					} while (!msg.isEmpty() || msg.size() > 0);

				} catch (Exception e) {
					// 记录日志
					logger.log("收到模型变更消息失败", e);
				}
			}
		}

		/**
		 * All tasks for a batch share this list. The worker assigns a fresh list afterwards
		 * instead of clearing this one, so tasks still reading it see it unchanged.
		 */
		private void sendMessage(final List<KjdpRemindMsgWrapper> models) {
			if (null == models || models.isEmpty()) {
				return;
			}
			
			// Parameters are fetched again for every batch.
			Set<QueryParam> queryParams = QueryParamServiceHelper
					.getQueryPramByFuncode("FrmMainFace");

			Iterator<QueryParam> iterator = queryParams.iterator();

			while (iterator.hasNext()) {
				final QueryParam objQueryParam = iterator.next();
				// The Callable's result is never read; handleMessageByParam returns an empty
				// string anyway.
				MESS_PUSH_LISTENER_EXECUTOR.submit(new Callable<String>() {
					public String call() throws Exception {
						return handleMessageByParam(objQueryParam, models);
					}
				});
			}
		}
	}

	/**
	 * 把传递进来的消息根据参数进行判断，满足要求的话就接收消息推送，不满足要求的话就忽略消息。
	 * 
	 * @param queryParam
	 * @param models
	 */
	protected String handleMessageByParam(
			QueryParam queryParam, List<KjdpRemindMsgWrapper> models) {
		// Errors are logged and swallowed per parameter, so one failing parameter does not stop
		// the tasks for the others.
		try {

			/**
			 * 按指定用户或岗位过滤消息
			 */
			List<PopupRemindMsgPojo> logPojoList = new ArrayList<PopupRemindMsgPojo>();
			/**
			 * 遍历组装集合消息--标准算法：取出消息循环判断岗位
			 */
			for (KjdpRemindMsgWrapper wrapper : models) {
				// 取出消息指定的用户和岗位
				List<String> userCodes = wrapper.getUserCodes();

				// An explicit user list takes precedence; post matching is used only when
				// userCodes is null. An empty list matches no one.
				String postCode = wrapper.getPostCode();
				if (null != userCodes){
					if (!userCodes.contains(queryParam.getUserCode()))
						continue;
				}else{
					/**
					 * 当前用户的岗位
					 */
					String postCodeStr = queryParam.getPostCodes();
					/**
					 * 单个岗位
					 */
					if (!postCode.contains("|")) {
						// Single post: exact match against the comma-separated list. For example,
						// postCode "P1" against postCodes "P0,P1" is kept.
						if (Arrays.asList(postCodeStr.split(",")).contains(
								postCode)) {

						} else {
							continue;
						}
					} else {
						/**
						 * 多个岗位 postCode=根据|切割取交集 postCodeStr=根据，切割
						 * 若交集不为空-即为特殊岗位在用户内-既可推送此岗位
						 */
						List<String> postCodeList = StringUtil
								.split(postCode, "\\|");
						List<String> asList = Arrays.asList(postCodeStr
								.split(","));
						// Copied into an ArrayList because the list from Arrays.asList is
						// fixed-size and cannot have elements removed by retainAll. For example,
						// "P1|P2" against "P2,P3" leaves [P2], so the message is kept.
						asList = new ArrayList<String>(Arrays.asList(postCodeStr
								.split(",")));
						asList.retainAll(postCodeList);
						if (null == asList || asList.size() == 0)
							continue;
					}

				}

				/**
				 * 组装单个消息
				 */
				logPojoList.add(wrapper.getKjdpLogPojo());
			}

			/**
			 * 推送
			 */
			if (!logPojoList.isEmpty()) {
				// Sends at most one call per parameter, and only when at least one message
				// matched.
				AutomaticKjdpRemindMsgSendUtil.getInstance().doSendKjdpRemindMsg(
						queryParam, logPojoList);
			}
		} catch (Exception e) {
			logger.error("handleMessageByParam出错！", e);
		}
		return "";
	}
}
