package com.brabelor.framework.api.exception;

/** A call's arguments are not valid. */
public class InvalidParametersException extends DataAccessException {

	private static final long serialVersionUID = 1L;

	public InvalidParametersException(String message) {
		super(message);
	}
}
