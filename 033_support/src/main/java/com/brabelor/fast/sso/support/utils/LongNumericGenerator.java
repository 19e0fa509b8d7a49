/*
 * A numeric generator that can also return its next value as a long.
 */
package com.brabelor.fast.sso.support.utils;

public interface LongNumericGenerator extends NumericGenerator {

	long getNextLong();

}
