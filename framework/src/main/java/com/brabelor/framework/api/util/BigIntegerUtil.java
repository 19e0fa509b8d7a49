package com.brabelor.framework.api.util;

import java.math.BigInteger;

/** BigInteger helpers (right bit masks). */
public final class BigIntegerUtil {

	public static final BigInteger bigZero = BigInteger.ZERO;

	private BigIntegerUtil() {
	}

	public static boolean isGreaterZero(BigInteger value) {
		return value != null && value.signum() > 0;
	}

	/** Whether value (null counting as 0) equals i. */
	public static boolean isEqualIntData(BigInteger value, int i) {
		return (value == null ? BigInteger.ZERO : value).equals(BigInteger.valueOf(i));
	}
}
