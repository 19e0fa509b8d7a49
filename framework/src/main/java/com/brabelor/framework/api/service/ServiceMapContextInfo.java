package com.brabelor.framework.api.service;

import java.io.Serializable;

/** A service map as the context dump shows it. */
public class ServiceMapContextInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String interfaceName;

	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}
}
