/*
 * Holds client strategy settings bound from XML child elements: the protocol name, session
 * timeout, message signature and the HTTP connect and response timeouts. Defaults come from field
 * initializers: 30 for the session timeout and SsoConst constants for the two HTTP timeouts. No
 * setter checks its input.
 */
package com.brabelor.fast.sso.support.config;

import com.brabelor.fast.sso.support.SsoConst;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.concurrent.TimeUnit;

public final class ClientStrategyConfig {
	//协议类型
	@XStreamAlias("protocol")
	private String protocol;

	//会话超时时间
	@XStreamAlias("session-timeout")
	private int sessionTimeout = 30;
	/**
	 * Unit for sessionTimeout, so the default 30 means 30 minutes; the HTTP timeouts carry no unit
	 * of their own here.
	 */
	public final static TimeUnit SESSION_TIMEOUT_TIME_UNIT = TimeUnit.MINUTES;

	//消息签名
	@XStreamAlias("signature")
	private SignatureConfig signature;

	//http协议配置
	@XStreamAlias("http-connect-timeout")
	private int httpConnectTimeout = SsoConst.CONNECT_TIMEOUT;

	/**
	 * Response timeout, taken from SsoConst.READ_TIMEOUT unless configured.
	 */
	@XStreamAlias("http-resp-timeout")
	private int httpRespTimeout = SsoConst.READ_TIMEOUT;

	public SignatureConfig getSignature() {
		return signature;
	}

	public void setSignature(SignatureConfig signature) {
		this.signature = signature;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public int getSessionTimeout() {
		return sessionTimeout;
	}

	/**
	 * Zero or negative values are stored as given, with no range check.
	 */
	public void setSessionTimeout(int sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}

	public int getHttpConnectTimeout() {
		return httpConnectTimeout;
	}

	public void setHttpConnectTimeout(int httpConnectTimeout) {
		this.httpConnectTimeout = httpConnectTimeout;
	}

	public int getHttpRespTimeout() {
		return httpRespTimeout;
	}

	public void setHttpRespTimeout(int httpRespTimeout) {
		this.httpRespTimeout = httpRespTimeout;
	}

	@Override
	public String toString() {
		return "ClientStrategyConfig{" +
				"protocol='" + protocol + '\'' +
				", sessionTimeout=" + sessionTimeout +
				", signature=" + signature +
				", httpConnectTimeout=" + httpConnectTimeout +
				", httpRespTimeout=" + httpRespTimeout +
				'}';
	}
}
