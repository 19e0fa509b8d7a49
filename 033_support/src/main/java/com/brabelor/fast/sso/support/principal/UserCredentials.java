/*
 * Credentials with attributes plus a username, password, client address and the value from
 * getPost.
 */
package com.brabelor.fast.sso.support.principal;

/**
 * 用户凭证
 * 
 *
 */
public interface UserCredentials extends AttributesCredentials{

	String getUsername();
	
	String getPassword();

	String getClientAddress();
	
	String getPost();
}
