/*
 * Holds the T_S_MG_SUBAPP table name as one constant whose toString returns it.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum SubscriberAppTableName {
    tableInfo("T_S_MG_SUBAPP");
    private String value;
    private SubscriberAppTableName(String value){
        this.value=value;
    }

    public String toString(){
        return value.toString();

    }

}
