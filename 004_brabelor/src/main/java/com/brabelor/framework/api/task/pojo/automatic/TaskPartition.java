package com.brabelor.framework.api.task.pojo.automatic;

import com.brabelor.framework.api.common.co.BaseBean;

public class TaskPartition extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String paramValues;
	private String partitionParamCode;
	private String partitionType;
	private String tagsMap;

	public String getParamValues() {
		return paramValues;
	}

	public void setParamValues(String paramValues) {
		this.paramValues = paramValues;
	}

	public String getPartitionParamCode() {
		return partitionParamCode;
	}

	public void setPartitionParamCode(String partitionParamCode) {
		this.partitionParamCode = partitionParamCode;
	}

	public String getPartitionType() {
		return partitionType;
	}

	public void setPartitionType(String partitionType) {
		this.partitionType = partitionType;
	}

	public String getTagsMap() {
		return tagsMap;
	}

	public void setTagsMap(String tagsMap) {
		this.tagsMap = tagsMap;
	}


}
