/*
 * Returned by I_Auto_Task.queryPartitionTask from the task's parameter map. It names the parameter
 * to split on (partitionParamCode), its values, an int partitionType and a tagsMap from keys to
 * value lists.
 */
package com.brabelor.framework.api.task.pojo.automatic;

import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.BaseBean;

public class TaskPartition extends BaseBean {

	private static final long serialVersionUID = 1L;

	private List<String> paramValues;
	private String partitionParamCode;
	/**
	 * An int that reads 0 when never set, so 0 cannot be told from a missing type.
	 */
	private int partitionType;
	/**
	 * Null until set; the setter keeps the caller's map and lists without copying.
	 */
	private Map<String, List<String>> tagsMap;

	public List<String> getParamValues() {
		return paramValues;
	}

	public void setParamValues(List<String> paramValues) {
		this.paramValues = paramValues;
	}

	public String getPartitionParamCode() {
		return partitionParamCode;
	}

	public void setPartitionParamCode(String partitionParamCode) {
		this.partitionParamCode = partitionParamCode;
	}

	public int getPartitionType() {
		return partitionType;
	}

	public void setPartitionType(int partitionType) {
		this.partitionType = partitionType;
	}

	public Map<String, List<String>> getTagsMap() {
		return tagsMap;
	}

	public void setTagsMap(Map<String, List<String>> tagsMap) {
		this.tagsMap = tagsMap;
	}


}
