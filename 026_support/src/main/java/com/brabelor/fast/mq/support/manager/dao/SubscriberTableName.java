/*
 * Holds the T_S_MG_SUB table name as one constant whose toString returns it.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum SubscriberTableName {
    tableInfo("T_S_MG_SUB");
    private String value;
    private SubscriberTableName(String value){
        this.value=value;
    }

    public String toString(){
        return value.toString();

    }

}
