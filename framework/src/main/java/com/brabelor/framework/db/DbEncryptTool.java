package com.brabelor.framework.db;

import com.brabelor.framework.api.util.EncryptUtil;

/** Database password encryption. */
public final class DbEncryptTool {

	private DbEncryptTool() {
	}

	/** A stored database password in clear (the settings' own encryption). */
	public static String decrypt(String value, String key) {
		return EncryptUtil.DESorSM4Decrypt(value, key);
	}
}
