/*
 * Produces the hex digest of a text's UTF-8 bytes under a named MessageDigest algorithm, with MD5
 * as a shortcut.
 */
package com.brabelor.framework.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Digests of texts. */
public final class EncodeUtil {

	private EncodeUtil() {
	}

	public static String encryptMD5(String text) {
		return digest("MD5", text);
	}

	/** The hex digest of the text's UTF-8 bytes. */
	public static String digest(String algorithm, String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
				// The %02x format keeps leading zeros, so each byte gives two lowercase hex
				// digits; an MD5 digest therefore gives 32 characters.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			// An unknown algorithm name is rethrown as an unchecked exception.
			throw new IllegalStateException(e);
		}
	}
}
