/*
 * Maps the property names that MsgTypeSqlBuilder looks up through valueOf to column text, which
 * toString returns; for example, id gives C_IDEN.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum MsgTypeColumnName
{
    id("C_IDEN"),
    c_CODE("c_CODE"),
    c_NAME("c_NAME"),
    c_PARENT_CODE("c_PARENT_CODE"),
    c_PARENT_NAME("c_PARENT_NAME"),
    c_APPCODE("c_APPCODE");
    
    private String value;
    private MsgTypeColumnName(String value)
    {
        this.value = value;
    }
    
    @Override
    public String toString()
    {
        return value.toString();
    }
}
