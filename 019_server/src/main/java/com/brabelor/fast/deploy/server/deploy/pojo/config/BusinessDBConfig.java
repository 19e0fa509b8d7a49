/*
 * Holds one product line's business database settings as strings: JDBC URL, user, password, pool
 * size and connection test SQL.
 */
package com.brabelor.fast.deploy.server.deploy.pojo.config;

public class BusinessDBConfig {

    /** 产品线代码*/
   private String c_PRODUCTLINE;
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
    /**
     * 数据库连接池大小
     */
    private String c_DB_POOL_SIZE;
    
    private String c_DB_TEST_SQL;

    public String getC_DB_JDBC_URL() {
        return c_DB_JDBC_URL;
    }

    /**
     * The setters store values unchecked, so a null or malformed URL is only noticed by whatever
     * later connects with it.
     */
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
     * Pool size is a string, so the caller must parse it and deal with an empty or non-numeric
     * value.
     */
    public String getC_DB_POOL_SIZE() {
        return c_DB_POOL_SIZE;
    }

    public void setC_DB_POOL_SIZE(String c_DB_POOL_SIZE) {
        this.c_DB_POOL_SIZE = c_DB_POOL_SIZE;
    }

    /**
     * The test SQL is kept as given and is not run or validated in this class.
     */
    public String getC_DB_TEST_SQL() {
        return c_DB_TEST_SQL;
    }

    public void setC_DB_TEST_SQL(String c_DB_TEST_SQL) {
        this.c_DB_TEST_SQL = c_DB_TEST_SQL;
    }


    public String getC_PRODUCTLINE() {
        return c_PRODUCTLINE;
    }

    public void setC_PRODUCTLINE(String c_PRODUCTLINE) {
        this.c_PRODUCTLINE = c_PRODUCTLINE;
    }

    /**
     * Lists all six fields in a fixed order. Through string concatenation, an unset field prints
     * as null, for example c_DB_POOL_SIZE=null.
     */
    @Override
    public String toString() {
        return "BusinessDBConfig [c_PRODUCTLINE=" + c_PRODUCTLINE + ", c_DB_JDBC_URL=" + c_DB_JDBC_URL + ", c_DB_USER="
                + c_DB_USER + ", c_DB_PASSWORD=" + c_DB_PASSWORD + ", c_DB_POOL_SIZE=" + c_DB_POOL_SIZE
                + ", c_DB_TEST_SQL=" + c_DB_TEST_SQL + "]";
    }

    
    

    
    
    
    
    
    
}
