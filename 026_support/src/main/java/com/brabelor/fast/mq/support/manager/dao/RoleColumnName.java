/*
 * Each constant names a role property and carries the column name that toString returns; id maps
 * to C_IDEN.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum RoleColumnName {
    c_POST_CODE("c_POST_CODE"),
    c_POST_NAME("c_POST_NAME"),
    c_DV_POST_TYPE("c_DV_POST_TYPE"),
    n_CHECK_STATE("n_CHECK_STATE"),
    c_CHECK_BY("c_CHECK_BY"),
    c_CHECK_TIME("c_CHECK_TIME"),
    c_UPDATE_BY("c_UPDATE_BY"),
    c_UPDATE_TIME("c_UPDATE_TIME"),
    c_DESC("c_DESC"),
    id("C_IDEN");
    private String value;
    private RoleColumnName(String value){
        this.value=value;
    }

    public String toString(){
        return value.toString();

    }

}
