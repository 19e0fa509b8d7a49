/*
 * Column names for dispatch history rows, returned by toString. DispatchHisSqlBuilder looks
 * constants up by exact name through valueOf, and its filters compare against name() ignoring
 * case, so renaming a constant changes which property and filter names are accepted.
 */
package com.brabelor.fast.task.schedulingscheme.dao;

public enum DispatchHisColumnName {

    c_PLAN_CODE("C_PLAN_CODE"),

    c_PLAN_NAME("C_PLAN_NAME"),

    c_PLAN_CODE_P("C_PLAN_CODE_P"),

    c_FUN_CODE("C_FUN_CODE"),

    c_ITEM_CODE("C_ITEM_CODE"),

    c_ITEM_NAME("C_ITEM_NAME"),

    c_ITEM_CODE_P("C_ITEM_CODE_P"),

    n_ENABLE("N_ENABLE"),

    n_Order("N_ORDER"),

    n_Plan_Order("N_PLAN_ORDER"),

    n_Shared("N_SHARED"),

    c_AUTO_EXECUTE("C_AUTO_EXECUTE"),

    c_HDAY_CODE("C_HDAY_CODE"),

    n_DAYS_OFFSET("N_DAYS_OFFSET"),

    c_DESC("C_DESC"),

    c_DATA_IDF("C_DATA_IDF"),

    operator("C_CHECK_BY"),

    auditDate("C_CHECK_TIME"),

    modifier("C_UPDATE_BY"),

    modifyDate("C_UPDATE_TIME"),

    auditState("N_CHECK_STATE"),

    id("C_IDEN"),

    /**
     * Empty column string, so toString returns an empty value.
     */
    c_SHOW_ITEM(""),

    /**
     * Constants from here to c_REMARKS have no counterpart in DispatchColumnName.
     */
    d_EXECUTE_DATE("D_EXECUTE_DATE"),

    c_USER_CODE("C_USER_CODE"),

    c_EXECUTE_STATE("C_EXECUTE_STATE"),

    c_EXECUTE_OPER_CODE("C_EXECUTE_OPER_CODE"),

    c_EXEC_TYPE("C_EXEC_TYPE"),

    d_BIZ_START_TIME("D_BIZ_START_TIME"),

    d_BIZ_END_TIME("D_BIZ_END_TIME"),

    c_END_TIME("C_END_TIME"),

    c_REMARKS("C_REMARKS"),

    c_Task_Category("C_TASK_CATEGORY");

    private String value;

    private DispatchHisColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }

}
