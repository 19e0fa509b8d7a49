package com.brabelor.fast.right.rolerela.dao;

public enum RoleRelaTableName
{
    userInfo("T_S_ROLE_RELA"),
    recycle("R_S_ROLE_RELA_R")
    ;
    private String value;
    RoleRelaTableName(String value)
    {
        this.value = value;
    }
    /**
     * Gives the physical table name, e.g. userInfo yields "T_S_ROLE_RELA".
     */
    public String toString()
    {
        return value.toString();
    }
}
