/*
 * Plain data holder with getters and setters only.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.vo;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexParamType;
import com.brabelor.framework.api.common.co.BasePojo;

/** One parameter value of a binding, as the UI shows and saves it. */
public class IndexParamValueVo extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * The value's own code, apart from the indexCode of its index.
	 */
	private String code;
	private String indexCode;
	private String name;
	/**
	 * The operation is free text here, and nothing checks it.
	 */
	private String operation;
	/**
	 * One String, whereas MonitorIndexConfig4ParamValue holds its value as a list of strings.
	 */
	private String value;
	/**
	 * An IndexParamType enum, so only its constants or null fit.
	 */
	private IndexParamType type;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIndexCode() {
		return indexCode;
	}

	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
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

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public IndexParamType getType() {
		return type;
	}

	public void setType(IndexParamType type) {
		this.type = type;
	}
}
