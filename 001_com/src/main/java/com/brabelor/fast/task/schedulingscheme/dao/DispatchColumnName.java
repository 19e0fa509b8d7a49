/*
 * Maps the fields of a dispatch plan row to database column names, which toString returns instead
 * of the constant name. Several constant names differ from their columns, e.g. operator gives
 * C_CHECK_BY and id gives C_IDEN.
 */
package com.brabelor.fast.task.schedulingscheme.dao;

public enum DispatchColumnName {

    c_PLAN_CODE("C_PLAN_CODE"),

    c_Enable_Monitor("C_Enable_Monitor"),

    c_Task_Category("C_TASK_CATEGORY"),

    c_PLAN_NAME("C_PLAN_NAME"),

    c_PLAN_CODE_P("C_PLAN_CODE_P"),

    c_FUN_CODE("C_FUN_CODE"),

    c_ITEM_CODE("C_ITEM_CODE"),

    c_ITEM_NAME("C_ITEM_NAME"),

    c_ITEM_CODE_P("C_ITEM_CODE_P"),

    n_ENABLE("N_ENABLE"),

    n_Order("N_ORDER"),

    n_Plan_Order("N_PLAN_ORDER"),

    c_Port_State("C_PORT_STATE"),

    n_Shared("N_SHARED"),

    c_AUTO_EXECUTE("C_AUTO_EXECUTE"),

    c_HDAY_CODE("C_HDAY_CODE"),

    n_DAYS_OFFSET("N_DAYS_OFFSET"),

    c_APPLY_PORT("C_APPLY_PORT"),

    c_DESC("C_DESC"),

    c_DATA_IDF("C_DATA_IDF"),

    operator("C_CHECK_BY"),

    auditDate("C_CHECK_TIME"),

    modifier("C_UPDATE_BY"),

    modifyDate("C_UPDATE_TIME"),

    auditState("N_CHECK_STATE"),

    id("C_IDEN"),

    /**
     * This constant and the three after it carry an empty column string, so toString yields an
     * empty value for them.
     */
    c_SHOW_ITEM(""),

    c_VIEW_USERS(""),

    c_EXECUTE_USER(""),

    taskNavigation("");

    private String value;

    private DispatchColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
