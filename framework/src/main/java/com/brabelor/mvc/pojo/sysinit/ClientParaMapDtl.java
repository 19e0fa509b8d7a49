package com.brabelor.mvc.pojo.sysinit;

import java.io.Serializable;

/** A client parameter type mapped to its server class: the client type name and the server class name. */
public class ClientParaMapDtl implements Serializable {

	private static final long serialVersionUID = 1L;

	private String paraClass;
	private String serverCode;

	public String getParaClass() {
		return paraClass;
	}

	public void setParaClass(String paraClass) {
		this.paraClass = paraClass;
	}

	public String getServerCode() {
		return serverCode;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}
}
