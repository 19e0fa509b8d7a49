/*
 * Maps each DeployItem property to its T_S_DEPLOY_ITEM column. toString returns the column, so
 * c_DATA_CODE concatenated into SQL gives C_DATA_CODE. The property id is the only name that
 * differs from its column, C_IDEN.
 */
package com.brabelor.uco.manage.dao;

/**
 * Columns of T_S_DEPLOY_ITEM by DeployItem property name; toString gives the column.
 */
public enum DeployItemColumnName {
    id("C_IDEN")
    ,c_CODE("C_CODE")
    ,c_NAME("C_NAME")
    ,c_TYPE("C_TYPE")
    ,c_TYPE_RIGHT("C_TYPE_RIGHT")
    ,c_DATA_ID("C_DATA_ID")
    ,c_DATA_CODE("C_DATA_CODE")
    ,c_DATA_NAME("C_DATA_NAME")
    ,c_STATUS("C_STATUS")
    ,c_GROUP_CODE("C_GROUP_CODE")
    ,c_UPDATE_BY("C_UPDATE_BY")
    ,c_UPDATE_TIME("C_UPDATE_TIME")
    ,c_CREATE_BY("C_CREATE_BY")
    ,c_CREATE_TIME("C_CREATE_TIME")
    ,n_ORDER("N_ORDER")
    ;
    private String value;
    DeployItemColumnName(String value){
        this.value=value;
    }

    @Override
    public String toString(){
        return value;
    }
}
