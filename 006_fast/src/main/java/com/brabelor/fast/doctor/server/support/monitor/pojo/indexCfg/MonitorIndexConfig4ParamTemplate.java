/*
 * Plain data holder describing how one parameter of an index is entered and what it starts with,
 * with getters and setters only.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg;

import java.util.LinkedHashMap;
import java.util.List;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexParamInputType;
import com.brabelor.fast.doctor.server.support.monitor.enums.IndexParamType;
import com.brabelor.framework.api.common.co.BasePojo;

/** The template of one index parameter: its input, operations and defaults. */
public class MonitorIndexConfig4ParamTemplate extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String indexCode;
	/**
	 * Key and label are independent strings, and nothing here ties one to the other.
	 */
	private String key;
	private String labelName;
	private String describe;
	/**
	 * Two enums: the parameter's type and its input kind.
	 */
	private IndexParamType type;
	private IndexParamInputType inputType;
	/**
	 * A LinkedHashMap keeps entries in the order they were put, so anything built by iterating it
	 * keeps that order.
	 */
	private LinkedHashMap<String, String> inputValues;
	/**
	 * A class name as a String, and nothing here loads it or checks it against inputValues.
	 */
	private String dataProviderClass;
	/**
	 * Also a LinkedHashMap, so operations keep their insertion order.
	 */
	private LinkedHashMap<String, String> operations;
	/**
	 * Stored as given, and nothing here checks that it is a key of operations.
	 */
	private String defaultOperation;
	/**
	 * A list, so one default can hold several values.
	 */
	private List<String> defaultValue;
	/**
	 * Primitive booleans, so both read false until set.
	 */
	private boolean editAble;
	private boolean required;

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

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public IndexParamType getType() {
		return type;
	}

	public void setType(IndexParamType type) {
		this.type = type;
	}

	public IndexParamInputType getInputType() {
		return inputType;
	}

	public void setInputType(IndexParamInputType inputType) {
		this.inputType = inputType;
	}

	public LinkedHashMap<String, String> getInputValues() {
		return inputValues;
	}

	public void setInputValues(LinkedHashMap<String, String> inputValues) {
		this.inputValues = inputValues;
	}

	public String getDataProviderClass() {
		return dataProviderClass;
	}

	public void setDataProviderClass(String dataProviderClass) {
		this.dataProviderClass = dataProviderClass;
	}

	public LinkedHashMap<String, String> getOperations() {
		return operations;
	}

	public void setOperations(LinkedHashMap<String, String> operations) {
		this.operations = operations;
	}

	public String getDefaultOperation() {
		return defaultOperation;
	}

	public void setDefaultOperation(String defaultOperation) {
		this.defaultOperation = defaultOperation;
	}

	public List<String> getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(List<String> defaultValue) {
		this.defaultValue = defaultValue;
	}

	public boolean isEditAble() {
		return editAble;
	}

	public void setEditAble(boolean editAble) {
		this.editAble = editAble;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}
}
