/*
 * Maps property names to column names for the app view; toString returns the column, and id maps
 * to C_IDEN.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum AppColumnName {
	id("C_IDEN"),
	c_CODE("c_CODE"),
	c_NAME("c_NAME"),
	c_APPCODE("c_APPCODE");

    private String value;
    AppColumnName(String _value){
        this.value=_value;
    }
    public String toString(){
        return value.toString();
    }
}
