/*
 * Maps BizPlan field names to their database column names, and toString returns the column.
 * Entries with an empty value, such as itemList and the use dates, have no column of their own.
 */
package com.brabelor.fast.systemmanager.bizplan.dao;

public enum BizPlanColumnName {

    c_PLAN_CODE("c_PLAN_CODE")
    ,c_PLAN_NAME("C_PLAN_NAME")
    ,c_PLAN_TYPE("C_PLAN_TYPE")
    ,c_ITEM_CODE("C_ITEM_CODE")
    ,c_SHARE_LEVEL("C_SHARE_LEVEL")
    ,c_USER_CODES("C_USER_CODES")
    ,c_SIGN("C_SIGN")
    ,c_DESC("C_DESC")
    ,c_GROUP_CODE("C_GROUP_CODE")
    ,itemList("")
    ,id("C_IDEN")
    ,modifier("C_UPDATE_BY")
    ,modifyDate("C_UPDATE_TIME")
    ,endUseDate("")
    ,startUseDate("")
    ;
    
    private String value = null;

    BizPlanColumnName(String value){
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
   
}
