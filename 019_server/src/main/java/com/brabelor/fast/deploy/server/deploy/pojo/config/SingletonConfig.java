/*
 * Holds settings for a single-machine deployment: the server code, automatic-deploy and monitoring
 * switches, supported product lines, database connection settings, and message-queue ports and
 * storage paths. All values are strings and the setters store them unchanged, so parsing, range
 * checks and defaults belong to the reader. Its fields match ClusterConfig except that a single
 * server code replaces the cluster server list.
 */
package com.brabelor.fast.deploy.server.deploy.pojo.config;

public class SingletonConfig {
    
    /**
     * 服务器编码,用来唯一描述一个服务器的值
     */
	private String c_SERVER_CODE;
	/**
	 * 是否开启自动部署
	 */
	private String c_DEPLOY_AUTOMATIC;
	/**
	 * 是否开启健康监控
	 */
	private String c_DEPLOY_MONITOR;
	/**
	 * 支持产品线(多个产品线用逗号分隔)
	 */
	private String c_PRODUCTLINES;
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
	/**
	 * 连接检测SQL语句，常用的SQL语句为select 1 from dual
	 */
	private String c_TEST_SQL;
	/**
	 * MQ_NAMESRV_PORT
	 */
	private String n_MQ_NAMESRV_PORT;
	/**
	 * MQ_BROKER_PORT
	 */
	private String n_MQ_BROKER_PORT;
	/**
	 * MQ_STORE_PATH
	 */
	private String c_MQ_STORE_PATH;
	/**
	 * MQ_CONSUMER_PATH
	 */
	private String c_MQ_CONSUMER_PATH;
	
	public String getC_SERVER_CODE() {
        return c_SERVER_CODE;
    }
    /**
     * Stores the code unchecked. Uniqueness across servers is not enforced here.
     */
    public void setC_SERVER_CODE(String c_SERVER_CODE) {
        this.c_SERVER_CODE = c_SERVER_CODE;
    }
    public String getC_DEPLOY_AUTOMATIC() {
		return c_DEPLOY_AUTOMATIC;
	}
	/**
	 * The automatic-deploy switch is a string whose accepted values are interpreted elsewhere.
	 */
	public void setC_DEPLOY_AUTOMATIC(String c_DEPLOY_AUTOMATIC) {
		this.c_DEPLOY_AUTOMATIC = c_DEPLOY_AUTOMATIC;
	}
	public String getC_DEPLOY_MONITOR() {
		return c_DEPLOY_MONITOR;
	}
	public void setC_DEPLOY_MONITOR(String c_DEPLOY_MONITOR) {
		this.c_DEPLOY_MONITOR = c_DEPLOY_MONITOR;
	}
	public String getC_PRODUCTLINES() {
		return c_PRODUCTLINES;
	}
	/**
	 * Several product lines are packed into one comma-separated string that callers split
	 * themselves.
	 */
	public void setC_PRODUCTLINES(String c_PRODUCTLINES) {
		this.c_PRODUCTLINES = c_PRODUCTLINES;
	}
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
	public String getC_DB_POOL_SIZE() {
		return c_DB_POOL_SIZE;
	}
	/**
	 * Pool size stays a string, so an empty or non-numeric value passes here and fails only where
	 * it is parsed.
	 */
	public void setC_DB_POOL_SIZE(String c_DB_POOL_SIZE) {
		this.c_DB_POOL_SIZE = c_DB_POOL_SIZE;
	}
	public String getC_TEST_SQL() {
		return c_TEST_SQL;
	}
	/**
	 * The connection test SQL is stored as given and is neither executed nor checked here.
	 */
	public void setC_TEST_SQL(String c_TEST_SQL) {
		this.c_TEST_SQL = c_TEST_SQL;
	}
	public String getN_MQ_NAMESRV_PORT() {
		return n_MQ_NAMESRV_PORT;
	}
	/**
	 * The name-server port is a string, so a value outside 0 to 65535 is not rejected at this
	 * point.
	 */
	public void setN_MQ_NAMESRV_PORT(String n_MQ_NAMESRV_PORT) {
		this.n_MQ_NAMESRV_PORT = n_MQ_NAMESRV_PORT;
	}
	public String getN_MQ_BROKER_PORT() {
		return n_MQ_BROKER_PORT;
	}
	public void setN_MQ_BROKER_PORT(String n_MQ_BROKER_PORT) {
		this.n_MQ_BROKER_PORT = n_MQ_BROKER_PORT;
	}
	public String getC_MQ_STORE_PATH() {
		return c_MQ_STORE_PATH;
	}
	/**
	 * Storage and consumer paths are kept exactly as passed, with no existence check or
	 * normalization.
	 */
	public void setC_MQ_STORE_PATH(String c_MQ_STORE_PATH) {
		this.c_MQ_STORE_PATH = c_MQ_STORE_PATH;
	}
	public String getC_MQ_CONSUMER_PATH() {
		return c_MQ_CONSUMER_PATH;
	}
	/**
	 * Passing null clears the consumer path, and getC_MQ_CONSUMER_PATH then returns null.
	 */
	public void setC_MQ_CONSUMER_PATH(String c_MQ_CONSUMER_PATH) {
		this.c_MQ_CONSUMER_PATH = c_MQ_CONSUMER_PATH;
	}
	
	
	
	

}
