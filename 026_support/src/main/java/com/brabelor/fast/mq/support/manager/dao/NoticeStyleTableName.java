/*
 * Holds the single view name V_S_MG_NTC_STY as an enum constant whose toString returns that name.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum NoticeStyleTableName {
    tableInfo("V_S_MG_NTC_STY");

    private String value;

    private NoticeStyleTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
