/*
 * Holds the T_S_MG_PUB table name as one constant whose toString returns it.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum PublisherTableName {
    tableInfo("T_S_MG_PUB");
    private String value;
    private PublisherTableName(String value){
        this.value=value;
    }

    public String toString(){
        return value.toString();

    }

}
