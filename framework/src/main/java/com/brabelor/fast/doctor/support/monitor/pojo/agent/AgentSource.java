/*
 * Identifies a reporting node for IMonitorAgentService.monitor. The port is kept as text, so it is
 * neither range-checked nor required to be set.
 */
package com.brabelor.fast.doctor.support.monitor.pojo.agent;

/** The node an agent reports from. */
public class AgentSource {

	private String hostName;
	private String ip;
	private String port;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}
}
