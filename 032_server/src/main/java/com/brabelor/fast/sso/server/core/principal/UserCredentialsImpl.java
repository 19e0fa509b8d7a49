/*
 * Adds typed accessors for username, password, client address and post on top of the attribute
 * map. Each getter and setter reads or writes one fixed key, so these values carry over through
 * the copy constructor.
 */
package com.brabelor.fast.sso.server.core.principal;

import com.brabelor.fast.sso.support.principal.AttributesCredentials;
import com.brabelor.fast.sso.support.principal.UserCredentials;

/**
 * 用户登录凭证的实现.
 * 
 *
 */
public class UserCredentialsImpl extends AttributesCredentialsImpl implements
		UserCredentials {
	private static final long serialVersionUID = 1L;
	/**
	 * The map keys behind the typed accessors; renaming one hides values stored under the old key.
	 */
	private static final String CLIENT_ADDRESS = "clientAddress";
	private static final String PWD = "pwd";
	private static final String POST = "post";
	private static final String USERNAME = "username";

	public UserCredentialsImpl() {
		super();
	}

	/**
	 * Makes any attribute credential typed by copying its map; fields appear only if it used these
	 * keys.
	 */
	public UserCredentialsImpl(AttributesCredentials attributesCredentials) {
		super(attributesCredentials);
	}

	@Override
	public String getUsername() {

		return getAttribute(USERNAME);
	}

	public void setUsername(String userName) {

		put(USERNAME, userName);
	}

	@Override
	public String getPassword() {

		return getAttribute(PWD);
	}

	public void setPassword(String pwd) {

		put(PWD, pwd);
	}

	@Override
	public String getClientAddress() {

		return getAttribute(CLIENT_ADDRESS);
	}

	public void setClientAddress(String clientAddress) {

		put(CLIENT_ADDRESS, clientAddress);
	}

	@Override
	public String getPost() {

		return getAttribute(POST);
	}

	/**
	 * Writes under the post key that getPost reads, whatever the parameter is called.
	 */
	public void setPost(String otherInfo) {

		put(POST, otherInfo);
	}

}
