/*
 * Publishes messages to the fast MQ, building a new ProducerImpl on every call. The public send
 * overloads feed into two sendToSpecificFastMq variants. The String variant sends the text as is.
 * The UserMessage variant serializes the message to JSON and may add transaction details. A
 * Message wrapper is unwrapped through getMsg(). Each variant builds a ProducerReqInfo for the
 * topic with a single-entry message list. Any result other than SEND_OK is treated as a failure
 * and raised as MessageQueueException.
 */
package com.brabelor.fast.mq.support.producer;

import org.apache.rocketmq.client.producer.SendStatus;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.manager.publish.MQUserMessage;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.framework.api.msgcenter.IFrameworkPublisher;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.server.Message;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FrameworkPublisherImpl implements IFrameworkPublisher {

	private static final Logger logger = LoggerFactory
			.getLogger("FastMqClient");

	@Override
	public void send(String msg, String topic) throws MessageQueueException {
		try {
			// Every exception, including a MessageQueueException already thrown below, is logged
			// and wrapped in a new MessageQueueException, so callers of this overload see only
			// that type.
			sendToSpecificFastMq(msg, topic, null);
		} catch (Exception e) {
			logger.error("消息总线数据发送异常.", e);
			throw new MessageQueueException(e);
		}
	}

	/**
	 * 发送 UserMessage，支持事务的消息会带上事务信息。
	 * @param msg
	 * @param topic
	 * @throws MessageQueueException
	 */
	@Override
	public void send(UserMessage msg, String topic) throws MessageQueueException {
		try {
			sendToSpecificFastMq(msg, topic, null);
		} catch (Exception e) {
			logger.error("消息总线数据发送异常.", e);
			throw new MessageQueueException(e);
		}
	}

	/**
	 * 将 UserMessage 序列化为 JSON 后发送到指定地址。
	 * @param msg
	 * @param topic
	 * @param remoteAddr
	 * @throws Exception
	 */
	private void sendToSpecificFastMq(UserMessage msg, String topic,
									  String remoteAddr)
			throws Exception {
		if (msg == null) {
			logger.error("消息总线数据发送错误:参数 msg 为空。");
			throw new MessageQueueException("消息总线数据发送错误:参数 msg 为空。");
		}
		try {
			IProducer producer = new ProducerImpl();
			// The topic string is resolved through TopicConstants.valueOf before any send. If that
			// lookup fails, the error is not caught by the MQClientException handler below and
			// reaches the outer send instead.
			ProducerReqInfo info = new ProducerReqInfo(TopicConstants.valueOf(topic));
			info.setRemoteAddr(remoteAddr);
			List<String> msgs = new ArrayList<String>();
			msgs.add(JsonUtil.toString(msg));
			info.setMsgs(msgs);
			//支持事务的非内部主题消息，写入事务相关信息。
			if (msg.isSupportTransaction() && !Util.isInternalTopic(info.getTopic())) {
				// Transaction fields are copied only when a caller bundle name is set and the
				// message center is in use. In that case msg must be an MQUserMessage, or the cast
				// throws ClassCastException.
				if (!StringUtil.IsNullOrEmptyT(msg.getCallerBundleName()) && Util.isUseMsgCenter()) {
					MQUserMessage mqUserMessage = (MQUserMessage) msg;
					info.setDurability(mqUserMessage.isLog2Db());
					info.setSendUser(mqUserMessage.getSender());
					info.setPublisherId(mqUserMessage.getPublisherId());
					info.setTransactionId(mqUserMessage.getTransactionId());
					info.setTransactionLevel(mqUserMessage.getTransactionLevel());
					info.setTransactionListener(mqUserMessage.getTransactionListener());
					info.setCallerBundleName(msg.getCallerBundleName());
				}
			}
			SendResult result = producer.produceMsg(info);
			// A null result, or a status such as FLUSH_DISK_TIMEOUT or SLAVE_NOT_AVAILABLE, counts
			// as a failed send even though the broker may have stored the message.
			if (result != null && result.getSendStatus() == SendStatus.SEND_OK) {
			} else {
				logger.error("消息总线数据发送错误。");
				throw new MessageQueueException("消息总线数据发送错误。");
			}
		} catch (MQClientException e) {
			// Only MQClientException is translated here, with its text appended. Other exceptions,
			// such as remoting or broker errors from produceMsg, pass through unchanged.
			logger.error("消息总线数据发送异常.", e);
			throw new MessageQueueException("消息总线数据发送错误：" + e.getMessage(), e);
		}
	}

	@Override
	public void send(Message msg, String topic) throws Exception {
		// The null check must come before msg.getMsg() so that a null message is reported as
		// MessageQueueException rather than NullPointerException. Unlike the other overloads, this
		// one does not rewrap later failures.
		if (msg == null) {
			logger.error("消息总线数据发送错误:参数 msg 为空。");
			throw new MessageQueueException("消息总线数据发送错误:参数 msg 为空。");
		}
		sendToSpecificFastMq(msg.getMsg(), topic, null);
	}

    /**
     * 将字符串消息发送到指定地址。
     * @param msg
     * @param topic
     * @param remoteAddr
     * @throws Exception
     */
	@Override
	public void sendToSpecificFastMq(String msg, String topic, String remoteAddr)
			throws Exception{
		// Null and empty strings are both rejected, for the message and for the topic, before a
		// producer is created.
		if (StringUtil.IsNullOrEmptyT(msg) || StringUtil.IsNullOrEmptyT(topic)) {
			logger.error("消息总线数据发送错误:参数 msg 或 topic 为空。");
			throw new MessageQueueException("消息总线数据发送错误:参数 msg 或 topic 为空。");
		}
		try {
			IProducer producer = new ProducerImpl();
			ProducerReqInfo info = new ProducerReqInfo(TopicConstants.valueOf(topic));
			info.setRemoteAddr(remoteAddr);
			List<String> msgs = new ArrayList<String>();
			msgs.add(msg);
			info.setMsgs(msgs);
			SendResult result = producer.produceMsg(info);
			if (result != null && result.getSendStatus() == SendStatus.SEND_OK) {
			} else {
				logger.error("消息总线数据发送错误。");
				throw new MessageQueueException("消息总线数据发送错误。");
			}
		} catch (MQClientException e) {
			logger.error("消息总线数据发送异常.", e);
			throw new MessageQueueException("消息总线数据发送错误：" + e.getMessage(), e);
		}
	}
}
