package com.brabelor.framework.api.exception;

/** Carries a return-info string (ReturnInfoGenerator) to the client. */
public class ErrorMessageException extends YssRuntimeException {

	private static final long serialVersionUID = 1L;

	public ErrorMessageException(String retInfo) {
		super(retInfo);
	}

	/** The failure itself, its message as the return info. */
	public ErrorMessageException(Throwable cause) {
		this(cause, cause.getMessage());
	}

	public ErrorMessageException(Throwable cause, String retInfo) {
		super(retInfo, cause);
	}
}
