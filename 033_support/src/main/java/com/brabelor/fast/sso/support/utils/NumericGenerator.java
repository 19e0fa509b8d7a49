/*
 * Produces successive numbers as strings and declares their maximum and minimum lengths.
 */
package com.brabelor.fast.sso.support.utils;

public interface NumericGenerator {

	String getNextNumberAsString();

	int maxLength();

	int minLength();

}
