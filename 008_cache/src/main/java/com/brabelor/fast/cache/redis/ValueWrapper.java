/*
 * Wraps one cached value; get unwraps it.
 */
package com.brabelor.fast.cache.redis;

public interface ValueWrapper<ValueType> {

	ValueType get();
}
