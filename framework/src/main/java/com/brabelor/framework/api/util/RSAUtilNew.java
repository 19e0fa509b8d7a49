package com.brabelor.framework.api.util;

import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/** The RSA key pair of the dynamic (encrypted) login password; dynamic passwords are on once a valid pair is set. */
public class RSAUtilNew {

	private static volatile boolean dynamicPsdStatus;

	/** Takes the Base64 X.509 public and PKCS#8 private key; a pair that does not decode turns dynamic passwords off. */
	public RSAUtilNew(String publicKey, String privateKey) {
		try {
			KeyFactory factory = KeyFactory.getInstance("RSA");
			factory.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
			factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
			dynamicPsdStatus = true;
		} catch (Exception e) {
			dynamicPsdStatus = false;
		}
	}

	public static boolean getDynamicPsdStatus() {
		return dynamicPsdStatus;
	}
}
