/*
 * Wraps RocketMQ's push consumer so that it registers itself with ClientManager on start and
 * removes itself on shutdown. For a consumer with a bundle name and a concurrent listener, start
 * puts PresistListener in front of that listener. PresistListener waits at the one-permit
 * semaphore that persisted-message replay holds. It then publishes Received transaction feedback,
 * runs the listener, and on success publishes consume records and Processed feedback. All
 * publishes go through send, which posts one JSON body per call through a new ProducerImpl
 * carrying the same bundle name.
 */
package com.brabelor.fast.mq.support.consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import org.apache.rocketmq.client.consumer.listener.MessageListenerConcurrently;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageClientExt;
import org.apache.rocketmq.common.message.MessageExt;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.brabelor.fast.mq.support.ClientConfig;
import com.brabelor.fast.mq.support.manager.bo.ConsumerPresistMessage;
import com.brabelor.fast.mq.support.manager.client.ClientManager;
import com.brabelor.fast.mq.support.manager.publish.TransactionResponse;
import com.brabelor.fast.mq.support.manager.subscribe.SystemMQPushConsumer;
import com.brabelor.fast.mq.support.manager.subscribe.UserMQPushConsumer;
import com.brabelor.fast.mq.support.manager.util.InternalTopics;
import com.brabelor.fast.mq.support.manager.util.TransactionLevel;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.mq.support.producer.ProducerImpl;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

/**
 * The bus push consumer: RocketMQ's push consumer plus the calling bundle, the start semaphore held
 * while persisted messages are replayed, and the consume-log and transaction-feedback publishes.
 */
public class DefaultMQPushConsumer extends org.apache.rocketmq.client.consumer.DefaultMQPushConsumer implements ClientConfig {
	private static final Logger log = LoggerFactory.getLogger("FastMqClient");
	/**
	 * A null or empty value turns off the reporting wrapper in start.
	 */
	private String callerBundleName;
	private String dbId;
	/**
	 * Has a single permit, shared between the replay of persisted messages and every live batch in
	 * PresistListener.
	 */
	private final Semaphore semaphore = new Semaphore(1);

	/**
	 * A bundle's subscriber on a message-center topic reports each consumed message (SUBSCRIBER_PRESIST)
	 * and answers transactional messages on their "_Received" topic, as its replay of persisted
	 * messages does.
	 */
	@Override
	public void start() throws MQClientException {
		// Orderly listeners and consumers without a bundle name are not wrapped and never report.
		// The wrap must come before super.start(), because the RocketMQ consumer builds its
		// consume service from the listener it has at start.
		if (getMessageListener() instanceof MessageListenerConcurrently && !StringUtil.IsNullOrEmptyT(callerBundleName)) {
			setMessageListener(new PresistListener((MessageListenerConcurrently) getMessageListener()));
		}
		super.start();
		// Registration happens only after super.start() returns, so a consumer that failed to
		// start is never registered.
		ClientManager.getInstance().append(this);
	}

	@Override
	public void shutdown() {
		super.shutdown();
		ClientManager.getInstance().remove(this);
	}

	/**
	 * Blocks, ignoring interrupts, until the one permit is free, and always returns true. Each
	 * call must be matched by one semaphoreRelease, since Semaphore does not cap its permits: an
	 * extra release would let two holders in at once.
	 */
	public boolean semaphoreAcquire() {
		semaphore.acquireUninterruptibly();
		return true;
	}

	public boolean semaphoreRelease() {
		semaphore.release();
		return true;
	}

	/** Publishes the consume record of one message on SUBSCRIBER_PRESIST. */
	public void publishConsumePresist(String offsetMsgId, String brokerName, long commitLogOffset, String subscriberId,
			String userCode, String clientIP, long timestamp) throws MQClientException {
		// The timestamp is taken as epoch milliseconds for the Date. Any MQClientException from
		// the send reaches the caller, which PresistListener logs.
		ConsumerPresistMessage msg = new ConsumerPresistMessage();
		msg.setOffsetMsgId(offsetMsgId);
		msg.setBrokerName(brokerName);
		msg.setCommitLogOffset(commitLogOffset);
		msg.setSubscriberId(subscriberId);
		msg.setUserCode(userCode);
		msg.setSubscriberHostIPPort(clientIP);
		msg.setConsumeTime(new Date(timestamp));
		send(InternalTopics.TOPIC_SUBSCRIBER_PRESIST.toString(), JsonUtil.toString(msg));
	}

