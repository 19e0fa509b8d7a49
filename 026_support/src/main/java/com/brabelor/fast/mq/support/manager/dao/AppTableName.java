/*
 * Holds the single table name V_S_MG_APP, returned by toString.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum AppTableName {
	tableInfo("V_S_MG_APP");

    private String value;
    AppTableName(String _value){
        this.value=_value;
    }
    public String toString(){
        return value.toString();
    }
}
