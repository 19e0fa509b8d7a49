/*
 * Carries a query's organisation filter as a bean: the organisation code, the function code and an
 * int switch.
 */
package com.brabelor.framework.api.common.co;

import com.brabelor.framework.api.common.co.BasePojo;

/** The organisation filter of a query: organisation, function and its N_AUTHORG switch. */
public class AuthOrgFilter extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String authOrgCode;

	public String getAuthOrgCode() {
		return authOrgCode;
	}

	public void setAuthOrgCode(String authOrgCode) {
		this.authOrgCode = authOrgCode;
	}

	/**
	 * A primitive int, so it reads 0, not null, when never set.
	 */
	private int n_AUTHORG;

	public int getN_AUTHORG() {
		return n_AUTHORG;
	}

	public void setN_AUTHORG(int n_AUTHORG) {
		this.n_AUTHORG = n_AUTHORG;
	}

	private String funCode;

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}
}
