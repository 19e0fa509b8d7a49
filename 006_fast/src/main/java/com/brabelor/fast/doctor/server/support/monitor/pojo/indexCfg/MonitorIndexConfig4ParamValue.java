/*
 * Plain data holder with getters and setters only.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg;

import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;

/** The value of one index parameter, with its operation. */
public class MonitorIndexConfig4ParamValue extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String indexCode;
	/**
	 * The parameter's key within the index named by indexCode.
	 */
	private String key;
	private String name;
	/**
	 * A plain String, not checked against any template here.
	 */
	private String operation;
	/**
	 * A list of strings, while IndexParamValueVo holds its value as one String.
	 */
	private List<String> value;

	public String getIndexCode() {
		return indexCode;
	}

	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public List<String> getValue() {
		return value;
	}

	public void setValue(List<String> value) {
		this.value = value;
	}
}
