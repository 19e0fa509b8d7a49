/*
 * Each constant carries a physical T_S_SEAL_FILE column name, and toString returns that name
 * instead of the constant's own, so a constant concatenated into SQL yields the column.
 */
package com.brabelor.fast.systemmanager.seal.dao;

/**
 * Maps seal-file field names to the columns of T_S_SEAL_FILE.
 */
public enum ElecSealFileColumnName {
    c_SEAL_CODE("C_SEAL_CODE"),
    c_SEAL_NAME("C_SEAL_NAME"),
    c_SEAL_TYPE("C_SEAL_TYPE"),
    c_SEAL_USER("C_SEAL_USER"),
    c_IMG("C_IMG"),
    auditState("N_CHECK_STATE"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    operator("C_CHECK_BY"),
    auditDate("C_CHECK_TIME"),
    id("C_IDEN");

    private String value;

    ElecSealFileColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
