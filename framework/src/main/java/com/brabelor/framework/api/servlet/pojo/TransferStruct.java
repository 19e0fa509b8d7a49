/*
 * The shape a client's call request takes: interface, implementation and method names, the service
 * type, a server flag and the parameters as string maps. Its six fields match the first six of
 * TransStructure by name and type, without function codes or typed parameters, so values can be
 * copied across by name.
 */
package com.brabelor.framework.api.servlet.pojo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/** A service call in the client JSON form: interface, implementation, method, service type (NEW_SVC …) and the parameters as paraType/paraValue(/collectionType) maps. */
public class TransferStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	private String className;
	private String implClassName;
	private String methodName;
	private String serviceType;
	/**
	 * A string flag rather than a boolean, unchecked here.
	 */
	private String isFromServer;
	/**
	 * Each map describes one parameter under string keys; its value stays a string, so turning it
	 * into a typed argument is left to the reader.
	 */
	private List<HashMap<String, String>> paraAssemble;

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

	public List<HashMap<String, String>> getParaAssemble() {
		return paraAssemble;
	}

	public void setParaAssemble(List<HashMap<String, String>> paraAssemble) {
		this.paraAssemble = paraAssemble;
	}
}
