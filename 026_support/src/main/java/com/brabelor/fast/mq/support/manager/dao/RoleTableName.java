/*
 * Holds the T_S_POST table name as one constant whose toString returns it.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum RoleTableName {
    tableInfo("T_S_POST");
    private String value;
    private RoleTableName(String value){
        this.value=value;
    }

    public String toString(){
        return value.toString();

    }

}
