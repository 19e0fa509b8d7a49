/*
 * Enum constants that map to database column names; toString returns the upper-case column name,
 * so a constant can be passed straight to ResultSet getters, as CustomFunDao does.
 */
package com.brabelor.fast.atomicdata.customfun.dao;

/**
 * 列名称枚举
 *
 */
public enum CustomFunColumnName {
	c_FUN_CODE("C_FUN_CODE"),
	
	c_FUN_NAME("C_FUN_NAME"),
	
	c_FUN_CODE_P("C_FUN_CODE_P"),
	
	c_DV_APP_CLS("C_DV_APP_CLS"),
	
	n_FUN_TYPE("N_FUN_TYPE"),
	
	n_DEFAULT("N_DEFAULT"),
	
	n_ORDER("N_ORDER"),
	
	c_ICO_FILE("C_ICO_FILE"),
	
	c_PLAN_CODE("C_PLAN_CODE"),
	
	id("C_IDEN");

    private String value;

    private CustomFunColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
