/*
 * Auditable parameter record for one FTP endpoint: name, code, port, IP, user and password. All
 * six are strings that start empty rather than null. It is the argument that the FTP service's
 * testFtp call takes.
 */
package com.brabelor.fast.systemmanager.support.resource.ftp.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

/**
 * FTP配置参数
 * 
 */
public class FtpCfg extends AuditableParamPojo {
	private static final long serialVersionUID = 1L;

	private String c_FTP_NAME = "";

	private String c_FTP_CODE = "";

	/**
	 * The port is held as text, so any numeric check has to happen where the value is used.
	 */
	private String c_PORT = "";

	private String c_IP = "";

	private String c_USER = "";

	private String c_PWD = "";

	public String getC_FTP_NAME() {
		return c_FTP_NAME;
	}

	public void setC_FTP_NAME(String cFTPNAME) {
		c_FTP_NAME = cFTPNAME;
	}

	public String getC_FTP_CODE() {
		return c_FTP_CODE;
	}

	public void setC_FTP_CODE(String cFTPCODE) {
		c_FTP_CODE = cFTPCODE;
	}

	public String getC_PORT() {
		return c_PORT;
	}

	public void setC_PORT(String cPORT) {
		c_PORT = cPORT;
	}

	public String getC_IP() {
		return c_IP;
	}

	public void setC_IP(String cIP) {
		c_IP = cIP;
	}

	public String getC_USER() {
		return c_USER;
	}

	public void setC_USER(String cUSER) {
		c_USER = cUSER;
	}

	public String getC_PWD() {
		return c_PWD;
	}

	public void setC_PWD(String cPWD) {
		c_PWD = cPWD;
	}

	/**
	 * Static accessor that always returns 1, the serialVersionUID. It is not part of the bean's
	 * instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
