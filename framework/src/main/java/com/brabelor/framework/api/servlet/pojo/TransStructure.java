/*
 * Holds one service call: names of interface, implementation and method, the service type, a
 * server flag, the function codes of the call and of the request, and the parameters in two forms.
 * paraAssemble keeps them as string maps and paraList as TransParas with classes. It has every
 * field of TransferStruct under the same name and type, plus funCode, requestFunCode and paraList;
 * no field is checked.
 */
package com.brabelor.framework.api.servlet.pojo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/** A decoded service call: interface (className), implementation, method, service type, function codes and the typed parameters. */
public class TransStructure implements Serializable {

	private static final long serialVersionUID = 1L;

	private String className;
	private String implClassName;
	private String methodName;
	private String serviceType;
	/**
	 * A string flag rather than a boolean; its values are not checked here.
	 */
	private String isFromServer;
	private String funCode;
	private String requestFunCode;
	/**
	 * The parameters as received, as string maps, kept beside the typed paraList.
	 */
	private List<HashMap<String, String>> paraAssemble;
	/**
	 * TransParas keeps its two Class fields transient, so after Java serialization each entry
	 * keeps only its value, type name and flags, and the classes must be resolved again.
	 */
	private List<TransParas> paraList;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getImplClassName() {
		return implClassName;
	}

	public void setImplClassName(String implClassName) {
		this.implClassName = implClassName;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getIsFromServer() {
		return isFromServer;
	}

	public void setIsFromServer(String isFromServer) {
		this.isFromServer = isFromServer;
	}

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public String getRequestFunCode() {
		return requestFunCode;
	}

	public void setRequestFunCode(String requestFunCode) {
		this.requestFunCode = requestFunCode;
	}

	public List<HashMap<String, String>> getParaAssemble() {
		return paraAssemble;
	}

	public void setParaAssemble(List<HashMap<String, String>> paraAssemble) {
		this.paraAssemble = paraAssemble;
	}

	public List<TransParas> getParaList() {
		return paraList;
	}

	public void setParaList(List<TransParas> paraList) {
		this.paraList = paraList;
	}
}