	/** Publishes the transaction feedback of one message on its "_Received" topic. */
	public void publishTransaction(MessageClientExt msg, String subscriberId, String subscribeUserCode, long timestamp)
			throws MQClientException {
		// Transaction fields are read from the message's user properties, so an absent property
		// leaves its field null. The publish date comes from the message's born timestamp, while
		// the subscribe date comes from the timestamp passed in.
		TransactionResponse res = new TransactionResponse();
		res.setTopic(msg.getTopic());
		res.setTransactionId(msg.getProperty("transactionId"));
		res.setTransactionLevel(msg.getProperty("transactionLevel"));
		res.setPublisherId(msg.getProperty("publisherId"));
		res.setPublishUserCode(msg.getProperty("sendUser"));
		res.setPublishDate(new Date(msg.getBornTimestamp()));
		res.setSubscriberId(subscriberId);
		res.setSubscribeUserCode(subscribeUserCode);
		res.setSubscribeDate(new Date(timestamp));
		send(Util.getTransactionTopic(msg.getTopic()), JsonUtil.toString(res));
	}

	private class PresistListener implements MessageListenerConcurrently {
		private final MessageListenerConcurrently listener;

		PresistListener(MessageListenerConcurrently listener) {
			this.listener = listener;
		}

		@Override
		public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs, ConsumeConcurrentlyContext context) {
			// Live messages wait while ConsumerImpl replays the persisted ones under the semaphore.
			semaphoreAcquire();
			// Releasing right after acquiring makes the semaphore a gate rather than a lock. Once
			// replay ends, batches again run concurrently.
			semaphoreRelease();
			// Example: a batch on an internal topic, or any batch while the message center is off,
			// gives report false, so only the wrapped listener runs.
			boolean report = !Util.isInternalTopic(context.getMessageQueue().getTopic()) && Util.isUseMsgCenter();
			// Received feedback goes out before the listener runs, whatever the listener returns.
			// A batch answered with RECONSUME_LATER sends it again when the message is
			// redelivered.
			publish(report, msgs, TransactionLevel.Received);
			ConsumeConcurrentlyStatus status = listener.consumeMessage(msgs, context);
			// Only CONSUME_SUCCESS leads to consume records and Processed feedback. The listener's
			// status is returned unchanged in every case.
			if (report && status == ConsumeConcurrentlyStatus.CONSUME_SUCCESS) {
				for (MessageExt msg : msgs) {
					try {
						// The cast and the publish both sit inside the try. A failure for one
						// message is logged, the loop moves on, and the returned status is
						// unaffected.
						publishConsumePresist(((MessageClientExt) msg).getOffsetMsgId(), context.getMessageQueue().getBrokerName(),
								msg.getCommitLogOffset(), subscriberId(), subscribeUserCode(), getClientIP(), Util.getCurrentTimestamp());
					} catch (Exception e) {
						log.error("发布消息消费记录失败.", e);
					}
				}
				publish(true, msgs, TransactionLevel.Processed);
			}
			return status;
		}

		/**
		 * Only messages whose transactionLevel property equals level.toString(), ignoring case,
		 * get feedback. A message without that property gives equalsIgnoreCase(null), which is
		 * false, so it is skipped.
		 */
		private void publish(boolean report, List<MessageExt> msgs, TransactionLevel level) {
			for (MessageExt msg : msgs) {
				if (report && level.toString().equalsIgnoreCase(msg.getProperty("transactionLevel"))) {
					try {
						publishTransaction((MessageClientExt) msg, subscriberId(), subscribeUserCode(), Util.getCurrentTimestamp());
					} catch (Exception e) {
						log.error("发布事务确认消息失败.", e);
					}
				}
			}
		}
	}

	/**
	 * SystemMQPushConsumer is checked before UserMQPushConsumer. A consumer of neither subclass
	 * reports a null subscriber id.
	 */
	private String subscriberId() {
		if (this instanceof SystemMQPushConsumer) {
			return ((SystemMQPushConsumer) this).getSubscriberId();
		}
		return this instanceof UserMQPushConsumer ? ((UserMQPushConsumer) this).getSubscriberId() : null;
	}

	/**
	 * Only UserMQPushConsumer supplies a user code; every other consumer reports null.
	 */
	private String subscribeUserCode() {
		return this instanceof UserMQPushConsumer ? ((UserMQPushConsumer) this).getSubscribeUserCode() : null;
	}

	/**
	 * Wraps the body as the only entry of a ProducerReqInfo on the given topic, carrying this
	 * consumer's bundle name, and sends it through a new ProducerImpl on each call.
	 */
	private void send(String topic, String body) throws MQClientException {
		ProducerReqInfo info = new ProducerReqInfo(topic);
		List<String> msgs = new ArrayList<String>();
		msgs.add(body);
		info.setMsgs(msgs);
		info.setCallerBundleName(callerBundleName);
		new ProducerImpl().produceMsg(info);
	}

	public String getCallerBundleName() {
		return callerBundleName;
	}

	public void setCallerBundleName(String callerBundleName) {
		this.callerBundleName = callerBundleName;
	}

	public String getDbId() {
		return dbId;
	}

	public void setDbId(String dbId) {
		this.dbId = dbId;
	}
}
