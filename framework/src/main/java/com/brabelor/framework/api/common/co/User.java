package com.brabelor.framework.api.common.co;

/** A user of the platform. */
public class User extends BasePojo implements com.brabelor.framework.api.common.pi.IUser {

	private static final long serialVersionUID = 1L;
	private String c_USER_PWD;
	private String userPostCode;
	private String c_DV_STATE;
	private String c_IP;
	private String c_ENCRYPT;

	private String c_USER_CODE;
	private String c_USER_NAME;

	public String getC_USER_CODE() {
		return c_USER_CODE;
	}

	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}

	public String getC_USER_NAME() {
		return c_USER_NAME;
	}

	public void setC_USER_NAME(String c_USER_NAME) {
		this.c_USER_NAME = c_USER_NAME;
	}


	public String getC_USER_PWD() {
		return c_USER_PWD;
	}

	public void setC_USER_PWD(String c_USER_PWD) {
		this.c_USER_PWD = c_USER_PWD;
	}

	public String getUserPostCode() {
		return userPostCode;
	}

	public void setUserPostCode(String userPostCode) {
		this.userPostCode = userPostCode;
	}

	public String getC_DV_STATE() {
		return c_DV_STATE;
	}

	public void setC_DV_STATE(String c_DV_STATE) {
		this.c_DV_STATE = c_DV_STATE;
	}

	public String getC_IP() {
		return c_IP;
	}

	public void setC_IP(String c_IP) {
		this.c_IP = c_IP;
	}

	public String getC_ENCRYPT() {
		return c_ENCRYPT;
	}

	public void setC_ENCRYPT(String c_ENCRYPT) {
		this.c_ENCRYPT = c_ENCRYPT;
	}
}
