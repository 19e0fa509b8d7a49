/*
 * Each constant's name is a DeployGroup property and its value the column. toString returns the
 * value, so a constant placed in string concatenation yields the column; for example, n_ORDER
 * gives N_ORDER.
 */
package com.brabelor.uco.manage.dao;

/**
 * Columns of T_S_DEPLOY_GROUP by DeployGroup property name; toString gives the column.
 */
public enum DeployGroupColumnName {
    id("C_IDEN")
    ,c_TYPE("C_TYPE")
    ,c_TYPE_RIGHT("C_TYPE_RIGHT")
    ,c_GROUP_CODE("C_GROUP_CODE")
    ,c_GROUP_CODE_P("C_GROUP_CODE_P")
    ,c_GROUP_NAME("C_GROUP_NAME")
    ,c_UPDATE_BY("C_UPDATE_BY")
    ,c_UPDATE_TIME("C_UPDATE_TIME")
    ,c_CREATE_BY("C_CREATE_BY")
    ,c_CREATE_TIME("C_CREATE_TIME")
    ,n_ORDER("N_ORDER")
    ;
    private String value;
    DeployGroupColumnName(String value){
        this.value=value;
    }

    @Override
    public String toString(){
        return value;
    }
}
