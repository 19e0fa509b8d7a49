/*
 * An unchecked exception for a failed service call, built from a message, a cause or both.
 * getMessages gathers the message text of the whole cause chain, and getStackTraces returns this
 * exception's own stack trace.
 */
package com.brabelor.framework.api.service;

import java.util.ArrayList;
import java.util.List;

/** A service call failed. */
public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(Throwable cause) {
		super(cause);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	/** The messages of this exception and its causes, outermost first. */
	public List<String> getMessages() {
		List<String> messages = new ArrayList<String>();
		// Walks from this exception down through getCause; a link with a null message is skipped,
		// so a chain of three whose middle message is null gives two entries.
		for (Throwable t = this; t != null; t = t.getCause()) {
			if (t.getMessage() != null) {
				messages.add(t.getMessage());
			}
		}
		return messages;
	}

	public StackTraceElement[] getStackTraces() {
		return getStackTrace();
	}
}
