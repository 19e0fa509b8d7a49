package com.brabelor.framework.api.exception;

/** Data that can't be stored as it is. */
public class InvalidDataException extends DataAccessException {

	private static final long serialVersionUID = 1L;

	public InvalidDataException(String message) {
		super(message);
	}
}
