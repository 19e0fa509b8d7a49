/*
 * Plain bean for one node's resource snapshot: its identity (node name, address, host, OS), a
 * SystemStatus level, CPU, nc and thread figures, and the time of the last update. The figures mix
 * types: nc counts are ints with a double usage, while thread counts are strings with a double
 * usage.
 */
package com.brabelor.fast.monitor.dashBoard.systemResource.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** 一个节点的系统资源与状态(CPU、内存、线程) */
public class SystemResource extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String nodeName;
	private String address;
	private String hostName;
	private String osName;
	private SystemStatus status;
	/**
	 * A double with no range checked here, so the class itself does not fix the scale of the
	 * value.
	 */
	private double cpuUse;
	private int ncMax;
	private int ncCurrent;
	private double ncUse;
	/**
	 * Thread counts are strings even though threadUse is numeric, so they must be parsed before
	 * any comparison.
	 */
	private String threadCurrentCount;
	private String threadMaxCount;
	private double threadUse;
	private String lastUpdateTime;

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getOsName() {
		return osName;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}

	public SystemStatus getStatus() {
		return status;
	}

	public void setStatus(SystemStatus status) {
		this.status = status;
	}

	public double getCpuUse() {
		return cpuUse;
	}

	public void setCpuUse(double cpuUse) {
		this.cpuUse = cpuUse;
	}

	public int getNcMax() {
		return ncMax;
	}

	public void setNcMax(int ncMax) {
		this.ncMax = ncMax;
	}

	public int getNcCurrent() {
		return ncCurrent;
	}

	public void setNcCurrent(int ncCurrent) {
		this.ncCurrent = ncCurrent;
	}

	public double getNcUse() {
		return ncUse;
	}

	public void setNcUse(double ncUse) {
		this.ncUse = ncUse;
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

	public double getThreadUse() {
		return threadUse;
	}

	public void setThreadUse(double threadUse) {
		this.threadUse = threadUse;
	}

	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	/** 节点状态 */
	public enum SystemStatus {
		/**
		 * Constant names are used as they stand, so valueOf and any stored status text must spell
		 * them exactly this way.
		 */
		OK, WANNING, DANGER, UNVALIABLE
	}
}
