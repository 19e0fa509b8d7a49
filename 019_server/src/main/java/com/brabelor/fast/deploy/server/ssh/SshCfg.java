/*
 * Immutable SSH connection settings; toString gives user@ip:port and leaves the password out, so
 * root, h and 22 give root@h:22.
 */
package com.brabelor.fast.deploy.server.ssh;

/**
 * ssh连接配置
 */
public class SshCfg {
	private final String ip;
	private final String username;
	private final String password;
	private final int port;

	/**
	 * Values are stored unchecked, and any int is accepted as the port.
	 */
	public SshCfg(String ip, String username, String password, int port) {
		this.ip = ip;
		this.username = username;
		this.password = password;
		this.port = port;
	}

	public String getIp() {
		return ip;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public int getPort() {
		return port;
	}

	@Override
	public String toString() {
		return username + "@" + ip + ":" + port;
	}
}
