package com.brabelor.mvc.pojo.sysinit;

import java.io.Serializable;

/** A method of a registered service class: its name, the result-join implementation of a plug-in fan-out and the index of the parameter holding the business codes. */
public class ClassesInfoMethod implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String join;
	private String bizCodeParamIndex;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJoin() {
		return join;
	}

	public void setJoin(String join) {
		this.join = join;
	}

	public String getBizCodeParamIndex() {
		return bizCodeParamIndex;
	}

	public void setBizCodeParamIndex(String bizCodeParamIndex) {
		this.bizCodeParamIndex = bizCodeParamIndex;
	}
}
