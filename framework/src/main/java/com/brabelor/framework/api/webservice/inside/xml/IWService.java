/*
 * Holds the connection details of one web service as plain string fields (http, ip, port, server,
 * timeout, wid and wsType), each with a getter and setter. It is serialized through BasePojo. Port
 * and timeout are kept as text, so any caller that needs numbers parses them itself.
 */
package com.brabelor.framework.api.webservice.inside.xml;

import com.brabelor.framework.api.common.co.BasePojo;

/** A web service the platform knows (one T_S_WEBSERVICE row as the service manager lists it). */
public class IWService extends BasePojo {

	private static final long serialVersionUID = 1L;


	private String http;

	public String getHttp() {
		return http;
	}

	public void setHttp(String http) {
		this.http = http;
	}

	private String ip;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	private String port;

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	private String server;

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	private String timeout;

	public String getTimeout() {
		return timeout;
	}

	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}

	private String wid;

	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}

	private String wsType;

	public String getWsType() {
		return wsType;
	}

	public void setWsType(String wsType) {
		this.wsType = wsType;
	}
}
