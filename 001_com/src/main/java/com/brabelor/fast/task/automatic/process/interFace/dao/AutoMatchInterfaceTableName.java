/*
 * Names the single table the match interface SQL builder resolves; toString gives the table name
 * passed to the constructor.
 */
package com.brabelor.fast.task.automatic.process.interFace.dao;

public enum AutoMatchInterfaceTableName {
    /** 接口匹配表 */
    T_T_AUTO_MATCH_INTERFACE("T_T_AUTO_MATCH_INTERFACE");

    private  String value;

    private AutoMatchInterfaceTableName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
