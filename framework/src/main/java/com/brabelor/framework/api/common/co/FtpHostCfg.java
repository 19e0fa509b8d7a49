/*
 * Holds one FTP host's address, port, user name and password next to BasePojo's key and audit
 * columns, each stored and returned as given.
 */
package com.brabelor.framework.api.common.co;

import com.brabelor.framework.api.common.co.BasePojo;

/** An FTP host: address, port and login. */
public class FtpHostCfg extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String hostIp;

	public String getHostIp() {
		return hostIp;
	}

	public void setHostIp(String hostIp) {
		this.hostIp = hostIp;
	}

	/**
	 * port is a primitive int, so a host whose port was never set reads 0 rather than null.
	 */
	private int port;

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	private String password;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
