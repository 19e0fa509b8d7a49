package com.brabelor.framework.task.parameta.dao;

/**
 * Columns of the parameter definition table T_T_PARAM_META (the parameters a task item declares).
 */
public enum ParamMetaColumnName {
    id("C_PARAM_ID"),
    item("C_ITEM_ID"),
    key("C_KEY"),
    code("C_CODE"),
    type("C_TYPE"),
    name("C_NAME");

    private String column;

    ParamMetaColumnName(final String column) {
        this.column = column;
    }

    @Override
    public String toString() {
        return column;
    }
}
