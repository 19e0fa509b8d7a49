/*
 * Extends the framework Param with three strings: code, methodName and value.
 * I_SystemRegester.getParams returns lists of this type, so these are the values a registering
 * system supplies for each parameter.
 */
package com.brabelor.fast.task.support.task.pojo;

import com.brabelor.framework.api.task.xmlPojo.Param;

public class TransTaskParam extends Param {

	private static final long serialVersionUID = 1L;

	private String code;
	private String methodName;
	private String value;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}


	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
}
