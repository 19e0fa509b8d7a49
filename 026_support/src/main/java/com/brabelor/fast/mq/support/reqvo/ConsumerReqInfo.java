/*
 * Request object describing one consumer: the topic, held by ReqInfo, the listener that receives
 * messages, where to start when no consume position is found, thread bounds and a few identifying
 * strings. Both constructors end in the String one, which passes the topic to the superclass and
 * sets the start position to the last offset. So only the topic and listener are needed up front.
 * Everything else is optional and set through setters, which store values without checks.
 */
package com.brabelor.fast.mq.support.reqvo;

import org.apache.rocketmq.common.consumer.ConsumeFromWhere;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;

public class ConsumerReqInfo extends ReqInfo{
	
	/**
	 * 集群模式 下消费者的实例名称，一般跟topic一块用
	 */
	private String instanceName;
	
	/**
	 * 当请求的消费位置找不到时，要从哪里开始进行消费
	 */
	private ConsumeFromWhere firstOnLineConsumeLocation;
	
	/**
	 * 消息监听器
	 */
	private YssMsgListener listener;
	
	/**
	 * 最小消费者线程
	 */
	private int minConsumerThread = 1;
	
	/**
	 * 最大消费者线程
	 */
	private int maxConsumerThread = 1;
	
	
	
	
	private String  subscriberId = null;
	

	/**
	 * The enum constant's toString() becomes the topic name, and construction then continues in
	 * the String constructor.
	 */
	public ConsumerReqInfo(TopicConstants topic,YssMsgListener listener){
		this(topic.toString(),listener);
	}
	
	public ConsumerReqInfo(String topic,YssMsgListener listener){
		super(topic);
		this.listener = listener;
		// Default start position: a consumer with no stored offset begins at the latest offset, so
		// messages already on the broker are not replayed.
		this.firstOnLineConsumeLocation = ConsumeFromWhere.CONSUME_FROM_LAST_OFFSET;
	}

	public int getMinConsumerThread() {
		return minConsumerThread;
	}

	public void setMinConsumerThread(int minConsumerThread) {
		this.minConsumerThread = minConsumerThread;
	}

	public int getMaxConsumerThread() {
		return maxConsumerThread;
	}

	/**
	 * Not checked against minConsumerThread; both default to 1.
	 */
	public void setMaxConsumerThread(int maxConsumerThread) {
		this.maxConsumerThread = maxConsumerThread;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public YssMsgListener getListener() {
		return listener;
	}

	public void setListener(YssMsgListener listener) {
		this.listener = listener;
	}

	public ConsumeFromWhere getFirstOnLineConsumeLocation() {
		return firstOnLineConsumeLocation;
	}

	public void setFirstOnLineConsumeLocation(
			ConsumeFromWhere firstOnLineConsumeLocation) {
		this.firstOnLineConsumeLocation = firstOnLineConsumeLocation;
	}

	public String getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}
	
	private String sendUser = null;

	public String getSendUser() {
		return sendUser;
	}

	public void setSendUser(String sendUser) {
		this.sendUser = sendUser;
	}
	
	private String callerBundleName = null;

	public String getCallerBundleName() {
		return callerBundleName;
	}

	public void setCallerBundleName(String bundleName) {
		this.callerBundleName = bundleName;
	}
	
	
}
