/*
 * Lists the three columns of the minimum-offset table as enum constants; toString returns each
 * column's text, and the identifier is held under id.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 字段名
 *
 */
public enum MinOffsetColumnName {
    id("C_IDEN"),
    c_BROKER_NAME("c_BROKER_NAME"),
    n_OFFSET("n_OFFSET");

    private String value;

    MinOffsetColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
