/*
 * Carries the outcome of building credentials from a request: the shared result fields plus the
 * credentials themselves.
 */
package com.brabelor.fast.sso.server.core.service;

import com.brabelor.fast.sso.support.common.AbstractResult;
import com.brabelor.fast.sso.support.principal.Credentials;

/**
 * 创建凭证的结果.
 * 
 *
 */
public final class CreateCredentialsResult extends AbstractResult {

	private Credentials credentials;

	/**
	 * Private, so instances come only from createResult, which checks the fields.
	 */
	private CreateCredentialsResult(String id, boolean sucess, String errorMsg) {

		super(id, sucess, errorMsg);
	}

	public Credentials getCredentials() {
		return this.credentials;
	}

	public static CreateCredentialsResult createResult(String id, boolean sucess, String errorMessage, Credentials credentials) {

		// A successful result must carry credentials, for example (id, true, msg, null) throws; a
		// failed result may leave them null.
		if (sucess && credentials == null) {
			throw new IllegalArgumentException("Ticket 不能为空！");
		}

		CreateCredentialsResult result = new CreateCredentialsResult(id, sucess, errorMessage);
		result.credentials = credentials;

		return result;
	}
}
