package com.brabelor.framework.api.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of stored settings (database passwords): DES over the first 8 bytes of the key's
 * SHA-256, hex text. A value that is not such a cipher text decrypts to itself.
 */
public final class EncryptUtil {

	private EncryptUtil() {
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		byte[] k = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 8);
		Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
		c.init(mode, new SecretKeySpec(k, "DES"));
		return c;
	}

	/** The password encryption the system uses (runtime.properties sys.encrypt); null when unset. */
	public static String getSysEncrypt() {
		try {
			return new com.brabelor.framework.api.util.file.PropertiesUtil().getRuntimeProperties().getProperty("sys.encrypt");
		} catch (Exception e) {
			return null;
		}
	}

	/** A one-way digest of the text: SHA-256, hex. */
	public static String YssCipherOrSHAorSM3Encrypt(String text) {
		return com.brabelor.framework.util.EncodeUtil.digest("SHA-256", text);
	}

	/** The cipher text (hex) of the text under that key; DESorSM4Decrypt reverses it. */
	public static String DESorSM4Encrypt(String text, String key) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String DESorSM4Decrypt(String hex, String key) {
		try {
			byte[] data = new byte[hex.length() / 2];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return hex;
		}
	}

	/** Whether passwords are stored encrypted: "1" when runtime.properties sys.encrypt names a method, else "0". */
	public static String getEncryptState() {
		String encrypt = getSysEncrypt();
		return encrypt == null || encrypt.trim().isEmpty() ? "0" : "1";
	}

	/** The reversible cipher of stored secrets (seal passwords): as DESorSM4Encrypt. */
	public static String YssCipherOrSM4Encrypt(String text, String key) {
		return DESorSM4Encrypt(text, key);
	}

	public static String YssCipherOrSM4Decrypt(String hex, String key) {
		return DESorSM4Decrypt(hex, key);
	}
}
