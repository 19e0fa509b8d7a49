/*
 * Subscribes to one message-queue topic and passes each delivered message body, decoded as UTF-8
 * text, to a MsgConsumerExecutor, which batches the text for the registered IAutomaticListener
 * instances. The constructor resolves the topic name with TopicConstants.valueOf and builds the
 * executor. It then registers the callback through the IConsumer service and keeps the returned
 * push consumer, which BaseConsumer.close shuts down. More listeners can be attached later through
 * addListener.
 */
package com.brabelor.fast.task.client.automatic.msgpush.consumer;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.msgpush.IAutomaticListener;
import com.brabelor.framework.api.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class AutomaticConsumer extends BaseConsumer {
	MsgConsumerExecutor executor = null;
	
	public AutomaticConsumer(String topic,IAutomaticListener listener){
		IConsumer consumer = YssServiceFactory.getInstance().createService(IConsumer.class);
		TopicConstants objTopic = TopicConstants.valueOf(topic);
		// The callback reads this field, so it is assigned before consumeQueueMsg registers the
		// callback.
		executor = new MsgConsumerExecutor();
		if (listener != null) {
			executor.addListeners(listener);
		}
		ConsumerReqInfo consumerReqInfo=new ConsumerReqInfo(objTopic,new ConsumerCallbackListener());
        try {
             // Setting the minimum and maximum to the same value, 8, asks for a fixed number of
             // consumer threads.
             consumerReqInfo.setMaxConsumerThread(8);
             consumerReqInfo.setMinConsumerThread(8);
             defaultMQPushConsumer= consumer.consumeQueueMsg(consumerReqInfo);
        } catch (MQClientException e) {
            // The checked MQClientException is wrapped, so construction fails with an unchecked
            // exception and no consumer object is returned.
            throw new YssRuntimeException(e);
        }
	}
	
	@Override
	public void addListener(IAutomaticListener listener) {
		if(listener!=null) {
			executor.addListeners(listener);
		}		
	}
	
	class ConsumerCallbackListener implements YssMsgListener {

		@Override
		public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs, ConsumeConcurrentlyContext context) {
			if(msgs!=null && !msgs.isEmpty()) {
				String taskExecResult = null;
				try {
					// Only the first message of the delivered list is read, yet the whole list is
					// acknowledged.
					taskExecResult = new String(msgs.get(0).getBody(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					logger.log("前台消息推送消费者接收消息出错，原因是{}", e.getMessage());
				}
				// A decoding failure leaves the text null, and empty bodies are also skipped, so
				// neither reaches the queue.
				if(!StringUtil.IsNullOrEmpty(taskExecResult)) {
					executor.offer(taskExecResult);
				}
			}
			// Success is returned on every path, including decode failure, so the broker does not
			// redeliver these messages.
			return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
		}
		
	}
}
