package com.brabelor.uco.manage.bean;

import java.io.Serializable;

/** Result of a bundle operation for the client: type (success/fail) and message. */
public class MessageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String message;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
