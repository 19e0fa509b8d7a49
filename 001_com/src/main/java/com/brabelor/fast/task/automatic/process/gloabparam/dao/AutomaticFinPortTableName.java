/*
 * Holds the single T_T_AUTO_FIN_PORT table name the builder passes to the resolver.
 */
package com.brabelor.fast.task.automatic.process.gloabparam.dao;

public enum AutomaticFinPortTableName {
    autoFinPort("T_T_AUTO_FIN_PORT");  //财务估值表组合映射表
    private String value;
    AutomaticFinPortTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }

}
