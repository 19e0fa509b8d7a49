package com.brabelor.framework.api.common.co;

/** A configured database link: its code and where it connects. */
public class DbLink extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_CONN_CODE;
	private String c_DB_TYPE;
	private String c_IP;
	private String c_PORT;
	private String c_DB_NAME;
	private String c_USER;
	private String c_PWD;

	public String getC_CONN_CODE() {
		return c_CONN_CODE;
	}

	public void setC_CONN_CODE(String c_CONN_CODE) {
		this.c_CONN_CODE = c_CONN_CODE;
	}

	public String getC_DB_TYPE() {
		return c_DB_TYPE;
	}

	public void setC_DB_TYPE(String c_DB_TYPE) {
		this.c_DB_TYPE = c_DB_TYPE;
	}

	public String getC_IP() {
		return c_IP;
	}

	public void setC_IP(String c_IP) {
		this.c_IP = c_IP;
	}

	public String getC_PORT() {
		return c_PORT;
	}

	public void setC_PORT(String c_PORT) {
		this.c_PORT = c_PORT;
	}

	public String getC_DB_NAME() {
		return c_DB_NAME;
	}

	public void setC_DB_NAME(String c_DB_NAME) {
		this.c_DB_NAME = c_DB_NAME;
	}

	public String getC_USER() {
		return c_USER;
	}

	public void setC_USER(String c_USER) {
		this.c_USER = c_USER;
	}

	public String getC_PWD() {
		return c_PWD;
	}

	public void setC_PWD(String c_PWD) {
		this.c_PWD = c_PWD;
	}
}
