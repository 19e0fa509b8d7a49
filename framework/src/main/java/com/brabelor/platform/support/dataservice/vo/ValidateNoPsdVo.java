/*
 * Bundles the four arguments of ILoginDataService.validate(String, String, String, boolean) into
 * one serializable object; ValidateNoPsdLockVo adds the unlocked flag.
 */
package com.brabelor.platform.support.dataservice.vo;

/** Arguments of a call (validate no psd vo). */
public class ValidateNoPsdVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String user;

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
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

	/**
	 * A primitive boolean, so a fresh instance holds false, and a caller that never sets it sends
	 * false.
	 */
	private boolean noPsdLogin;

	public boolean isNoPsdLogin() {
		return noPsdLogin;
	}

	public void setNoPsdLogin(boolean noPsdLogin) {
		this.noPsdLogin = noPsdLogin;
	}
}
