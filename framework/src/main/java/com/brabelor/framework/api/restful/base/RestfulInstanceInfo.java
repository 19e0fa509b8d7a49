package com.brabelor.framework.api.restful.base;

import java.io.Serializable;

/** A running instance of a REST service: its address. */
public class RestfulInstanceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ip;
	private int port;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
