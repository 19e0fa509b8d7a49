package com.brabelor.framework.executor;

/** An executor could not start or stop. */
public class LifecycleException extends Exception {

	private static final long serialVersionUID = 1L;

	public LifecycleException(String message, Throwable cause) {
		super(message, cause);
	}
}
