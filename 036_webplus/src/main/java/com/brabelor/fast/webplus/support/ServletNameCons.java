/*
 * Holds the shared servlet name "dispatch" as a constant.
 */
package com.brabelor.fast.webplus.support;

public interface ServletNameCons {
	// ---------------分发
	public static final String DISPATCH = "dispatch";
}
