package com.brabelor.framework.api.exception;

import com.brabelor.framework.api.service.ServiceException;

/** The platform's unchecked exception; callers rethrow it unchanged, as a ServiceException. */
public class YssRuntimeException extends ServiceException {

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
}
