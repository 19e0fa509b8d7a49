/*
 * Receives process-complete notices from the automatic task topic as a broadcast subscription
 * filtered to the AutomaticProcessComplete tag. The subscription starts when the singleton is
 * built at class initialisation. The first message of each batch is decoded as UTF-8 and parsed
 * into an AutomaticCmpleteMessage. It is then passed synchronously, on the consumer thread, to
 * every listener added through addListener, in the order they were added.
 */
package com.brabelor.fast.task.automatic.mq;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.fast.task.automatic.AutomaticSubTopic;
import com.brabelor.fast.task.automatic.schedule.listener.IAutomaticCompleteListener;
import com.brabelor.fast.task.coordinator.mq.BaseConsumer;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticCmpleteMessage;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 自动化流程完成消息接收，通知已注册的监听器
 */
public class AutomaticCompleteConsumer extends BaseConsumer{

	private static AutomaticCompleteConsumer instance = new AutomaticCompleteConsumer();
	/**
	 * Copy-on-write, so addListener during a dispatch throws no ConcurrentModificationException;
	 * the running loop keeps its earlier snapshot, and the new listener sees only later messages.
	 */
	private List<IAutomaticCompleteListener> listeners = new CopyOnWriteArrayList<IAutomaticCompleteListener>();
	private AutomaticCompleteConsumer() {
		IConsumer consumer=YssServiceFactory.getInstance().createService(IConsumer.class);
		ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.AUTOMATICTASK, new ConsumerCallbackListener());
		try {
			// The tag is set before subscribing so the filter is part of the subscription.
			consumerReqInfo.setTag(AutomaticSubTopic.AutomaticProcessComplete.toString());
			defaultMQPushConsumer=consumer.consumeBroadCastMsg(consumerReqInfo);
		} catch (MQClientException e) {
			throw new YssRuntimeException(e);
		}
	}

	public static AutomaticCompleteConsumer getInstance() {
		return instance;
	}

	class ConsumerCallbackListener implements YssMsgListener {

		public ConsumerCallbackListener() {

		}

		@Override
		public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs,
				ConsumeConcurrentlyContext context) {
			if (msgs != null && !msgs.isEmpty()) {
				String taskExecResult = null;
				try {
					// On an encoding failure, taskExecResult stays null and the check below skips
					// the message.
					taskExecResult = new String(msgs.get(0).getBody(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					logger.log("自动触发流程消费者:{}接收消息出错，原因是{}",TaskHolder.SCHEDULED_ID, e.getMessage());
				}
				
				if(!StringUtil.IsNullOrEmpty(taskExecResult)){
					// Unlike decoding, a parse or listener error is not caught in this method, so
					// CONSUME_SUCCESS is reached only after every listener returns.
					AutomaticCmpleteMessage resultMsg = JsonUtil.toBean(taskExecResult,AutomaticCmpleteMessage.class);
					notifyListeners(resultMsg);
				}
				
			}

			return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
		}

	}
	
	public void notifyListeners(AutomaticCmpleteMessage resultMsg){
		for(IAutomaticCompleteListener listeners:this.listeners){
			listeners.handleMessgage(resultMsg);
		}
	}
	/**
	 * Duplicates are kept: a listener added twice is called twice per message.
	 */
	public void addListener(IAutomaticCompleteListener listener){
		listeners.add(listener);
	} 
	
	
}
