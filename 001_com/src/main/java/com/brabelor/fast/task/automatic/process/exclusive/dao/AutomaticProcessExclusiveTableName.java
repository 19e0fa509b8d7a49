/*
 * Enum holding the physical name of the exclusion header table, which the SQL builder passes to
 * the DBNameResolver.
 */
package com.brabelor.fast.task.automatic.process.exclusive.dao;

/**
 * 自动化-流程互斥(T_T_AUTO_PROCESS_EXCLUSIVE)table name
 *
 */
public enum AutomaticProcessExclusiveTableName {

    T_T_AUTO_PROCESS_EXCLUSIVE("T_T_AUTO_PROCESS_EXCLUSIVE");

    public String value;

    private AutomaticProcessExclusiveTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }
}
