package com.brabelor.framework.api.util;

/** Byte helpers. */
public final class Util {

	private Util() {
	}

	/** A one-byte answer as a flag: true when the first byte is 1. */
	public static boolean byteArray2Boolean(byte[] bytes) {
		return bytes != null && bytes.length > 0 && bytes[0] == 1;
	}
}
