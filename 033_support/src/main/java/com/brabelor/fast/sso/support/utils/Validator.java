/*
 * A package-private check on a value; the implementations in ValidateUtils return true when the
 * value is empty.
 */
package com.brabelor.fast.sso.support.utils;

interface Validator<T> {
	
	boolean validate(T value);

}
