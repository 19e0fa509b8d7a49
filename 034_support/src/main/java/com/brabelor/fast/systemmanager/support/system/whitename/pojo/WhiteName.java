/*
 * Carries one entry made of an IP, a system id, a system name and a MAC value, all strings, on top
 * of ParamPojo. None of the setters validate or normalise their input, so null or malformed values
 * are stored unchanged.
 */
package com.brabelor.fast.systemmanager.support.system.whitename.pojo;

import com.brabelor.framework.api.common.co.ParamPojo;

public class WhiteName extends ParamPojo {

	private static final long serialVersionUID = 1L;
	
	private String c_IP;
	private String c_SYS_ID;
	private String c_SYS_NAME;
	private String c_MAC;
	
	public String getC_IP() {
		return c_IP;
	}
	public void setC_IP(String c_IP) {
		this.c_IP = c_IP;
	}
	public String getC_SYS_ID() {
		return c_SYS_ID;
	}
	public void setC_SYS_ID(String c_SYS_ID) {
		this.c_SYS_ID = c_SYS_ID;
	}
	public String getC_SYS_NAME() {
		return c_SYS_NAME;
	}
	public void setC_SYS_NAME(String c_SYS_NAME) {
		this.c_SYS_NAME = c_SYS_NAME;
	}
	public String getC_MAC() {
		return c_MAC;
	}
	public void setC_MAC(String c_MAC) {
		this.c_MAC = c_MAC;
	}
	
	

}
