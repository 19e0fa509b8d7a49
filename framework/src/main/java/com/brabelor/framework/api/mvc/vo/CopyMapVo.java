/*
 * Holds the properties of a copy request as a mutable bean with no checks or defaults; each target
 * takes its own string parameter through the map.
 */
package com.brabelor.framework.api.mvc.vo;

import java.util.HashMap;

/** The body of a copy to the owners of a map. */
public class CopyMapVo {

	private String portCode;

	/**
	 * Declared as HashMap rather than Map, so the setter accepts only a HashMap or a subclass; the
	 * same instance is stored and returned.
	 */
	private HashMap<String, String> portParamsMap;

	private String dataCode;

	private String execProcCode;

	private String checkState;

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	public HashMap<String, String> getPortParamsMap() {
		return portParamsMap;
	}

	public void setPortParamsMap(HashMap<String, String> portParamsMap) {
		this.portParamsMap = portParamsMap;
	}

	public String getDataCode() {
		return dataCode;
	}

	public void setDataCode(String dataCode) {
		this.dataCode = dataCode;
	}

	public String getExecProcCode() {
		return execProcCode;
	}

	public void setExecProcCode(String execProcCode) {
		this.execProcCode = execProcCode;
	}

	public String getCheckState() {
		return checkState;
	}

	public void setCheckState(String checkState) {
		this.checkState = checkState;
	}
}
