/*
 * Maps publisher property names to columns. id yields C_IDEN and c_CODE yields c_CODE through
 * toString.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum PublisherColumnName {
    id("C_IDEN"),
    c_CODE("c_CODE");

    private String value;

    PublisherColumnName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
