/*
 * Checked platform exception, with a static helper that strips reflection wrappers to reach the
 * exception a reflective call actually threw.
 */
package com.brabelor.framework.api.exception;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;

/** The platform's checked exception. */
public class YssException extends Exception {

	private static final long serialVersionUID = 1L;

	public YssException(String message) {
		super(message);
	}

	public YssException(Throwable cause) {
		super(cause);
	}

	public YssException(String message, Throwable cause) {
		super(message, cause);
	}

	/** Unwraps the exception that reflection wrapped. */
	public static Exception getUnReflectException(Exception e) {
		Throwable t = e;
		// Peels any depth of InvocationTargetException and UndeclaredThrowableException, but stops
		// at a wrapper whose cause is null and returns that wrapper.
		while ((t instanceof InvocationTargetException || t instanceof UndeclaredThrowableException) && t.getCause() != null) {
			t = t.getCause();
		}
		// A cause that is an Error is wrapped in a new Exception so the return type holds.
		return t instanceof Exception ? (Exception) t : new Exception(t);
	}
}
