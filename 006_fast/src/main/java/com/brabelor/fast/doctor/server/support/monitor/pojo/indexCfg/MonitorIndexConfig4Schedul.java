/*
 * Plain data holder with getters and setters only.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg;

import com.brabelor.framework.api.common.co.BasePojo;

/** The archive schedule of an index: its implementation class and cycle. */
public class MonitorIndexConfig4Schedul extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String indexCode;
	/**
	 * The schedule's own code and name, apart from the indexCode of its index.
	 */
	private String code;
	private String name;
	/**
	 * A class name as a String, and nothing here loads it.
	 */
	private String implClass;
	/**
	 * A primitive long, so it is 0 when unset, and no minimum is checked here.
	 */
	private long schedulCycleMs;

	public String getIndexCode() {
		return indexCode;
	}

	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImplClass() {
		return implClass;
	}

	public void setImplClass(String implClass) {
		this.implClass = implClass;
	}

	public long getSchedulCycleMs() {
		return schedulCycleMs;
	}

	public void setSchedulCycleMs(long schedulCycleMs) {
		this.schedulCycleMs = schedulCycleMs;
	}
}
