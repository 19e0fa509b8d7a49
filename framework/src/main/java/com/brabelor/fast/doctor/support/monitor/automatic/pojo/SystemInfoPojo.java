/*
 * Carries one host-state sample as five text fields with plain accessors, returned by
 * ISystemInfoMonitorService.queryCurrentSystemInfo. Date and time sit in separate strings and are
 * never parsed here, so ordering samples needs both fields. c_NODE_DATA holds all the sampled
 * values in one string, laid out however its writer chose.
 */
package com.brabelor.fast.doctor.support.monitor.automatic.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

/** One sample of a host's state: node name and address, date and time of the sample, and the sampled values (text). */
public class SystemInfoPojo extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String c_NODE_NAME;
	private String c_NODE_IP;
	private String c_NODE_DATE;
	private String c_NODE_TIME;
	private String c_NODE_DATA;

	public String getC_NODE_NAME() {
		return c_NODE_NAME;
	}

	public void setC_NODE_NAME(String c_NODE_NAME) {
		this.c_NODE_NAME = c_NODE_NAME;
	}

	public String getC_NODE_IP() {
		return c_NODE_IP;
	}

	public void setC_NODE_IP(String c_NODE_IP) {
		this.c_NODE_IP = c_NODE_IP;
	}

	public String getC_NODE_DATE() {
		return c_NODE_DATE;
	}

	public void setC_NODE_DATE(String c_NODE_DATE) {
		this.c_NODE_DATE = c_NODE_DATE;
	}

	public String getC_NODE_TIME() {
		return c_NODE_TIME;
	}

	public void setC_NODE_TIME(String c_NODE_TIME) {
		this.c_NODE_TIME = c_NODE_TIME;
	}

	public String getC_NODE_DATA() {
		return c_NODE_DATA;
	}

	public void setC_NODE_DATA(String c_NODE_DATA) {
		this.c_NODE_DATA = c_NODE_DATA;
	}

}
