/*
 * Publishes an application's configuration to the PLATFORM_URL cluster topic as an UPDATE sync
 * message, using one shared instance.
 */
package com.brabelor.runtime.jgroup;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.msg.cluster.ClusterTopicPublisher;
import com.brabelor.framework.msg.cluster.SyncInfoMessage;
import com.brabelor.framework.msg.mq.MessageQueueException;

/** Tells the other nodes of the cluster of an application's address (cluster topic PLATFORM_URL). */
public class Broadcast {

	public static final String TOPIC = "PLATFORM_URL";

	/**
	 * The instance is created when the class initialises, so getInstance returns the same object
	 * every time.
	 */
	private static final Broadcast INSTANCE = new Broadcast();

	public static Broadcast getInstance() {
		return INSTANCE;
	}

	/**
	 * The message data comes from app.toConfig(), so a null app throws before anything is sent. A
	 * MessageQueueException from send is rethrown unchecked as YssRuntimeException.
	 */
	public void sendMsg(Application app) {
		SyncInfoMessage message = new SyncInfoMessage();
		message.setType(TOPIC);
		message.setOper("UPDATE");
		message.setData(app.toConfig());
		try {
			ClusterTopicPublisher.getInstance(TOPIC).send(message);
		} catch (MessageQueueException e) {
			throw new YssRuntimeException(e);
		}
	}
}
