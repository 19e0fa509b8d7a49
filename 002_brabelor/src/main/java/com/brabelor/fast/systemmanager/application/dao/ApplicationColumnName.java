/*
 * Maps application fields to database column names, with toString returning the mapped name so a
 * constant can be handed to the DAO's column name resolver.
 */
package com.brabelor.fast.systemmanager.application.dao;

/**
 * 应用配置信息定义
 */
public enum ApplicationColumnName {
    id("C_IDEN"),
    appCode("C_APP_CODE"),
    feature("N_FEATURE"),
    appName("C_APP_NAME"),
    version("C_VERSION"),
    c_DB_LINK("C_DB_LINK"),
    c_LOG_LINK("C_LOG_LINK"),
    /**
     * These constants map to no column; ApplicationDao reads ip, port and webContent through
     * ApplicationLinkColumnName instead.
     */
    ip(""),
    port(""),
    webContent(""),
    state(""),
    defaultLinkCode(""),
    defaultLinkName(""),
    appLinkList("");

    private String value;

    ApplicationColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
