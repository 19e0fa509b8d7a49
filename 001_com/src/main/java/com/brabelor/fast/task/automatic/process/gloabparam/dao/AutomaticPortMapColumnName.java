/*
 * Each constant carries a column name, returned by toString, so a property name can be resolved to
 * its column by constant name.
 */
package com.brabelor.fast.task.automatic.process.gloabparam.dao;

/**
 * @Description: 自动任务——组合映射表字段
 */
public enum AutomaticPortMapColumnName {
    id("C_IDEN"),                   // 主键
    portCode("C_PORT_CODE"),        // 组合代码
    mapPortCode("C_MAP_PORT_CODE"); //映射组合代码

    private String value;

    AutomaticPortMapColumnName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
