/*
 * Bundles the three arguments of ILoginDataService.loginOff(String, String, String) into one
 * serializable object, so they can travel as a single call body.
 */
package com.brabelor.platform.support.dataservice.vo;

/** Arguments of a call (login off vo). */
public class LoginOffVo implements java.io.Serializable {

	/**
	 * Kept fixed so serialized instances stay readable after recompiling; changing it makes older
	 * serialized forms fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String userDynamicId;

	public String getUserDynamicId() {
		return userDynamicId;
	}

	public void setUserDynamicId(String userDynamicId) {
		this.userDynamicId = userDynamicId;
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
