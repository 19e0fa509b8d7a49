/*
 * Unchecked database-access failure; being a YssRuntimeException it is also a ServiceException,
 * and the invalid-data and invalid-parameter exceptions extend it.
 */
package com.brabelor.framework.api.exception;

/** A database access failed. */
public class DataAccessException extends YssRuntimeException {

	private static final long serialVersionUID = 1L;

	public DataAccessException(String message) {
		super(message);
	}

	public DataAccessException(Throwable cause) {
		super(cause);
	}

	public DataAccessException(String message, Throwable cause) {
		super(message, cause);
	}
}
