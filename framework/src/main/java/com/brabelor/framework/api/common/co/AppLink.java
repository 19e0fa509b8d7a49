/*
 * Holds one network address of an application: ip, port, web context and link type, all as
 * strings, like the address fields of Application.
 */
package com.brabelor.framework.api.common.co;

import com.brabelor.framework.api.common.co.BasePojo;

/** An address of an application (T_S_APP_LINK). */
public class AppLink extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String ip;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * The port is a string, so no numeric range is checked here.
	 */
	private String port;

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	private String webContent;

	public String getWebContent() {
		return webContent;
	}

	public void setWebContent(String webContent) {
		this.webContent = webContent;
	}

	private String linkType;

	public String getLinkType() {
		return linkType;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}
}
