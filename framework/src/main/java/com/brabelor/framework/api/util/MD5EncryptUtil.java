package com.brabelor.framework.api.util;

import java.security.MessageDigest;

/** MD5 digests as lower-case hex. */
public class MD5EncryptUtil {

	/** The MD5 of the text in that charset, as 32 lower-case hex digits. */
	public static String MD5Encode(String origin, String charsetname) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes(charsetname));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
