/*
 * Plain data holder for an archived index result, with getters and setters and no logic.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** One archived (scheduled) result of an index for one day. */
public class MonitorArchive extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String indexCode;
	private String indexName;
	/**
	 * Address and port stored with the result; port is an Integer, so it may be left null.
	 */
	private String ipAddress;
	private Integer port;
	/**
	 * Kept as a String, and no date format is enforced here.
	 */
	private String archivedDate;
	/**
	 * Any type, so callers must know what they stored and cast it when reading.
	 */
	private Object result;

	public String getIndexCode() {
		return indexCode;
	}

	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public String getArchivedDate() {
		return archivedDate;
	}

	public void setArchivedDate(String archivedDate) {
		this.archivedDate = archivedDate;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}
}
