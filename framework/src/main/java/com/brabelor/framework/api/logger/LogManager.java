/*
 * Static factory that wraps SLF4J loggers in the platform Logger, making a new wrapper on each
 * call.
 */
package com.brabelor.framework.api.logger;

/** Hands out the platform's loggers (over SLF4J). */
public final class LogManager {

	private LogManager() {
	}

	public static Logger getLogger(Class<?> clazz) {
		return new Logger(org.slf4j.LoggerFactory.getLogger(clazz));
	}

	public static Logger getLogger(String name) {
		return new Logger(org.slf4j.LoggerFactory.getLogger(name));
	}
}
