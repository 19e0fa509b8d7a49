/*
 * Maps each property name to its column. toString gives the column text, so a constant placed in
 * SQL yields the column, and valueOf with an exact, case-sensitive property name finds the
 * constant.
 */
package com.brabelor.fast.task.automatic.process.exclusive.dao;

/**
 * Columns of T_T_AUTO_PROCESS_EXCLUSIVE by the property names of AutoExclusiveProcess.
 */
public enum AutomaticProcessExclusiveColumnName {

    id("C_IDEN"),

    processExclusiveCodes("C_PROCODES_EXCLUSIVE"),

    processExclusiveNames("C_PROCODES_EXCLUSIVE_NAME"),

    operator("C_CHECK_BY"),

    auditDate("C_CHECK_TIME"),

    modifier("C_UPDATE_BY"),

    modifyDate("C_UPDATE_TIME"),

    auditState("N_CHECK_STATE");

    private String value;

    private AutomaticProcessExclusiveColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
