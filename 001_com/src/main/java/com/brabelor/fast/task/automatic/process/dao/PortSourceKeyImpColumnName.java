/*
 * Column names of the source key import table; each constant's toString returns its column, so id
 * gives C_IDEN and c_FILE_NAME gives C_FILE_NAME.
 */
package com.brabelor.fast.task.automatic.process.dao;

public enum PortSourceKeyImpColumnName {

	id("C_IDEN"),
	d_DATE("D_DATE"),
	c_STA_ID("C_STA_ID"),
	c_SOURCE_KEY("C_SOURCE_KEY"),
	c_INTERFACE("C_INTERFACE"),
	c_INTERFACE_GROUP("C_INTERFACE_GROUP"),
	c_STATUS("C_STATUS"),
	c_INSTANCE_ID("C_INSTANCE_ID"),
	c_FILE_NAME("C_FILE_NAME"),
	c_TASK_INSTANCE_ID("C_TASK_INSTANCE_ID");
	;

	private String value;

	private PortSourceKeyImpColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
