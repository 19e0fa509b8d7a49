/*
 * Each constant names a subscriber property and carries its column name; id maps to C_IDEN.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum SubscriberColumnName {
    id("C_IDEN"),
    c_CODE("c_CODE");
    private String value;
    private SubscriberColumnName(String value){
        this.value=value;
    }

    public String toString(){
        return value.toString();

    }

}
