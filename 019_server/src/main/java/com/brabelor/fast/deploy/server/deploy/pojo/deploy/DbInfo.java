/*
 * Carries one data source's connection settings (JDBC URL, account, password, pool size and a test
 * query) as plain strings behind getter and setter pairs, extending BasePojo with a fixed
 * serialVersionUID.
 */
package com.brabelor.fast.deploy.server.deploy.pojo.deploy;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 数据源信息
 */
public class DbInfo extends BasePojo {
    private static final long serialVersionUID = 1L;
    /**
     * 数据库连接地址
     */
    private String c_DB_JDBC_URL;
    /**
     * 数据库账号
     */
    private String c_DB_USER;
    /**
     * 数据库密码
     */
    private String c_DB_PASSWORD;
    /**
     * 连接池大小
     */
    private String c_DB_POOL_SIZE;
    /**
     * 测试数据库的SQL
     */
    private String c_TEST_SQL;

    public String getC_DB_JDBC_URL() {
        return c_DB_JDBC_URL;
    }

    public void setC_DB_JDBC_URL(String c_DB_JDBC_URL) {
        this.c_DB_JDBC_URL = c_DB_JDBC_URL;
    }

    public String getC_DB_USER() {
        return c_DB_USER;
    }

    public void setC_DB_USER(String c_DB_USER) {
        this.c_DB_USER = c_DB_USER;
    }

    public String getC_DB_PASSWORD() {
        return c_DB_PASSWORD;
    }

    public void setC_DB_PASSWORD(String c_DB_PASSWORD) {
        this.c_DB_PASSWORD = c_DB_PASSWORD;
    }

    /**
     * Pool size is kept as text, so parsing and range checks fall to whoever reads it; an empty or
     * non-numeric value passes through unchanged.
     */
    public String getC_DB_POOL_SIZE() {
        return c_DB_POOL_SIZE;
    }

    public void setC_DB_POOL_SIZE(String c_DB_POOL_SIZE) {
        this.c_DB_POOL_SIZE = c_DB_POOL_SIZE;
    }

    /**
     * The test query is only stored here; nothing in this class runs it against the database.
     */
    public String getC_TEST_SQL() {
        return c_TEST_SQL;
    }

    public void setC_TEST_SQL(String c_TEST_SQL) {
        this.c_TEST_SQL = c_TEST_SQL;
    }
}
