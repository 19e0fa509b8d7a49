/*
 * Produces increasing long values and their decimal strings from one shared atomic counter,
 * together with the fixed length bounds of those strings.
 */
package com.brabelor.fast.sso.support.utils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts up from 1 (thread-safe), wrapping to 1 after Long.MAX_VALUE.
 */
public final class DefaultLongNumericGenerator implements LongNumericGenerator {

	/**
	 * Nineteen, the digit count of Long.MAX_VALUE, so no value returned is longer.
	 */
	private static final int MAX_STRING_LENGTH = Long.toString(Long.MAX_VALUE).length();

	private static final int MIN_STRING_LENGTH = 1;

	private final AtomicLong count = new AtomicLong(0);

	@Override
	public long getNextLong() {
		// updateAndGet retries when threads collide, so each caller gets a distinct value up to
		// the wrap. Starting from 0, the first value is 1, and after Long.MAX_VALUE the next one
		// is 1 rather than a negative number.
		return count.updateAndGet(n -> n == Long.MAX_VALUE ? 1 : n + 1);
	}

	@Override
	public String getNextNumberAsString() {
		return Long.toString(getNextLong());
	}

	@Override
	public int maxLength() {
		return MAX_STRING_LENGTH;
	}

	@Override
	public int minLength() {
		return MIN_STRING_LENGTH;
	}

}
