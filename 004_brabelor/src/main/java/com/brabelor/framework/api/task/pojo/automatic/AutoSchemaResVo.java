/*
 * Reverse view of AutoSchemaVo: one autoIntCode with the owning scheme codes as plain strings. The
 * list is null until set and is kept by reference.
 */
package com.brabelor.framework.api.task.pojo.automatic;

import java.util.List;

import com.brabelor.framework.api.common.co.BaseBean;

/** An interface and the clearing schemes it belongs to. */
public class AutoSchemaResVo extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String autoIntCode;
	private List<String> schemaList;

	public String getAutoIntCode() {
		return autoIntCode;
	}

	public void setAutoIntCode(String autoIntCode) {
		this.autoIntCode = autoIntCode;
	}

	public List<String> getSchemaList() {
		return schemaList;
	}

	public void setSchemaList(List<String> schemaList) {
		this.schemaList = schemaList;
	}
}
