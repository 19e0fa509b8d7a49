/*
 * Holds the single table name T_S_MG_APP, returned by toString.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum AppTopicMsgTypeTableName {
	tableInfo("T_S_MG_APP");

    private String value;
    AppTopicMsgTypeTableName(String _value){
        this.value=_value;
    }
    public String toString(){
        return value.toString();
    }
}
