/*
 * The logged-in user: id, code, name, login date and remote host, plus a map of extra attributes.
 * It is serializable, so it can be stored or sent whole.
 */
package com.brabelor.fast.sso.support.principal;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录用户主体
 */
public class UserPrincipal implements Principal, Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String userCode;

	private String userName;

	private String loginDate;

	private String remoteHost;

	/**
	 * Starts empty and is never replaced, so getAttributes never returns null. Every value put in
	 * must itself be serializable for the principal to serialize.
	 */
	private Map<String, Object> attributes = new HashMap<>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getLoginDate() {
		return loginDate;
	}

	public void setLoginDate(String loginDate) {
		this.loginDate = loginDate;
	}

	public String getRemoteHost() {
		return remoteHost;
	}

	public void setRemoteHost(String remoteHost) {
		this.remoteHost = remoteHost;
	}

	/**
	 * Returns the live map, so changes made through it change this principal.
	 */
	public Map<String, Object> getAttributes() {
		return attributes;
	}

	/**
	 * Adds one entry. A repeated key replaces the earlier value, and HashMap also accepts a null
	 * key.
	 */
	public void setAttribute(String key, Object value) {
		attributes.put(key, value);
	}
}
