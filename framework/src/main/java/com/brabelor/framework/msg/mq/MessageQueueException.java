package com.brabelor.framework.msg.mq;

/** Sending or receiving on the message bus failed. */
public class MessageQueueException extends Exception {

	private static final long serialVersionUID = 1L;

	public MessageQueueException(String message) {
		super(message);
	}

	public MessageQueueException(Throwable cause) {
		super(cause);
	}

	public MessageQueueException(String message, Throwable cause) {
		super(message, cause);
	}
}
