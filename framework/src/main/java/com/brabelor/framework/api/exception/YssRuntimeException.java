package com.brabelor.framework.api.exception;

import java.util.ArrayList;
import java.util.List;

/** The platform's unchecked exception; callers rethrow it unchanged. */
public class YssRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public YssRuntimeException(String message) {
		super(message);
	}

	public YssRuntimeException(Throwable cause) {
		super(cause);
	}

	public YssRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	/** The messages of this exception and its causes, outermost first. */
	public List<String> getMessages() {
		List<String> messages = new ArrayList<String>();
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
