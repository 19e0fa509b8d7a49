/*
 * Unchecked failure of a business operation. Because it is a YssRuntimeException, ServiceBus.wrap
 * passes it on unchanged; other exceptions are logged and re-wrapped in an ErrorMessageException
 * carrying the operation's error info.
 */
package com.brabelor.framework.api.mvc.biz;

import com.brabelor.framework.api.exception.YssRuntimeException;

/** A failure of a business operation. */
public class BusinessException extends YssRuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessException(String message) {
		super(message);
	}

	public BusinessException(Throwable cause) {
		super(cause);
	}

	public BusinessException(String message, Throwable cause) {
		super(message, cause);
	}
}
