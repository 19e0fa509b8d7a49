package com.brabelor.framework.model;

/** A call's answer: success flag, message and data. */
public class ResultDto implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private boolean success;
	private String message;
	private Object data;

	public ResultDto() {
		this.success = true;
	}

	/** A failure with its message. */
	public ResultDto(String message) {
		this.message = message;
	}

	/** A success carrying data. */
	public ResultDto(Object data) {
		this.success = true;
		this.data = data;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
