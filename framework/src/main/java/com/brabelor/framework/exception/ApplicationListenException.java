package com.brabelor.framework.exception;

import com.brabelor.framework.api.exception.YssRuntimeException;

/** A failure while telling an application's listeners of its state. */
public class ApplicationListenException extends YssRuntimeException {

	private static final long serialVersionUID = 1L;

	public ApplicationListenException(String message) {
		super(message);
	}

	public ApplicationListenException(Throwable cause) {
		super(cause);
	}

	public ApplicationListenException(String message, Throwable cause) {
		super(message, cause);
	}
}
