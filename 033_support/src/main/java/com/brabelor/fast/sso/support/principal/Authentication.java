/*
 * Gives access to the UserPrincipal that an authentication holds.
 */
package com.brabelor.fast.sso.support.principal;

public interface Authentication {

	UserPrincipal getPrincipal();
	
}
