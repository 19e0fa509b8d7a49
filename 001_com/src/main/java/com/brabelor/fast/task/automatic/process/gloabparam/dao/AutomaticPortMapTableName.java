/*
 * Enum constant naming the port mapping table; toString returns the table name T_T_AUTO_PORT_MAP.
 */
package com.brabelor.fast.task.automatic.process.gloabparam.dao;

/**
 * 组合映射关系表名
 */
public enum AutomaticPortMapTableName {

    autoPortMap("T_T_AUTO_PORT_MAP");

    private String value;

    AutomaticPortMapTableName(String v){
        value = v;
    }

    @Override
    public String toString(){
        return value.toString();
    }
}
