/*
 * Bundles the three arguments of ILoginDataService.validate(String, String, String) into one
 * serializable object: the login user, the session and the ucoSession.
 */
package com.brabelor.platform.support.dataservice.vo;

/** Arguments of a call (validate vo). */
public class ValidateVo implements java.io.Serializable {

	/**
	 * Fixed so serialized forms stay compatible across recompiles.
	 */
	private static final long serialVersionUID = 1L;

	private String loginUser;

	public String getLoginUser() {
		return loginUser;
	}

	public void setLoginUser(String loginUser) {
		this.loginUser = loginUser;
	}

	private String session;

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	private String ucoSession;

	public String getUcoSession() {
		return ucoSession;
	}

	public void setUcoSession(String ucoSession) {
		this.ucoSession = ucoSession;
	}
}
