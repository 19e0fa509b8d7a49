/*
 * Maps one LDAP server entry from child elements: id, user name, password and ip, all read-only
 * after loading.
 */
package com.brabelor.fast.sso.support.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 域服务器配置（ldap-server）
 */
@XStreamAlias("server")
public final class LDAPServerConfig {

	private String id;

	private String userName;

	private String passWord;

	private String ip;

	public String getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public String getIp() {
		return ip;
	}

	@Override
	public String toString() {
		// The password is left out of the text.
		return "LDAPServerConfig{" + "id='" + id + '\'' + ", userName='" + userName + '\'' + ", ip='" + ip + '\'' + '}';
	}
}
