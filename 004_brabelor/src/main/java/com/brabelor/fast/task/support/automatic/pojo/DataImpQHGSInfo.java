/*
 * Pairs a qhgs string with a port string through plain accessors; both are null until set and
 * neither is checked.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class DataImpQHGSInfo extends BasePojo {

	private static final long serialVersionUID = -7385652219113940653L;

	private String qhgs;// 前缀后缀
	private String port; // 组合代码

	public String getQhgs() {
		return qhgs;
	}

	public void setQhgs(String qhgs) {
		this.qhgs = qhgs;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

}
