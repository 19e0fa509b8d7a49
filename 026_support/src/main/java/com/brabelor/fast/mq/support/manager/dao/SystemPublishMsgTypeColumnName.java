/*
 * Each constant names a publisher-to-message-type property and carries the column name that
 * toString returns; id maps to C_IDEN.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum SystemPublishMsgTypeColumnName {
    id("C_IDEN"),
    c_PUBLISHER_CODE("c_PUBLISHER_CODE"),
    c_MSG_TYPE_CODE("c_MSG_TYPE_CODE"),
    c_APPCODE("c_APPCODE");
    private String value;
    private SystemPublishMsgTypeColumnName(String value){
        this.value=value;
    }

    public String toString(){
        return value.toString();

    }

}
