package com.brabelor.fast.mq.support.producer;

import org.apache.rocketmq.client.exception.MQClientException;

import com.brabelor.fast.mq.support.ClientConfig;
import com.brabelor.fast.mq.support.manager.client.ClientManager;

/**
 * The bus producer: RocketMQ's producer plus the calling bundle, the publisher id and the cache key
 * it is kept under; started producers are registered with ClientManager by bundle.
 */
public class DefaultMQProducer extends org.apache.rocketmq.client.producer.DefaultMQProducer implements ClientConfig {
	private String callerBundleName;
	private String dbId;
	private String publisherId;
	private String key;

	@Override
	public void start() throws MQClientException {
		super.start();
		ClientManager.getInstance().append(this);
	}

	@Override
	public void shutdown() {
		super.shutdown();
		ClientManager.getInstance().remove(this);
	}

	public String getCallerBundleName() {
		return callerBundleName;
	}

	public void setCallerBundleName(String callerBundleName) {
		this.callerBundleName = callerBundleName;
	}

	public String getPublisherId() {
		return publisherId;
	}

	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDbId() {
		return dbId;
	}

	public void setDbId(String dbId) {
		this.dbId = dbId;
	}
}
