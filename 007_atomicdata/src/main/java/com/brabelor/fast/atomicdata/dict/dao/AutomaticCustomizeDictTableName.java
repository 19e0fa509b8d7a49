/*
 * Names the database table T_S_AUTOMATIC_CUST_DICT through the single constant userInfo, whose
 * toString returns that name.
 */
package com.brabelor.fast.atomicdata.dict.dao;

public enum AutomaticCustomizeDictTableName
{
    userInfo("T_S_AUTOMATIC_CUST_DICT");
    private String value;

    AutomaticCustomizeDictTableName(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return value.toString();
    }

}
