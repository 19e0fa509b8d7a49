/*
 * Holds one web service record as string fields in the C_ column style: id, IP, port, protocol,
 * http, target namespace, server, timeout and enable flag, with a getter and setter each. It is
 * the body type of most webservice endpoints. Every value, including port, timeout and the enable
 * flag, is stored as text, and nothing here validates it.
 */
package com.brabelor.framework.api.webservice.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A web service the platform knows. */
public class WebService extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_ID;

	public String getC_ID() {
		return c_ID;
	}

	public void setC_ID(String c_ID) {
		this.c_ID = c_ID;
	}

	private String c_IP;

	public String getC_IP() {
		return c_IP;
	}

	public void setC_IP(String c_IP) {
		this.c_IP = c_IP;
	}

	private String c_PORT;

	public String getC_PORT() {
		return c_PORT;
	}

	public void setC_PORT(String c_PORT) {
		this.c_PORT = c_PORT;
	}

	private String c_PROTOCOL;

	public String getC_PROTOCOL() {
		return c_PROTOCOL;
	}

	public void setC_PROTOCOL(String c_PROTOCOL) {
		this.c_PROTOCOL = c_PROTOCOL;
	}

	private String c_HTTP;

	public String getC_HTTP() {
		return c_HTTP;
	}

	public void setC_HTTP(String c_HTTP) {
		this.c_HTTP = c_HTTP;
	}

	private String c_TARGETNAMESPACE;

	public String getC_TARGETNAMESPACE() {
		return c_TARGETNAMESPACE;
	}

	public void setC_TARGETNAMESPACE(String c_TARGETNAMESPACE) {
		this.c_TARGETNAMESPACE = c_TARGETNAMESPACE;
	}

	private String c_SERVER;

	public String getC_SERVER() {
		return c_SERVER;
	}

	public void setC_SERVER(String c_SERVER) {
		this.c_SERVER = c_SERVER;
	}

	private String c_TIMEOUT;

	public String getC_TIMEOUT() {
		return c_TIMEOUT;
	}

	public void setC_TIMEOUT(String c_TIMEOUT) {
		this.c_TIMEOUT = c_TIMEOUT;
	}

	/**
	 * A string, not a boolean; this class does not fix its accepted values.
	 */
	private String c_ENABLE;

	public String getC_ENABLE() {
		return c_ENABLE;
	}

	public void setC_ENABLE(String c_ENABLE) {
		this.c_ENABLE = c_ENABLE;
	}
}
