/*
 * Pairs each role table constant with a table name string, returned by toString.
 */
package com.brabelor.fast.right.role.dao;

public enum RoleTableName
{
    userInfo("T_S_ROLE"),
    recycle("R_S_ROLE_R")
    ;
    private String value;
    RoleTableName(String value)
    {
        this.value = value;
    }
    /**
     * Gives the table name string rather than the constant's own name.
     */
    public String toString()
    {
        return value.toString();
    }
}
