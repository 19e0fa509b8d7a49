/*
 * Encrypts text with an RSA public key and decrypts it with an RSA private key, each read as a
 * serialized Key object from a file by getKey on every call. The static block sets the public key
 * path from gd.request.public.key.file in runtime.properties under the global file store path; if
 * the file is absent or reading throws, the exception is ignored and the path stays empty.
 * Ciphertext is passed in and out as Base64 text.
 */
package com.brabelor.fast.systemmanager.support.tools.gd;

import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.security.Key;
import java.util.Properties;

import javax.crypto.Cipher;

import org.apache.commons.io.FilenameUtils;
import org.springframework.util.Base64Utils;

/***
 * 非对称加密算法
 */
public class RSAUtil {
	private static final String ALGORITHM = "RSA";
	private static String PUBLIC_KEY_FILE = "";
	/**
	 * A relative name, so FileInputStream resolves it against the process working directory.
	 */
	private static String PRIVATE_KEY_FILE = "PrivateKey";

	static {
		try {
			PropertiesUtil propertyUitl = new PropertiesUtil();
			FileStorePathUtil fileUtil = new FileStorePathUtil("global");
			String fileName = fileUtil.getFilePath() + "runtime.properties";
			File f = new File(FilenameUtils.normalize(fileName));
			if (f.exists()) {
				Properties properties = propertyUitl.Properties(fileName);
				PUBLIC_KEY_FILE = properties.getProperty("gd.request.public.key.file");
			}
		} catch (Exception e) {

		}
	}

	/***
	 * 公钥加密
	 * 
	 * @param source
	 * @return
	 * @throws Exception
	 */
	public static String encrypt(String source) throws Exception {
		Key publicKey = getKey(PUBLIC_KEY_FILE);
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// Uses the platform default charset, as decrypt does when it rebuilds the string, so both
		// ends must run with the same default.
		byte[] b = source.getBytes();

		// 加密
		byte[] b1 = cipher.doFinal(b);

		return Base64Utils.encodeToString(b1);
	}

	public static String decrypt(String cryptograph) throws Exception {
		Key privateKey = getKey(PRIVATE_KEY_FILE);
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, privateKey);

		byte[] b1 = Base64Utils.decodeFromString(cryptograph);

		// 执行解密操作
		byte[] b = cipher.doFinal(b1);
		return new String(b);
	}

	/***
	 * 获得密钥
	 * 
	 * @param fileName
	 * @return
	 * @throws Exception
	 * @throws IOException
	 */
	private static Key getKey(String fileName) throws Exception, IOException {
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(fileName);
			ois = new ObjectInputStream(fis);
			return (Key) ois.readObject();
		} catch (Exception e) {
			throw e;
		} finally {
			// Closing the object stream also closes the file stream under it; the file stream is
			// closed directly only when the object stream was never built.
			if (ois != null) {
				ois.close();
			} else if (fis != null) {
				fis.close();
			}
		}
	}
}
