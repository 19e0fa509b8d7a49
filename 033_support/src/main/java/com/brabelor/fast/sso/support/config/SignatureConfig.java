/*
 * Maps the signature element: an enable flag and a keystore path, both read from attributes. The
 * keystore is the only field with a setter.
 */
package com.brabelor.fast.sso.support.config;

import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * 消息签名配置
 */
public final class SignatureConfig {

	@XStreamAsAttribute
	private boolean enable;

	//密钥库
	@XStreamAsAttribute
	private String keystore;

	public boolean isEnable() {
		return enable;
	}

	public String getKeystore() {
		return keystore;
	}

	public void setKeystore(String keystore) {
		this.keystore = keystore;
	}

	@Override
	public String toString() {
		return "SignatureConfig{" + "enable=" + enable + ", keystore='" + keystore + '\'' + '}';
	}
}
