package com.brabelor.fast.task.monitor.rest.service.pojo;

/** The answer of a monitor control call: code 0 done, otherwise not done, with its message. */
public class MonitorResponse {

	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
