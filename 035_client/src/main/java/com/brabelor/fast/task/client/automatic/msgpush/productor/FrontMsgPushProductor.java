/*
 * Publishes automation push messages to the MsgPushClientTopic topic through one shared,
 * long-lived producer connection held by an eagerly created singleton. The constructor opens the
 * connection, and sendMessage serializes each message to JSON and sends it. On a client exception
 * the connection is rebuilt and the send is retried once. Both sendMessage and the reset are
 * synchronized on the instance, so a send and a reconnect never overlap.
 */
package com.brabelor.fast.task.client.automatic.msgpush.productor;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoFrontMsgPushMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class FrontMsgPushProductor {

	protected Logger logger = LogManager.getLogger(this.getClass());
	private static IProducer producer = YssServiceFactory.getInstance().createService(IProducer.class);
	// 复用的消息生产者长连接
	private DefaultMQProducer defaultMQProducer;

	/**
	 * 构造函数
	 */
	private FrontMsgPushProductor() {
		resetDefaultMQProducer();
	}

	/**
	 * Static fields initialize in text order, so the producer service above is already set when
	 * this constructor runs; declaring instance first would leave it null during construction.
	 */
	private static volatile FrontMsgPushProductor instance = new FrontMsgPushProductor();

	/**
	 * 获取单例对象
	 */
	public static FrontMsgPushProductor getInstance() {
		return instance;
	}

	/**
	 * 重置消息生产者，可在连接断开重连时使用
	 */
	private synchronized void resetDefaultMQProducer() {
		try {
			// A failed shutdown is only logged, so a new connection is still opened; if opening
			// fails, the field keeps its previous value.
			if (this.defaultMQProducer != null) {
				try {
					defaultMQProducer.shutdown();
				} catch (Exception e) {
					logger.log("关闭消息生产者长连接失败", e);
				}
			}
			this.defaultMQProducer = producer.start(new ProducerReqInfo(TopicConstants.MsgPushClientTopic));
		} catch (Exception e) {
			logger.log("开启消息生产者长连接失败", e);
		}
	}

	public synchronized void sendMessage(AutoFrontMsgPushMessage autoFrontMsgPushMessage) {
		ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.MsgPushClientTopic);
		String message = JsonUtil.toString(autoFrontMsgPushMessage);
		List<String> msgList = new ArrayList<>();
		msgList.add(message);
		producerReqInfo.setMsgs(msgList);
		// The connection in use is captured so the failure path resets only if the field still
		// holds this same connection.
		DefaultMQProducer usedProducer = defaultMQProducer;
		producerReqInfo.setProducer(usedProducer);
		try {
			producer.produceMsg(producerReqInfo);
		} catch (MQClientException e) {
			logger.log("自动化推送消息主题失败。参数：{}", autoFrontMsgPushMessage);
			synchronized (this) {
				if (defaultMQProducer == usedProducer) {
					resetDefaultMQProducer();
				}
				// The retry goes out on whichever connection is now current, using produceMultiMsg
				// with the same one-element list.
				producerReqInfo.setProducer(defaultMQProducer);
			}
			try {
				producer.produceMultiMsg(producerReqInfo);
			} catch (MQClientException e1) {
				logger.log("自动化推送消息主题失败。参数：{}", autoFrontMsgPushMessage);
				logger.log("自动化推送消息主题失败。 ", e1);
			}
		}
	}
}
