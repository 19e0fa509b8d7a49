/*
 * Maps property names to T_T_AUTO_FIN_PORT columns; the builder finds a constant by exact property
 * name, else returns an empty column.
 */
package com.brabelor.fast.task.automatic.process.gloabparam.dao;

public enum AutomaticFinPortColumnName {
    id("C_IDEN"),                   // 主键
    finTempCode("C_FIN_TEMP_CODE"), //财务估值模板代码
    mapPortCode("C_MAP_PORT_CODE"); //映射组合代码

    private String value;

    AutomaticFinPortColumnName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
