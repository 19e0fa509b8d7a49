package com.brabelor.fast.mq.support.manager.dao;

/**
 * toString yields the table name that OffsetRetrySqlBuilder also writes out literally.
 */
public enum OffsetRetryTableName {

   tableInfo("T_S_MG_OFFSET_RT");

   private String value;

    private OffsetRetryTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
