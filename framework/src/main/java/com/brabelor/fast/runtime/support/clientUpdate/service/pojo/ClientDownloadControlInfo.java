package com.brabelor.fast.runtime.support.clientUpdate.service.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A download slot of T_S_CLIENT_UPDATE: the client MAC (C_MAC) and its start time in ms (C_TIME). */
public class ClientDownloadControlInfo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_mac;
	private String c_time;

	public String getC_mac() {
		return c_mac;
	}

	public void setC_mac(String c_mac) {
		this.c_mac = c_mac;
	}

	public String getC_time() {
		return c_time;
	}

	public void setC_time(String c_time) {
		this.c_time = c_time;
	}
}
