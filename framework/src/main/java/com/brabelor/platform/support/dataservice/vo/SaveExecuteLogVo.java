/*
 * Carries a list of BEN_RECORD rows together with a String-to-String map as one serializable
 * argument object.
 */
package com.brabelor.platform.support.dataservice.vo;

import com.brabelor.framework.api.common.co.BEN_RECORD;
/** Arguments of a call (save execute log vo). */
public class SaveExecuteLogVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setBenRecords is called. The setter stores the given list itself, so later
	 * changes by the caller show through.
	 */
	private java.util.List<BEN_RECORD> benRecords;

	public java.util.List<BEN_RECORD> getBenRecords() {
		return benRecords;
	}

	public void setBenRecords(java.util.List<BEN_RECORD> benRecords) {
		this.benRecords = benRecords;
	}

	private java.util.HashMap<String, String> map;

	public java.util.HashMap<String, String> getMap() {
		return map;
	}

	public void setMap(java.util.HashMap<String, String> map) {
		this.map = map;
	}
}
