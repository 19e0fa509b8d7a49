/*
 * Closes each non-null argument in turn and swallows any failure, so one failed close does not
 * stop the rest.
 */
package com.brabelor.framework.util;

import java.io.Closeable;

/** Closes quietly. */
public final class CloseUtil {

	private CloseUtil() {
	}

	public static void close(AutoCloseable... items) {
		for (AutoCloseable item : items) {
			if (item != null) {
				try {
					item.close();
				} catch (Exception e) {
					// closing quietly
				}
			}
		}
	}
}
