package com.brabelor.framework.util.fun;

import com.brabelor.framework.api.util.EncryptUtil;

/** The reversible encryption of users' passwords kept for third-party platforms. */
public class YssCipher {

	private static final String KEY = YssCipher.class.getName();

	/** The stored (reversible) form of a user's password. */
	public static String encodeByPassword(String password) {
		return password == null ? null : EncryptUtil.DESorSM4Encrypt(password, KEY);
	}

	/** The password back from its stored form; a value that is no stored form stays as it is. */
	public static String decodeByPassword(String stored) {
		return stored == null ? null : EncryptUtil.DESorSM4Decrypt(stored, KEY);
	}
}
