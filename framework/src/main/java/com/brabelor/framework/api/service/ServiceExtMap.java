package com.brabelor.framework.api.service;

/** A service a bundle offers for remote calls: implementation id, interface, app code. */
public class ServiceExtMap implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String interfaceName;
	private String appCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

}
