/*
 * One touched row within BEN_LOG_DATAS.pojoList: its bean id, a description, a status and its
 * fields.
 */
package com.brabelor.framework.log.pojo;

import java.util.List;

/** One row a change touched. */
public class BEN_LOG_DATA_POJOS {

	private String beanId;
	private String desc;
	/**
	 * Holds field beans such as those that LogArgsSupport.ConverStrToMap returns; null until set.
	 */
	private List<BEN_LOG_DATA_FIELD_INFO> fieldList;

	public String getBeanId() {
		return beanId;
	}

	public void setBeanId(String beanId) {
		this.beanId = beanId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public List<BEN_LOG_DATA_FIELD_INFO> getFieldList() {
		return fieldList;
	}

	public void setFieldList(List<BEN_LOG_DATA_FIELD_INFO> fieldList) {
		this.fieldList = fieldList;
	}

	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
