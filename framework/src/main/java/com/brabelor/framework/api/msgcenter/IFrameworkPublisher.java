/*
 * Publishes to a named topic on the message bus as a string, UserMessage or Message, with one
 * method aimed at a given remote address.
 */
package com.brabelor.framework.api.msgcenter;

import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.server.Message;

/** Publishes on the message bus (implemented by the bus bundle). */
@RestfulSupported
public interface IFrameworkPublisher {

	void send(String msg, String topic) throws MessageQueueException;

	void send(UserMessage msg, String topic) throws MessageQueueException;

	/**
	 * Unlike the two sends above, declares plain Exception instead of MessageQueueException.
	 */
	void send(Message msg, String topic) throws Exception;

	void sendToSpecificFastMq(String msg, String topic, String remoteAddr) throws Exception;
}
