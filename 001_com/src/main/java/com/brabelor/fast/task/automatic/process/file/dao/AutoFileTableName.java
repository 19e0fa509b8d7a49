/*
 * Holds the single table name that AutoFileSqlBuilder.getTableName passes to the resolver;
 * toString returns that name.
 */
package com.brabelor.fast.task.automatic.process.file.dao;

public enum AutoFileTableName {
    T_T_AUTO_FILE("T_T_AUTO_FILE");

    private String value;

    private AutoFileTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value.toString();
    }
}
