package com.brabelor.framework.api.context;

/** Who does what, for the operation logs of the current thread. */
public class LoggingInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String loggingUserCode;
	private String loggingUserName;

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
}
