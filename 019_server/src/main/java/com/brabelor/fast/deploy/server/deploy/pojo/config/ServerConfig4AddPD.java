/*
 * Carries the input for adding product lines to one server: the server code, a comma-separated
 * product line list, and a flag saying whether business data shares the FAST database. It also
 * carries database URL, user and password, all as strings.
 */
package com.brabelor.fast.deploy.server.deploy.pojo.config;

public class ServerConfig4AddPD {
    /**
     * 服务器编码,用来唯一描述一个服务器的值
     */
    private String c_SERVER_CODE;
    /** 产品线列表（逗号分隔）*/
   private String c_PRODUCTLINES;
    /**
     * 业务表空间跟FAST是否在同一个库
     */
    private String c_BUSINESS_SAMEDB_WITH_FAST;
    /**
     * 数据库连接地址
     */
    private String c_DB_JDBC_URL;
    /**
     * 数据库用户名
     */
    private String c_DB_USER;
    /**
     * 数据库密码
     */
    private String c_DB_PASSWORD;
    public String getC_SERVER_CODE() {
        return c_SERVER_CODE;
    }
    /**
     * The server code is meant to identify one server uniquely, but this setter does not check
     * that.
     */
    public void setC_SERVER_CODE(String c_SERVER_CODE) {
        this.c_SERVER_CODE = c_SERVER_CODE;
    }
    public String getC_PRODUCTLINES() {
        return c_PRODUCTLINES;
    }
    public void setC_PRODUCTLINES(String c_PRODUCTLINES) {
        this.c_PRODUCTLINES = c_PRODUCTLINES;
    }
    public String getC_BUSINESS_SAMEDB_WITH_FAST() {
        return c_BUSINESS_SAMEDB_WITH_FAST;
    }
    /**
     * The flag is a string, so which values mean the same database is decided by the reader.
     */
    public void setC_BUSINESS_SAMEDB_WITH_FAST(String c_BUSINESS_SAMEDB_WITH_FAST) {
        this.c_BUSINESS_SAMEDB_WITH_FAST = c_BUSINESS_SAMEDB_WITH_FAST;
    }
    /**
     * Unlike BusinessDBConfig, no pool size or test SQL is carried here, only URL, user and
     * password.
     */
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
    
    
}
