/*
 * Argument checks that throw IllegalArgumentException with the caller's message when a check
 * fails, so a bad value is stopped before it is used.
 */
package com.brabelor.framework.util;

/** Argument checks: a failed check throws IllegalArgumentException. */
public final class Assert {

	/**
	 * There are no instances; the class is used only through its static methods.
	 */
	private Assert() {
	}

	public static void notNull(Object object, String message) {
		if (object == null) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void isTrue(boolean expression, String message) {
		if (!expression) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void isTrue(boolean expression) {
		// Without a message, a fixed generic text is used.
		isTrue(expression, "[Assertion failed] - this expression must be true");
	}
}
