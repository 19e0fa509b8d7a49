package com.brabelor.fast.right.rolerela.dao;

/**
 * Columns of T_S_ROLE_RELA: constant names are the pojo property names (for valueOf), values the column names.
 */
public enum RoleRelaColumnName {
    c_ROLE_CODE("C_ROLE_CODE"),
    c_FUN_CODE("C_FUN_CODE"),
    c_DESC("C_DESC"),
    id("C_IDEN");

    private String value;

    RoleRelaColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
