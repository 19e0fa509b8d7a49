package com.brabelor.fast.right.operrela.dao;

/**
 * Columns of T_S_OG_RELA: constant names are the pojo property names (for valueOf), values the column names.
 */
public enum OperRelaColumnName {
    c_OG_CODE("C_OG_CODE"),
    c_DV_OPER_TYPE("C_DV_OPER_TYPE"),
    c_DESC("C_DESC"),
    id("C_IDEN");

    private String value;

    OperRelaColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
