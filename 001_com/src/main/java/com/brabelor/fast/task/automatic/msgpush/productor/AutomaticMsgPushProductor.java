/*
 * Keeps one long-lived message-queue producer per topic in a shared static map and sends auto-push
 * messages through them. sendMessage gets the producer from getDefaultMQProducer, which, when the
 * topic has no entry, calls resetDefaultMQProducer under the instance lock to shut down any old
 * producer and start a new one. The message goes out as JSON in a one-element list through the
 * shared IProducer. Start failures and MQClientException send failures are logged, not thrown, so
 * a topic with no producer drops its message silently.
 */
package com.brabelor.fast.task.automatic.msgpush.productor;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoMsgPushMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class AutomaticMsgPushProductor {
	protected static final Logger LOGGER = LogManager.getLogger(AutomaticMsgPushProductor.class);

	/**
	 * Shared service used both to start producers and to send each message.
	 */
	private static IProducer producer = YssServiceFactory.getInstance().createService(IProducer.class);

	/**
	 * Public and static, so code outside this class can also add or remove entries; keys are the
	 * topic strings passed in.
	 */
	public static ConcurrentHashMap<String, DefaultMQProducer> modelTopicMap = new ConcurrentHashMap<String, DefaultMQProducer>();

	private static AutomaticMsgPushProductor instance = new AutomaticMsgPushProductor();

	private AutomaticMsgPushProductor() {

	}

	public static AutomaticMsgPushProductor getInstance() {
		return instance;
	}

	/**
	 * Removes the entry before restarting, so a failed start leaves no shut-down producer in the
	 * map.
	 */
	private synchronized void resetDefaultMQProducer(String topic) {
		DefaultMQProducer defaultMQProducer = modelTopicMap.remove(topic);
		try {
			if (defaultMQProducer != null) {
				try {
					defaultMQProducer.shutdown();
				} catch (Exception e) {
					LOGGER.log("关闭消息生产者长连接失败", e);
				}
			}
			defaultMQProducer = producer.start(new ProducerReqInfo(TopicConstants.valueOf(topic)));
			modelTopicMap.put(topic, defaultMQProducer);
		} catch (Exception e) {
			LOGGER.log("开启消息生产者长连接失败", e);
		}
	}

	/**
	 * Double-checked lookup: only one thread creates a missing topic's producer; returns null if
	 * starting failed.
	 */
	public DefaultMQProducer getDefaultMQProducer(String topic) {
		DefaultMQProducer defaultMQProducer = modelTopicMap.get(topic);
		if (defaultMQProducer == null) {
			synchronized (this) {
				defaultMQProducer = modelTopicMap.get(topic);
				if (defaultMQProducer == null) {
					resetDefaultMQProducer(topic);
					defaultMQProducer = modelTopicMap.get(topic);
				}
			}
		}
		return defaultMQProducer;
	}

	public void sendMessage(AutoMsgPushMessage autoMsgPushMessage, String topic) {
		DefaultMQProducer defaultMQProducer = getDefaultMQProducer(topic);
		if (defaultMQProducer == null) {
			return;
		}

		ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.valueOf(topic));
		String message = JsonUtil.toString(autoMsgPushMessage);
		List<String> msgList = new ArrayList<String>();
		msgList.add(message);
		producerReqInfo.setMsgs(msgList);
		producerReqInfo.setProducer(defaultMQProducer);
		// Other runtime exceptions still reach the caller.
		try {
			producer.produceMsg(producerReqInfo);
		} catch (MQClientException e) {
			LOGGER.log(" 发送消息主题失败。 ", e);
		}
	}

}
