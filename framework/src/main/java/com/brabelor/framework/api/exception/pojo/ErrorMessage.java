/*
 * Serializable holder of a coded client error: message code and its group, a priority flag,
 * function, type, and named arguments for the message text.
 */
package com.brabelor.framework.api.exception.pojo;

import java.io.Serializable;
import java.util.Map;

/** A coded error for the client: message code, its group, function, type, and the arguments of its text. */
public class ErrorMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String infoGroup;
	/**
	 * Primitive boolean, so false unless set.
	 */
	private boolean priority;
	private String fun;
	private String type;
	/**
	 * Keyed by argument name; null until set, so readers must allow for a missing map.
	 */
	private Map<String, String> args;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getInfoGroup() {
		return infoGroup;
	}

	public void setInfoGroup(String infoGroup) {
		this.infoGroup = infoGroup;
	}

	public boolean isPriority() {
		return priority;
	}

	public void setPriority(boolean priority) {
		this.priority = priority;
	}

	public String getFun() {
		return fun;
	}

	public void setFun(String fun) {
		this.fun = fun;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Map<String, String> getArgs() {
		return args;
	}

	public void setArgs(Map<String, String> args) {
		this.args = args;
	}
}
