/*
 * Maps the single constant userInfo to the table name T_S_REMIND, returned by toString().
 */
package com.brabelor.fast.systemmanager.remind.dao;

public enum RemindTableName {

    userInfo("T_S_REMIND"),
    ;

    private String value;

    RemindTableName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
