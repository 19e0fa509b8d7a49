/*
 * Maps each property name of an auto-file record to its database column name; toString yields the
 * column text, and AutoFileSqlBuilder looks constants up by property name through valueOf, so
 * constant names must match property spellings exactly.
 */
package com.brabelor.fast.task.automatic.process.file.dao;

public enum AutoFileColumnName {

    id("C_IDEN"),
    c_TASK_ID("C_TASK_ID"),
    c_PROCESS_CODE("C_PROCESS_CODE"),
    c_FILENAME("C_FILENAME"),
    d_DATE("D_DATE"),
    c_SCAN_TIME("C_SCAN_TIME"),
    c_UPDATE_TIME("C_UPDATE_TIME"),
    c_INTERFACE("C_INTERFACE"),
    c_INTERFACE_GROUP("C_INTERFACE_GROUP"),
    n_TYPE("N_TYPE"),
    c_INSTANCE_ID("C_INSTANCE_ID"),
    c_TASK_INSTANCE_ID("C_TASK_INSTANCE_ID");

    private String value;

    private AutoFileColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value.toString();
    }



}
