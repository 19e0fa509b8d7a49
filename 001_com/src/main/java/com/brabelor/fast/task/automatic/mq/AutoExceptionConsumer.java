/*
 * Subscribes to the automatic-exception topic in broadcast mode and passes each received exception
 * report to AutoExceptionHandleService. The single instance is built when the class initialises,
 * so the subscription starts then. A client failure at that point surfaces as a
 * YssRuntimeException from class initialisation. For each delivered batch, the listener decodes
 * only the first message as UTF-8, parses it into an AutoExceptionMsg and offers it to the
 * handler. Every outcome returns CONSUME_SUCCESS, including parse or handler errors, so a failed
 * message is logged and not redelivered.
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
import com.brabelor.fast.task.automatic.schedule.msghandle.AutoExceptionHandleService;
import com.brabelor.fast.task.coordinator.mq.BaseConsumer;
import com.brabelor.fast.task.support.automatic.pojo.message.AutoExceptionMsg;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * FastSchedule
 * <p>
 * 异常监控告警消费者
 * </p>
 * 
 */

public class AutoExceptionConsumer extends BaseConsumer {

	/**
	 * Eager singleton: creating it registers the consumer, so the first use of the class starts
	 * consumption.
	 */
	private static AutoExceptionConsumer instance = new AutoExceptionConsumer();
	private AutoExceptionConsumer() {
		IConsumer consumer=YssServiceFactory.getInstance().createService(IConsumer.class);
		ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.AUTO_EXCEPTION, new ConsumerCallbackListener());
		try {
			// Keeps the returned push consumer in the field inherited from BaseConsumer.
			defaultMQPushConsumer=consumer.consumeBroadCastMsg(consumerReqInfo);
		} catch (MQClientException e) {
			throw new YssRuntimeException(e);
		}
	}

	public static AutoExceptionConsumer getInstance() {
		return instance;
	}

	class ConsumerCallbackListener implements YssMsgListener {

		public ConsumerCallbackListener() {

		}

		@Override
		public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs,
				ConsumeConcurrentlyContext context) {
			if (msgs != null && !msgs.isEmpty()) {
				String str=null;
				try {
					str = new String(msgs.get(0).getBody(), "UTF-8");
					logger.log("自动化流程异常消费者接收到消息id：{}，消息体:{}",msgs.get(0).getMsgId(),str);
					// A null or empty body is skipped without parsing.
					if(!StringUtil.IsNullOrEmpty(str)){
						AutoExceptionMsg resultMsg= JsonUtil.toBean(str, AutoExceptionMsg.class);
						AutoExceptionHandleService.getInstance().offer(resultMsg);
					}
				} catch (Exception e) {
					// Covers decoding, JSON parsing and the offer; the error is only logged.
					logger.log("自动化流程异常消费者接收消息出错：{}", e.getMessage());
				}
				
			}

			return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
		}

	}

}
