/*
 * Holds a node's host and thread figures as plain strings behind getters and setters with no
 * checks, so each value comes back exactly as it was set.
 */
package com.brabelor.fast.runtime.support.monitor.system.pojo;

import java.io.Serializable;

/** The host data a node reports (HOST_INFO_KEY): names, address, OS, memory as "<n>MB" and CPU use in percent, as text. */
public class SystemInfo implements Serializable {

	/**
	 * Fixed at 1 so serialized instances still read back after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String hostName;
	private String ip;
	/**
	 * The port is text, so it must be parsed before use as a number.
	 */
	private String port;
	private String os;
	private String memory;
	private String memoryUse;
	private String cpuUse;
	/**
	 * Thread counts are text too, so callers must parse them before comparing or summing, and must
	 * handle null because unset fields stay null.
	 */
	private String threadCurrentCount;
	private String threadMaxCount;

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

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getMemory() {
		return memory;
	}

	public void setMemory(String memory) {
		this.memory = memory;
	}

	public String getMemoryUse() {
		return memoryUse;
	}

	public void setMemoryUse(String memoryUse) {
		this.memoryUse = memoryUse;
	}

	public String getCpuUse() {
		return cpuUse;
	}

	public void setCpuUse(String cpuUse) {
		this.cpuUse = cpuUse;
	}

	public String getThreadCurrentCount() {
		return threadCurrentCount;
	}

	public void setThreadCurrentCount(String threadCurrentCount) {
		this.threadCurrentCount = threadCurrentCount;
	}

	public String getThreadMaxCount() {
		return threadMaxCount;
	}

	public void setThreadMaxCount(String threadMaxCount) {
		this.threadMaxCount = threadMaxCount;
	}
}
