package com.brabelor.framework.util.fun;

/** Password checks. */
public final class SHAUtil {

	private SHAUtil() {
	}

	/** Whether the given password, already encoded by the client, is the stored one. */
	public static boolean validatePasswordWithOutEncode(String given, String stored) {
		return given != null && given.equals(stored);
	}
}
