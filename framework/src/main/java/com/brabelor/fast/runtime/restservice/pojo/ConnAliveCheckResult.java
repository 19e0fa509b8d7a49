package com.brabelor.fast.runtime.restservice.pojo;

import java.io.Serializable;

/** Answer of the liveness probes: result code 000000 and resultMsg "true" or "false". */
public class ConnAliveCheckResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String result;
	private String resultMsg;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
}
