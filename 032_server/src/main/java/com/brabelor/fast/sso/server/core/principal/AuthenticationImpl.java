/*
 * Wraps the one UserPrincipal given at construction and returns it as is; a null principal is
 * stored and returned unchanged.
 */
package com.brabelor.fast.sso.server.core.principal;

import com.brabelor.fast.sso.support.principal.Authentication;
import com.brabelor.fast.sso.support.principal.UserPrincipal;

/**
 * 认证登录用户主体的实现.
 * 
 *
 */
public class AuthenticationImpl implements Authentication {

	private UserPrincipal principal;
	
	public AuthenticationImpl(UserPrincipal principal) {

		this.principal = principal;
	}

	@Override
	public UserPrincipal getPrincipal() {

		return this.principal;
	}
}
