/*
 * Each constant names a subscriber-app property and carries the column name that toString returns;
 * id maps to C_IDEN.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum SubscriberAppColumnName {
    id("C_IDEN"),
    c_CODE("c_CODE"),
    c_APPCODE("c_APPCODE");
    private String value;
    private SubscriberAppColumnName(String value){
        this.value=value;
    }

    public String toString(){
        return value.toString();

    }

}
