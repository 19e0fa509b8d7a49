/*
 * Fans RocketMQ messages for one topic out to per-user ClientProxyListener instances.
 * addListenerMap and removeListenerMap maintain the map from user code to listener, and
 * consumeMessage reads the first message's JSON body to choose a target. The whole batch goes to
 * the listener for that userCode, or to every registered listener when no userCode is present.
 * Each delivery runs on a thread pool shared by every instance with the same topic. setTopic must
 * run before addListenerMap, because each new listener copies the topic when it is created.
 */
package com.brabelor.fast.mq.support.clientproxy;

import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ClientBaseMsgBody;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.executor.StandardThreadExecutor;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientProxyAllInOneListener implements YssMsgListener {
	static final Logger                                         log = LoggerFactory.getLogger("FastMqNonJavaClient");
	
	private String topic;

	public ConcurrentHashMap<String, ClientProxyListener> USERCODE_LISTENER_MAP = new ConcurrentHashMap<String, ClientProxyListener>();
	/**
	 * Keyed by topic and static, so every instance with the same topic shares one pool.
	 */
	private static ConcurrentHashMap<String, StandardThreadExecutor> THREAD_POOL_MAP = new ConcurrentHashMap<String, StandardThreadExecutor>();
	/**
	 * Uses double-checked creation: a lock-free read first, then a re-read under a per-topic lock,
	 * so only one pool per topic is started. If building or starting the pool throws, the error is
	 * logged and null is returned.
	 */
	private static StandardThreadExecutor getThreadPool(String topic)
	{
		StandardThreadExecutor tmp = THREAD_POOL_MAP.get(topic);
		if(tmp==null)
		{
			String lockkey = "ClientProxyAllInOneListener_getThreadPool"+topic;
			// Interning makes equal key strings the same object, so callers for the same topic
			// serialize here while other topics do not block.
			synchronized(lockkey.intern())
			{
				tmp = THREAD_POOL_MAP.get(topic);
				if(tmp==null)
				{
					try{
					StandardThreadExecutor executor = new StandardThreadExecutor();
					//初始化线程池参数。
					//执行线程池中最大线程数量。
					executor.setMaxThreads(30);
					//执行线程池最小空闲线程数量。
					executor.setMinSpareThreads(0);
					//线程池的线程名称前缀。
					executor.setNamePrefix("ClientProxyAllInOneListener_ThreadPool"+topic);
					executor.start();
					
					THREAD_POOL_MAP.putIfAbsent(topic, executor);
					tmp = THREAD_POOL_MAP.get(topic);
					}
					catch(Exception e){
						log.info("getThreadPool error."+"topic=" + topic,e);
					}
				}
			}
		}
		return tmp;
	}

	public void addListenerMap(String usercode)
	{
		// Takes the same per-user lock as removeListenerMap, so add and remove for one user never
		// interleave. An existing listener is kept, so registering again does not reset its
		// bornTime.
		synchronized(("ClientProxyListener"+usercode).intern())
		{
			ClientProxyListener listener = USERCODE_LISTENER_MAP.get(usercode);
			if(listener==null)
			{
				listener = new ClientProxyListener();
				listener.setTopic(topic);
				listener.setUserCode(usercode);
				listener.setBornTime(System.currentTimeMillis());
			    USERCODE_LISTENER_MAP.putIfAbsent(usercode, listener);
			}
		}
	}

	public void removeListenerMap(String usercode)
	{
		synchronized(("ClientProxyListener"+usercode).intern())
		{
			USERCODE_LISTENER_MAP.remove(usercode);
		}
	}

	public String getTopic() {
		return topic;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	@Override
	public  ConsumeConcurrentlyStatus consumeMessage(final List<MessageExt>  msgs, final ConsumeConcurrentlyContext context) {
		ClientBaseMsgBody info = null;
		try {
			// Only the first message of the batch is inspected, but the whole list is passed on.
			String msgStr = new String(msgs.get(0).getBody(), "UTF-8");
			info = JsonUtil.toBean(msgStr, ClientBaseMsgBody.class);

			if(info==null||StringUtil.IsNullOrEmptyT(info.getUserCode())){
				// A body that is not JSON-parsable into ClientBaseMsgBody, or that has no
				// userCode, is broadcast to all current listeners.
				for(ClientProxyListener listener:USERCODE_LISTENER_MAP.values()){
					final ClientProxyListener temListener = listener;
					getThreadPool(topic).execute(new Runnable()
					{
						@Override
						public void run() {
						    // The listener's returned status is not used here, and the context is
						    // passed as null.
						    temListener.consumeMessage(msgs,null);
						}
					});
				}

			} else{
				String userCode = info.getUserCode();
				final ClientProxyListener listener = USERCODE_LISTENER_MAP.get(userCode);
				// A userCode with no registered listener is dropped, and success is still
				// reported.
				if(listener!=null) {
					getThreadPool(topic).execute(new Runnable()
					{
						@Override
						public void run() {
						    listener.consumeMessage(msgs,null);
						}
					});
				}
			}

		} catch (Exception e) {
			log.info("consumeMessage error.", e);
		}
		
		// Success is reported even when parsing or dispatch threw.
		return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
	}
  
}
