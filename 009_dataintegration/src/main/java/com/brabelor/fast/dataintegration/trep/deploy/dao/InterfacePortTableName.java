/*
 * Holds the physical table name, returned by toString, that InterfacePortSqlBuilder passes to the
 * resolver.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

public enum  InterfacePortTableName {
    InterfacePort("t_r_trep_def_if_port");

    private  String value;
    private InterfacePortTableName(String value) {

        this.value = value;
    }

    public String toString() {

        return this.value;
    }
}
