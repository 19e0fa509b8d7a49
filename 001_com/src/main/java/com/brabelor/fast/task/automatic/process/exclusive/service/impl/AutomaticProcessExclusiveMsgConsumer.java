/*
 * Receives broadcast messages on the exclusive-process topic and hands each batch to a thread
 * pool, so the broker callback returns at once. The singleton's constructor registers a
 * ConsumerCallbackListener. Each ConsumerThread decodes the first message of its batch as UTF-8
 * JSON into AutoExclusiveMessage and dispatches on its type to
 * AutomaticProcessExclusiveScheduleHelper: an add message creates check tasks, and a remove
 * message removes them unless it came from this host. Decoding and parsing failures are logged,
 * not rethrown.
 */
package com.brabelor.fast.task.automatic.process.exclusive.service.impl;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.fast.task.coordinator.mq.BaseConsumer;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.exclusive.msgmodel.AutoExclusiveMessage;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.executor.LifecycleException;
import com.brabelor.framework.executor.StandardThreadExecutor;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.List;

/**
 * Description: 该类用于实现互斥流程同步消息主题的消息消费者
 * 	其继承自基类BaseConsumer
 */
public class AutomaticProcessExclusiveMsgConsumer extends BaseConsumer{

	/**
	 * 单例对象
	 */
	private static AutomaticProcessExclusiveMsgConsumer instance =  new AutomaticProcessExclusiveMsgConsumer();

	/**
	 * 日志
	 */
	protected static Logger logger = LogManager.getLogger(AutomaticProcessExclusiveMsgConsumer.class);

	/**
	 * 消费者消费者线程池
	 */
	private static StandardThreadExecutor consumerThredPool = new StandardThreadExecutor();

	static {
		// Because the minimum spare thread count is zero, the pool keeps no idle workers in
		// reserve.
		consumerThredPool.setMaxThreads(8);
		consumerThredPool.setMinSpareThreads(0);
		consumerThredPool.setNamePrefix("AutomaticExclusiveConsumer");
		try {
			consumerThredPool.start();
		} catch (LifecycleException e) {
		}
	}
	/**
	 * 构造函数
	 */
	private AutomaticProcessExclusiveMsgConsumer(){
		// Static fields initialize in textual order, so this constructor runs before logger and
		// the pool are assigned; it uses neither of them.
		IConsumer consumer = YssServiceFactory.getInstance().createService(IConsumer.class);
		ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.AUTOMATIC_PROCESS_EXCLUSIVE,
				new ConsumerCallbackListener());
		try {
			consumerReqInfo.setMaxConsumerThread(8);
			consumerReqInfo.setMinConsumerThread(8);
			// Broadcast consumption delivers every message to every running instance, and the
			// listener's own consumer threads are fixed at eight.
			defaultMQPushConsumer = consumer.consumeBroadCastMsg(consumerReqInfo);
		} catch (MQClientException e) {
			// This constructor runs during static initialization, so the exception surfaces as an
			// ExceptionInInitializerError on first use of the class.
			throw new YssRuntimeException(e);
		}
	}

	/**
	 * 获取实例
	 * @return AutomaticProcessExclusiveMsgConsumer 返回单例
	 */
	public static AutomaticProcessExclusiveMsgConsumer getInstance(){
		return instance;
	}

	/**
	 * Description: 该类用于实现消息回调函数，并呈现异步消费的效果
	 */
	class ConsumerCallbackListener implements YssMsgListener {
		/**
		 * 构造函数
		 */
		public ConsumerCallbackListener() {

		}

		/**
		 * 该方法用于消费者消费消息
		 * 消息非空时交由线程池异步处理
		 *
		 * @param msgs 消息实体
		 * @param context 消费者上下文
		 *
		 * @return ConsumeConcurrentlyStatus 返回消息消费情况
		 */
		public ConsumeConcurrentlyStatus consumeMessage(
				List<MessageExt> msgs,
				ConsumeConcurrentlyContext context) {
			if(msgs != null && !msgs.isEmpty()) {
				ConsumerThread consumerThread = new ConsumerThread(msgs);
				consumerThredPool.execute(consumerThread);
			}
			// Success is reported as soon as the task is queued, and also for empty batches, so
			// the broker does not redeliver the message even if processing fails later.
			return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
		}
	}

	/**
	 * Description: 该类用于实现互斥流程消息消费的线程
	 */
	static class ConsumerThread implements Runnable {

		/**
		 * 消息对象
		 */
		private List<MessageExt> msgs;

		/**
		 * 构造函数
		 * @param msgs 消息对象
		 */
		public ConsumerThread(List<MessageExt> msgs) {
			this.msgs = msgs;
		}

		/**
		 * 该方法用于处理互斥流程的消息
		 * 当前实现只取第一条消息进行处理
		 */
		@Override
		public void run() {
			String exclusiveMessage = null;
			try {
				exclusiveMessage = new String(msgs.get(0).getBody(), "UTF-8");
				logger.log("互斥等待流程消费者收到消息："+exclusiveMessage);
			} catch (UnsupportedEncodingException e) {
				logger.log("互斥等待流程消费者:{}接收消息出错，原因是{}", TaskHolder.SCHEDULED_ID, e.getMessage());
			}
			// Skips both a failed decode, which leaves the string null, and an empty body.
			if(!StringUtil.IsNullOrEmpty(exclusiveMessage)) {
				AutoExclusiveMessage exclusiveMsg = null;
				try {
					exclusiveMsg = JsonUtil.toBean(exclusiveMessage, AutoExclusiveMessage.class);
					if(exclusiveMsg != null){
						// Message types match ignoring case, and any other type is ignored.
						if("PROCESS_EXCLUSIVE_ADD".equalsIgnoreCase(exclusiveMsg.getMsgType())) {
							AutomaticProcessExclusiveScheduleHelper.createCheckTaskForAdd(exclusiveMsg.getProcessCodeNoversion(),exclusiveMsg.getBizBeginDate(),
									exclusiveMsg.getBizEndDate(),exclusiveMsg.getPortCode());
						}else if("PROCESS_EXCLUSIVE_REMOVE".equalsIgnoreCase(exclusiveMsg.getMsgType())){
							// 本机发出的移除消息不再处理
							InetAddress addr = InetAddress.getLocalHost();
							// The message's portCode is compared with this host's address, so a
							// remove message that comes back to its sender is skipped and only
							// other instances drop their check tasks.
							String ip = addr.getHostAddress().toString();
							if(!ip.equalsIgnoreCase(exclusiveMsg.getPortCode())){
								AutomaticProcessExclusiveScheduleHelper.removeCheckTaskForRemove(exclusiveMsg.getProcessCodeNoversion());
							}
						}
					}
				} catch (Exception e) {
					// Any exception, including one from the helper calls or from getLocalHost, is
					// logged here, and the message is not retried.
					logger.log("解析json失败",e);
				}
			}
		}
	}
}
