package com.brabelor.fast.sso.support.modle;

import java.io.Serializable;

/**
 * Serializable; keep serialVersionUID stable so stored instances still deserialize.
 */
public class LoginInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String principalId;

	private int sessionCount;

	/**
	 * @return the principalId
	 */
	public String getPrincipalId() {
		return principalId;
	}

	/**
	 * @param principalId
	 *            the principalId to set
	 */
	public void setPrincipalId(String principalId) {
		this.principalId = principalId;
	}

	/**
	 * @return the sessionCount
	 */
	public int getSessionCount() {
		return sessionCount;
	}

	/**
	 * @param sessionCount
	 *            the sessionCount to set
	 */
	public void setSessionCount(int sessionCount) {
		this.sessionCount = sessionCount;
	}

}
