/*
 * Maps properties of app topic message type records to column names, with id mapped to C_IDEN;
 * toString returns the column.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum AppTopicMsgTypeColumnName {
	id("C_IDEN"),
	c_CODE("c_CODE"),
	c_NAME("c_NAME"),
	c_PARENT_CODE("c_PARENT_CODE"),
	c_PARENT_NAME("c_PARENT_NAME"),
	c_TYPE("c_TYPE"),
	c_APPCODE("c_APPCODE"),
	d_UPDATE("d_UPDATE");

    private String value;
    AppTopicMsgTypeColumnName(String _value){
        this.value=_value;
    }
    public String toString(){
        return value.toString();
    }
}
