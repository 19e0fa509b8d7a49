/*
 * Holds a server code, name, class and method as four strings; ServerMode keeps one of these
 * beside a SqlConfig. c_SERVER_CLASS and c_SERVER_METHOD are only text here; no reflection or
 * invocation happens in this type.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme;

import com.brabelor.framework.api.common.co.BasePojo;

public class ElemServer extends BasePojo {
	private String c_SERVER_CODE;

	public String getC_SERVER_CODE() {
		return c_SERVER_CODE;
	}

	public void setC_SERVER_CODE(String c_SERVER_CODE) {
		this.c_SERVER_CODE = c_SERVER_CODE;
	}

	/**
	 * Declared after the first accessor pair; field placement has no effect in Java.
	 */
	private String c_SERVER_NAME;

	private String c_SERVER_CLASS;

	private String c_SERVER_METHOD;

	public String getC_SERVER_NAME() {
		return c_SERVER_NAME;
	}

	public void setC_SERVER_NAME(String c_SERVER_NAME) {
		this.c_SERVER_NAME = c_SERVER_NAME;
	}

	public String getC_SERVER_CLASS() {
		return c_SERVER_CLASS;
	}

	public void setC_SERVER_CLASS(String c_SERVER_CLASS) {
		this.c_SERVER_CLASS = c_SERVER_CLASS;
	}

	public String getC_SERVER_METHOD() {
		return c_SERVER_METHOD;
	}

	public void setC_SERVER_METHOD(String c_SERVER_METHOD) {
		this.c_SERVER_METHOD = c_SERVER_METHOD;
	}
}
