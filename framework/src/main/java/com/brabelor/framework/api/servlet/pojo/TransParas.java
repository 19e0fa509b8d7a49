package com.brabelor.framework.api.servlet.pojo;

import java.io.Serializable;

/** One parameter of a service call: its value (as the client sent it), its type name and class, and whether it is a list or a base type. */
public class TransParas implements Serializable {

	private static final long serialVersionUID = 1L;

	private Object paraValue;
	private String paraClassStr;
	private transient Class<?> paraClassType;
	private transient Class<?> parentClassType;
	private boolean list;
	private boolean baseType;

	public Object getParaValue() {
		return paraValue;
	}

	public void setParaValue(Object paraValue) {
		this.paraValue = paraValue;
	}

	public String getParaClassStr() {
		return paraClassStr;
	}

	public void setParaClassStr(String paraClassStr) {
		this.paraClassStr = paraClassStr;
	}

	public Class<?> getParaClassType() {
		return paraClassType;
	}

	public void setParaClassType(Class<?> paraClassType) {
		this.paraClassType = paraClassType;
	}

	public Class<?> getParentClassType() {
		return parentClassType;
	}

	public void setParentClassType(Class<?> parentClassType) {
		this.parentClassType = parentClassType;
	}

	public boolean isList() {
		return list;
	}

	public void setList(boolean list) {
		this.list = list;
	}

	public boolean isBaseType() {
		return baseType;
	}

	public void setBaseType(boolean baseType) {
		this.baseType = baseType;
	}

	public String toString() {
		return paraClassStr + "=" + paraValue;
	}
}
