/*
 * Bundles the five arguments of ILoginDataService.validate(String, String, String, boolean,
 * boolean) into one serializable object. These are the user, the session, the ucoSession,
 * noPsdLogin and unlocked.
 */
package com.brabelor.platform.support.dataservice.vo;

/** Arguments of a call (validate no psd lock vo). */
public class ValidateNoPsdLockVo implements java.io.Serializable {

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
	 * A primitive boolean, so a fresh instance holds false until set, and an unset value cannot be
	 * told apart from an explicit false.
	 */
	private boolean noPsdLogin;

	public boolean isNoPsdLogin() {
		return noPsdLogin;
	}

	public void setNoPsdLogin(boolean noPsdLogin) {
		this.noPsdLogin = noPsdLogin;
	}

	/**
	 * Defaults to false just like noPsdLogin.
	 */
	private boolean unlocked;

	public boolean isUnlocked() {
		return unlocked;
	}

	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}
}
