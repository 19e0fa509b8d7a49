/*
 * Immutable result built only through the three factories. These give success with an empty
 * message and no data, success with a message and data, or failure with a message and no data.
 */
package com.brabelor.fast.runtime.login;

/**
 * WebSafeServlet 的返回结果: success, message and data (the captcha image or the SMS answer).
 */
public class WebSafeResult {

	private boolean success;

	private String msg;

	private Object data;

	private WebSafeResult(boolean success, String msg, Object data) {
		this.success = success;
		this.msg = msg;
		this.data = data;
	}

	public static WebSafeResult success() {
		return new WebSafeResult(true, "", null);
	}

	public static WebSafeResult success(String msg, Object data) {
		return new WebSafeResult(true, msg, data);
	}

	public static WebSafeResult fail(String msg) {
		return new WebSafeResult(false, msg, null);
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMsg() {
		return msg;
	}

	public Object getData() {
		return data;
	}
}
