/*
 * Thin wrapper over an SLF4J logger: log and info both write at INFO, and each other method passes
 * straight to the SLF4J level of its name.
 */
package com.brabelor.framework.api.logger;

/** The platform's logger: {@code log} is the INFO-level call; formats use {} placeholders. */
public class Logger {

	private final org.slf4j.Logger delegate;

	/**
	 * Package-private, so callers obtain instances through LogManager.
	 */
	Logger(org.slf4j.Logger delegate) {
		this.delegate = delegate;
	}

	/** Logs an object (a log row) as its text. */
	public void log(Object o) {
		// String.valueOf turns null into the text "null", so a null row still logs.
		delegate.info(String.valueOf(o));
	}

	public void log(String msg) {
		delegate.info(msg);
	}

	/**
	 * Chosen over the varargs form when the second argument is a Throwable, so its stack trace is
	 * written.
	 */
	public void log(String msg, Throwable t) {
		delegate.info(msg, t);
	}

	/**
	 * Fills {} placeholders from args in order, e.g. log("{} rows", 3) writes "3 rows"; a trailing
	 * Throwable in args is logged as the exception by SLF4J.
	 */
	public void log(String format, Object... args) {
		delegate.info(format, args);
	}

	public void info(String msg) {
		delegate.info(msg);
	}

	public void info(String msg, Throwable t) {
		delegate.info(msg, t);
	}

	public void info(String format, Object... args) {
		delegate.info(format, args);
	}

	public void error(String msg) {
		delegate.error(msg);
	}

	public void error(String msg, Throwable t) {
		delegate.error(msg, t);
	}

	public void error(String format, Object... args) {
		delegate.error(format, args);
	}

	public void warn(String msg) {
		delegate.warn(msg);
	}

	public void warn(String msg, Throwable t) {
		delegate.warn(msg, t);
	}

	public void warn(String format, Object... args) {
		delegate.warn(format, args);
	}

	public void debug(String msg) {
		delegate.debug(msg);
	}

	public void debug(String msg, Throwable t) {
		delegate.debug(msg, t);
	}

	public void debug(String format, Object... args) {
		delegate.debug(format, args);
	}

	/**
	 * Lets callers skip building costly debug text when DEBUG is off.
	 */
	public boolean isDebugEnabled() {
		return delegate.isDebugEnabled();
	}
}
