package com.brabelor.framework.api.common.co;

import java.io.Serializable;

/** The answer of the interceptors run before a service method: "Success" lets the call go on, otherwise execMessage says why not. */
public class InterceptorRes implements Serializable {

	private static final long serialVersionUID = 1L;

	private String execRes;
	private String execMessage;

	public String getExecRes() {
		return execRes;
	}

	public void setExecRes(String execRes) {
		this.execRes = execRes;
	}

	public String getExecMessage() {
		return execMessage;
	}

	public void setExecMessage(String execMessage) {
		this.execMessage = execMessage;
	}
}
