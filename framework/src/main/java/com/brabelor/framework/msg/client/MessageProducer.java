/*
 * Sends text to one topic on one specific bus server. The host and port are joined once into a
 * "host:port" address, createMessage supplies a bare Message without a bundle name or transaction
 * support to be filled with setMsg, and send passes only its text, the topic and the address to
 * the framework publisher.
 */
package com.brabelor.framework.msg.client;

import com.brabelor.framework.api.msgcenter.IFrameworkPublisher;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.msg.server.Message;

/** Sends messages of one topic to the bus server at host:port. */
public class MessageProducer {

	private final String address;
	private final String topic;

	public MessageProducer(String host, int port, String topic) {
		this.address = host + ":" + port;
		this.topic = topic;
	}

	public Message createMessage() {
		return new Message() {
			private String msg;

			public String getMsg() {
				return msg;
			}

			public void setMsg(String msg) {
				this.msg = msg;
			}

			public String getCallerBundleName() {
				return null;
			}

			public boolean isSupportTransaction() {
				return false;
			}
		};
	}

	public void send(Message message) throws Exception {
		YssServiceFactory.getInstance().createService(IFrameworkPublisher.class).sendToSpecificFastMq(message.getMsg(), topic, address);
	}
}
