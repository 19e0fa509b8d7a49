/*
 * Holds one thread of a node with every field, including id, priority and the daemon flag, as a
 * string. Numeric or boolean use therefore needs parsing first, and comparing "10" with "9" as
 * text orders them wrongly.
 */
package com.brabelor.fast.runtime.support.monitor.system.pojo;

import java.io.Serializable;

/** One thread of a node (THREAD_INFO_KEY), as its monitoring page reports it. */
public class ThreadInfo implements Serializable {

	/**
	 * The version id is fixed, so Java serialisation does not derive it from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String state;
	private String priority;
	/**
	 * The daemon flag is text, such as "true", not a boolean.
	 */
	private String daemon;
	/**
	 * cpuTimeMillis and userTimeMillis are milliseconds held as text.
	 */
	private String cpuTimeMillis;
	private String userTimeMillis;
	/**
	 * globalThreadCount is a field of each thread row, not a single value held per node.
	 */
	private String globalThreadCount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getDaemon() {
		return daemon;
	}

	public void setDaemon(String daemon) {
		this.daemon = daemon;
	}

	public String getCpuTimeMillis() {
		return cpuTimeMillis;
	}

	public void setCpuTimeMillis(String cpuTimeMillis) {
		this.cpuTimeMillis = cpuTimeMillis;
	}

	public String getUserTimeMillis() {
		return userTimeMillis;
	}

	public void setUserTimeMillis(String userTimeMillis) {
		this.userTimeMillis = userTimeMillis;
	}

	public String getGlobalThreadCount() {
		return globalThreadCount;
	}

	public void setGlobalThreadCount(String globalThreadCount) {
		this.globalThreadCount = globalThreadCount;
	}
}
