/*
 * Column names of the source key batch instance table. toString returns the column, so id gives
 * C_IDEN and c_EXE_STATUS gives C_EXE_STATUS; the constant names differ in case from the columns
 * they map to.
 */
package com.brabelor.fast.task.automatic.process.dao;

public enum PortSourceKeyInstColumnName {

	id("C_IDEN"),//业务数据id    
    d_DATE("D_DATE"),//业务日期
    c_SOURCE_KEY("C_SOURCE_KEY"),
    c_PORT_CODE("C_PORT_CODE"),
    c_PROCESS_CODE("C_PROCESS_CODE"),
    c_PROCESS_NAME("C_PROCESS_NAME"),
    c_EXE_STATUS("C_EXE_STATUS"),
    c_UPDATE_TIME("C_UPDATE_TIME"),
    c_TRIGGER_INST_ID("C_TRIGGER_INST_ID"),
    c_TRIGGER_INST_NAME("C_TRIGGER_INST_NAME"),
    c_PROCESS_BIZ_TIME("C_PROCESS_BIZ_TIME");
	;

	private String value;

	private PortSourceKeyInstColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
