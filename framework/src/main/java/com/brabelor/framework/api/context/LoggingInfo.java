/*
 * Holds who is acting and from which client machine, for operation logging: the user's code, name
 * and User object, the post, the authorised organisation, and the client's address, name, MAC and
 * Windows user. It is serializable and cloneable, so a copy can be kept or passed on.
 * getLoggingUserPostCode and setLoggingUserPostCode reach the same post field as
 * getLoggingPostCode.
 */
package com.brabelor.framework.api.context;

import com.brabelor.framework.api.common.co.User;

/** Who does what, for the operation logs of the current thread. */
public class LoggingInfo implements java.io.Serializable, Cloneable {

	/**
	 * Fixed at 1, so serialized copies stay readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String loggingPostCode;
	private String clientPCAddr;
	private String clientPCName;
	private String clientMacAddr;

	private String loggingUserCode;
	private String loggingUserName;
	private User logUser;
	/** The authorised organisation the login works for; null for all. */
	private String authOrgCode;

	public String getAuthOrgCode() {
		return authOrgCode;
	}

	public void setAuthOrgCode(String authOrgCode) {
		this.authOrgCode = authOrgCode;
	}

	public User getLogUser() {
		return logUser;
	}

	public void setLogUser(User logUser) {
		this.logUser = logUser;
	}

	/**
	 * super.clone gives a shallow copy. The strings are shared, which is harmless because they are
	 * immutable, but logUser points to the same User object in both copies. The catch cannot fire
	 * because the class implements Cloneable; it only turns the checked exception into an
	 * unchecked one.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getLoggingUserCode() {
		return loggingUserCode;
	}

	public void setLoggingUserCode(String loggingUserCode) {
		this.loggingUserCode = loggingUserCode;
	}

	public String getLoggingUserName() {
		return loggingUserName;
	}

	public void setLoggingUserName(String loggingUserName) {
		this.loggingUserName = loggingUserName;
	}

	public String getLoggingPostCode() {
		return loggingPostCode;
	}

	public void setLoggingPostCode(String loggingPostCode) {
		this.loggingPostCode = loggingPostCode;
	}

	public String getClientPCAddr() {
		return clientPCAddr;
	}

	public void setClientPCAddr(String clientPCAddr) {
		this.clientPCAddr = clientPCAddr;
	}

	public String getClientPCName() {
		return clientPCName;
	}

	public void setClientPCName(String clientPCName) {
		this.clientPCName = clientPCName;
	}

	public String getClientMacAddr() {
		return clientMacAddr;
	}

	public void setClientMacAddr(String clientMacAddr) {
		this.clientMacAddr = clientMacAddr;
	}

	/** The post the user logged in under (as getLoggingPostCode). */
	public String getLoggingUserPostCode() {
		return getLoggingPostCode();
	}

	/**
	 * Writes loggingPostCode, so a value set here is what getLoggingPostCode returns.
	 */
	public void setLoggingUserPostCode(String loggingUserPostCode) {
		setLoggingPostCode(loggingUserPostCode);
	}

	/** The client's Windows user. */
	private String winUser;

	public String getWinUser() {
		return winUser;
	}

	public void setWinUser(String winUser) {
		this.winUser = winUser;
	}
}
