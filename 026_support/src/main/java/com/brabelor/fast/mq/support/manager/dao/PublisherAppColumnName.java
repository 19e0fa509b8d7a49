/*
 * Maps publisher-app property names to columns. toString returns the string, so id yields C_IDEN.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum PublisherAppColumnName {
    id("C_IDEN"),
    c_CODE("c_CODE"),
    c_APPCODE("c_APPCODE");

    private String value;

    PublisherAppColumnName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
