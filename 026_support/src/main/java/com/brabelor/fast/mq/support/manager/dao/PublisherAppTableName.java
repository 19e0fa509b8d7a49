/*
 * Holds the single table name T_S_MG_PUBAPP as an enum constant whose toString returns it.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum PublisherAppTableName {
    tableInfo("T_S_MG_PUBAPP");

    private String value;

    PublisherAppTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
