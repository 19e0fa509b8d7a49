/*
 * Turns credentials into a UserPrincipal; support says whether given credentials apply.
 */
package com.brabelor.fast.sso.support.principal;

/**
 * 
 *	凭证转换用户主体
 *
 */
public interface CredentialsTransformPrincipal {

	
	boolean support(Credentials credentials);
	
	UserPrincipal transform(Credentials credentials);
	
	
}
