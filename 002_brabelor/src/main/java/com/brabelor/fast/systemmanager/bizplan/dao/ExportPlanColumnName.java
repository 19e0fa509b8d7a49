package com.brabelor.fast.systemmanager.bizplan.dao;

/**
 * Maps export-plan field names to the columns of T_S_BUSINESS_PLAN. Entries with "" have no column
 * of their own.
 */
public enum ExportPlanColumnName {

    c_PLAN_CODE("C_PLAN_CODE")
    ,c_PLAN_NAME("C_PLAN_NAME")
    ,c_ITEM_CODE("C_ITEM_CODE")
    ,c_PLAN_TYPE("C_PLAN_TYPE")
    ,c_DESC("C_DESC")
    ,itemList("")
    ,id("C_IDEN")
    ,auditState("N_CHECK_STATE")
    ,modifier("C_UPDATE_BY")
    ,modifyDate("C_UPDATE_TIME")
    ,operator("C_CHECK_BY")
    ,auditDate("C_CHECK_TIME")
    ,endUseDate("")
    ,startUseDate("");

    private String value;

    ExportPlanColumnName(String value){
        this.value = value;
    }

    /**
     * Returns the mapped column name, so string concatenation yields the column, not the constant
     * name.
     */
    @Override
    public String toString() {
        return value.toString();
    }
}
