/*
 * Pairs a schemaCode with AutoIntVo entries. The list is the caller's own, null until set, and
 * nothing here stops the same autoIntCode from appearing twice.
 */
package com.brabelor.framework.api.task.pojo.automatic;

import java.util.List;

import com.brabelor.framework.api.common.co.BaseBean;

/** A clearing scheme and its interfaces. */
public class AutoSchemaVo extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String schemaCode;
	private List<AutoIntVo> autoIntList;

	public String getSchemaCode() {
		return schemaCode;
	}

	public void setSchemaCode(String schemaCode) {
		this.schemaCode = schemaCode;
	}

	public List<AutoIntVo> getAutoIntList() {
		return autoIntList;
	}

	public void setAutoIntList(List<AutoIntVo> autoIntList) {
		this.autoIntList = autoIntList;
	}
}
