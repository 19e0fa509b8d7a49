/*
 * Holds one deployment's settings as a mutable bean, split into message queue, automatic, monitor,
 * fast and business sections, most of which have their own server list and database connection
 * block. Each field is written by its setter and read back by its getter unchanged, with no
 * defaults, checks or conversions, so anything never set stays null. Ports and pool sizes are kept
 * as text, and comma-separated server lists stay single strings rather than being split. Only the
 * business section adds nested lists of per-server and per-database settings. toString prints
 * every field in declaration order.
 */
package com.brabelor.fast.deploy.server.deploy.pojo.config;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists; an instance starts with
 * every field null and is filled one setter at a time, in any order, since no setter reads another
 * field.
 */
public class DistributionConfig {

	/**
	 * Message queue section: a mode flag, server list, name-server and broker ports, store paths
	 * and a full database connection block; no accessor checks that the flag holds one of the two
	 * documented words, so other text, different case or null is stored exactly as passed.
	 */
	private String c_STANDALONE_MQ;// yes - RocketMq单机;no - RocketMq集群
	/**
	 * Kept as one string such as "hostA,hostB"; nothing in this class splits, trims or
	 * de-duplicates the entries.
	 */
	private String c_MQ_SERVERS;// MQ服务器群,逗号分隔
	/**
	 * Ports with the n_ prefix are still String: "9876" stays text, and nothing here parses it or
	 * checks its range, so "abc" or "-1" is accepted unchanged.
	 */
	private String n_MQ_NAMESRV_PORT;// MQ端口(对集群+单机有效)

	/**
	 * This internet-facing port and the IP below sit next to the internal port in field order, so
	 * toString prints them right after n_MQ_NAMESRV_PORT, while their accessors are declared last
	 * in the class.
	 */
	private String n_MQ_NAMESRV_PORT_INTERNET;// MQ外网NamesrvPort(对集群+单机有效)
	private String n_MQ_NAMESRV_IP_INTERNET;// MQ外网ip(对集群+单机有效)

	private String n_MQ_BROKER_PORT;// MQ消息经纪服务端口(对集群+单机有效)
	private String c_MQ_STORE_PATH;// 消息消费的存储路径
	private String c_MQ_CONSUMER_PATH;
	private String c_MQ_DB_JDBC_URL;// mq的数据库地址
	private String c_MQ_DB_USER;// mq数据库的用户名
	private String c_MQ_DB_PASSWORD;// mq数据库的密码
	/**
	 * Pool size is text as well, for example "10"; this class never converts it, so an empty or
	 * non-numeric value passes through untouched.
	 */
	private String c_MQ_DB_POOL_SIZE;
	private String c_MQ_DB_TEST_SQL;// 测试语句

	/**
	 * Automatic section: deploy and standalone flags, server list, same-database flag and its own
	 * connection block; the connection fields are stored whatever the same-database flag says, so
	 * values set while the flag means shared are kept, not cleared.
	 */
	private String c_DEPLOY_AUTOMATIC;
	private String c_STANDALONE_AUTOMATIC;
	private String c_AUTOMATIC_SERVERS;// 自动化服务器群,逗号分隔
	private String c_SAMEDB_AUTOMATIC;// yes - 同库部署;no - 异库部署,需配置c_AUTOMATIC_DB_JDBC_URL等数据库参数
	private String c_AUTOMATIC_DB_JDBC_URL;
	private String c_AUTOMATIC_DB_USER;
	private String c_AUTOMATIC_DB_PASSWORD;
	private String c_AUTOMATIC_DB_POOL_SIZE;
	private String c_AUTOMATIC_DB_TEST_SQL;// 测试语句

	/**
	 * Monitor section, with the same members as the automatic one but the same-database flag
	 * declared before the server list, an ordering that shows only in toString output.
	 */
	private String c_DEPLOY_MONITOR;
	private String c_STANDALONE_MONITOR;
	private String c_SAMEDB_MONITOR;// yes - 同库部署;no - 异库部署,需配置c_MONITOR_DB_JDBC_URL等数据库参数
	private String c_MONITOR_SERVERS;// 监控服务器群,逗号分隔
	private String c_MONITOR_DB_JDBC_URL;
	private String c_MONITOR_DB_USER;
	private String c_MONITOR_DB_PASSWORD;
	private String c_MONITOR_DB_POOL_SIZE;
	private String c_MONITOR_DB_TEST_SQL;// 测试语句

	/**
	 * Fast section has no deploy, standalone or same-database flag, only a server list and an
	 * unconditional connection block.
	 */
	private String c_FAST_SERVERS;// fast服务器群,逗号分隔
	private String c_FAST_DB_JDBC_URL;// fast的数据库地址
	private String c_FAST_DB_USER;// fast数据库的用户名
	private String c_FAST_DB_PASSWORD;// fast数据库的密码
	private String c_FAST_DB_POOL_SIZE;
	private String c_FAST_DB_TEST_SQL;// 测试语句

	/**
	 * Fast's own queue ports and paths, stored apart from the n_MQ_ and c_MQ_ fields above, so
	 * setting one group never changes the other.
	 */
	private String n_FAST_MQ_NAMESRV_PORT;// fast的MQ端口
	private String n_FAST_MQ_BROKER_PORT;// fast的MQ消息经纪服务端口(对于集群+单机有效)
	private String c_FAST_MQ_STORE_PATH;// fast的消息消费的存储路径
	private String c_FAST_MQ_CONSUMER_PATH;

	/**
	 * Business section: the product-line and same-database flags are plain strings like the rest,
	 * and the single connection block below lives alongside the list of per-database configs; the
	 * bean holds both at once and never picks between them.
	 */
	private String c_BUSINESS_PRODUCTLINES;// Y - 多产品线;N - 单产品线
	private String c_BUSINESS_SAMEDB_WITH_FAST;// 业务端的数据库与Fast是不是同一个数据库 - 是 - Y;否 - N
	private String c_BUSINESS_SAMEDB;// yes - 同库部署;no - 异库部署,需配置c_BUSINESS_DB_CONFIG_LIST等数据库参数
	private String c_BUSINESS_DB_JDBC_URL;
	private String c_BUSINESS_DB_USER;
	private String c_BUSINESS_DB_PASSWORD;
	private String c_BUSINESS_DB_POOL_SIZE;
	private String c_BUSINESS_DB_TEST_SQL;// 测试语句
	/**
	 * Both lists are held by reference: the setter keeps the passed object and the getter returns
	 * that same object, so edits made through either reference show up in this config; an unset
	 * list reads back as null, not empty.
	 */
	private List<BusinessSeverConfig> c_BUSINESS_SERVER_LIST;// 服务器的相关配置
	private List<BusinessDBConfig> c_BUSINESS_DB_CONFIG_LIST;// 多个DB的相关配置

	/**
	 * Each accessor is named get or set plus the field name with its first letter capitalized, so
	 * bean introspection maps getC_STANDALONE_MQ back to the property c_STANDALONE_MQ; renaming a
	 * field without renaming both of its accessors breaks that pairing.
	 */
	public String getC_STANDALONE_MQ() {
		return c_STANDALONE_MQ;
	}

	public void setC_STANDALONE_MQ(String c_STANDALONE_MQ) {
		this.c_STANDALONE_MQ = c_STANDALONE_MQ;
	}

	public String getC_MQ_SERVERS() {
		return c_MQ_SERVERS;
	}

	public void setC_MQ_SERVERS(String c_MQ_SERVERS) {
		this.c_MQ_SERVERS = c_MQ_SERVERS;
	}

	public String getN_MQ_NAMESRV_PORT() {
		return n_MQ_NAMESRV_PORT;
	}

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

	public void setC_MQ_STORE_PATH(String c_MQ_STORE_PATH) {
		this.c_MQ_STORE_PATH = c_MQ_STORE_PATH;
	}

	public String getC_MQ_CONSUMER_PATH() {
		return c_MQ_CONSUMER_PATH;
	}

	public void setC_MQ_CONSUMER_PATH(String c_MQ_CONSUMER_PATH) {
		this.c_MQ_CONSUMER_PATH = c_MQ_CONSUMER_PATH;
	}

	public String getC_MQ_DB_JDBC_URL() {
		return c_MQ_DB_JDBC_URL;
	}

	public void setC_MQ_DB_JDBC_URL(String c_MQ_DB_JDBC_URL) {
		this.c_MQ_DB_JDBC_URL = c_MQ_DB_JDBC_URL;
	}

	public String getC_MQ_DB_USER() {
		return c_MQ_DB_USER;
	}

	public void setC_MQ_DB_USER(String c_MQ_DB_USER) {
		this.c_MQ_DB_USER = c_MQ_DB_USER;
	}

	public String getC_MQ_DB_PASSWORD() {
		return c_MQ_DB_PASSWORD;
	}

	public void setC_MQ_DB_PASSWORD(String c_MQ_DB_PASSWORD) {
		this.c_MQ_DB_PASSWORD = c_MQ_DB_PASSWORD;
	}

	public String getC_MQ_DB_POOL_SIZE() {
		return c_MQ_DB_POOL_SIZE;
	}

	public void setC_MQ_DB_POOL_SIZE(String c_MQ_DB_POOL_SIZE) {
		this.c_MQ_DB_POOL_SIZE = c_MQ_DB_POOL_SIZE;
	}

	public String getC_MQ_DB_TEST_SQL() {
		return c_MQ_DB_TEST_SQL;
	}

	public void setC_MQ_DB_TEST_SQL(String c_MQ_DB_TEST_SQL) {
		this.c_MQ_DB_TEST_SQL = c_MQ_DB_TEST_SQL;
	}

	/**
	 * Flag getters return the raw stored text, so callers comparing it must match the exact
	 * spelling and case that was set.
	 */
	public String getC_DEPLOY_AUTOMATIC() {
		return c_DEPLOY_AUTOMATIC;
	}

	public void setC_DEPLOY_AUTOMATIC(String c_DEPLOY_AUTOMATIC) {
		this.c_DEPLOY_AUTOMATIC = c_DEPLOY_AUTOMATIC;
	}

	public String getC_STANDALONE_AUTOMATIC() {
		return c_STANDALONE_AUTOMATIC;
	}

	public void setC_STANDALONE_AUTOMATIC(String c_STANDALONE_AUTOMATIC) {
		this.c_STANDALONE_AUTOMATIC = c_STANDALONE_AUTOMATIC;
	}

	public String getC_AUTOMATIC_SERVERS() {
		return c_AUTOMATIC_SERVERS;
	}

	public void setC_AUTOMATIC_SERVERS(String c_AUTOMATIC_SERVERS) {
		this.c_AUTOMATIC_SERVERS = c_AUTOMATIC_SERVERS;
	}

	public String getC_SAMEDB_AUTOMATIC() {
		return c_SAMEDB_AUTOMATIC;
	}

	public void setC_SAMEDB_AUTOMATIC(String c_SAMEDB_AUTOMATIC) {
		this.c_SAMEDB_AUTOMATIC = c_SAMEDB_AUTOMATIC;
	}

	public String getC_AUTOMATIC_DB_JDBC_URL() {
		return c_AUTOMATIC_DB_JDBC_URL;
	}

	public void setC_AUTOMATIC_DB_JDBC_URL(String c_AUTOMATIC_DB_JDBC_URL) {
		this.c_AUTOMATIC_DB_JDBC_URL = c_AUTOMATIC_DB_JDBC_URL;
	}

	public String getC_AUTOMATIC_DB_USER() {
		return c_AUTOMATIC_DB_USER;
	}

	public void setC_AUTOMATIC_DB_USER(String c_AUTOMATIC_DB_USER) {
		this.c_AUTOMATIC_DB_USER = c_AUTOMATIC_DB_USER;
	}

	public String getC_AUTOMATIC_DB_PASSWORD() {
		return c_AUTOMATIC_DB_PASSWORD;
	}

	public void setC_AUTOMATIC_DB_PASSWORD(String c_AUTOMATIC_DB_PASSWORD) {
		this.c_AUTOMATIC_DB_PASSWORD = c_AUTOMATIC_DB_PASSWORD;
	}

	public String getC_AUTOMATIC_DB_POOL_SIZE() {
		return c_AUTOMATIC_DB_POOL_SIZE;
	}

	public void setC_AUTOMATIC_DB_POOL_SIZE(String c_AUTOMATIC_DB_POOL_SIZE) {
		this.c_AUTOMATIC_DB_POOL_SIZE = c_AUTOMATIC_DB_POOL_SIZE;
	}

	public String getC_DEPLOY_MONITOR() {
		return c_DEPLOY_MONITOR;
	}

	public void setC_DEPLOY_MONITOR(String c_DEPLOY_MONITOR) {
		this.c_DEPLOY_MONITOR = c_DEPLOY_MONITOR;
	}

	public String getC_STANDALONE_MONITOR() {
		return c_STANDALONE_MONITOR;
	}

	public void setC_STANDALONE_MONITOR(String c_STANDALONE_MONITOR) {
		this.c_STANDALONE_MONITOR = c_STANDALONE_MONITOR;
	}

	public String getC_SAMEDB_MONITOR() {
		return c_SAMEDB_MONITOR;
	}

	public void setC_SAMEDB_MONITOR(String c_SAMEDB_MONITOR) {
		this.c_SAMEDB_MONITOR = c_SAMEDB_MONITOR;
	}

	public String getC_MONITOR_SERVERS() {
		return c_MONITOR_SERVERS;
	}

	public void setC_MONITOR_SERVERS(String c_MONITOR_SERVERS) {
		this.c_MONITOR_SERVERS = c_MONITOR_SERVERS;
	}

	public String getC_MONITOR_DB_JDBC_URL() {
		return c_MONITOR_DB_JDBC_URL;
	}

	public void setC_MONITOR_DB_JDBC_URL(String c_MONITOR_DB_JDBC_URL) {
		this.c_MONITOR_DB_JDBC_URL = c_MONITOR_DB_JDBC_URL;
	}

	public String getC_MONITOR_DB_USER() {
		return c_MONITOR_DB_USER;
	}

	public void setC_MONITOR_DB_USER(String c_MONITOR_DB_USER) {
		this.c_MONITOR_DB_USER = c_MONITOR_DB_USER;
	}

	public String getC_MONITOR_DB_PASSWORD() {
		return c_MONITOR_DB_PASSWORD;
	}

	public void setC_MONITOR_DB_PASSWORD(String c_MONITOR_DB_PASSWORD) {
		this.c_MONITOR_DB_PASSWORD = c_MONITOR_DB_PASSWORD;
	}

	public String getC_MONITOR_DB_POOL_SIZE() {
		return c_MONITOR_DB_POOL_SIZE;
	}

	public void setC_MONITOR_DB_POOL_SIZE(String c_MONITOR_DB_POOL_SIZE) {
		this.c_MONITOR_DB_POOL_SIZE = c_MONITOR_DB_POOL_SIZE;
	}

	public String getC_FAST_SERVERS() {
		return c_FAST_SERVERS;
	}

	public void setC_FAST_SERVERS(String c_FAST_SERVERS) {
		this.c_FAST_SERVERS = c_FAST_SERVERS;
	}

	public String getC_FAST_DB_JDBC_URL() {
		return c_FAST_DB_JDBC_URL;
	}

	public void setC_FAST_DB_JDBC_URL(String c_FAST_DB_JDBC_URL) {
		this.c_FAST_DB_JDBC_URL = c_FAST_DB_JDBC_URL;
	}

	public String getC_FAST_DB_USER() {
		return c_FAST_DB_USER;
	}

	public void setC_FAST_DB_USER(String c_FAST_DB_USER) {
		this.c_FAST_DB_USER = c_FAST_DB_USER;
	}

	public String getC_FAST_DB_PASSWORD() {
		return c_FAST_DB_PASSWORD;
	}

	public void setC_FAST_DB_PASSWORD(String c_FAST_DB_PASSWORD) {
		this.c_FAST_DB_PASSWORD = c_FAST_DB_PASSWORD;
	}

	public String getC_FAST_DB_POOL_SIZE() {
		return c_FAST_DB_POOL_SIZE;
	}

	public void setC_FAST_DB_POOL_SIZE(String c_FAST_DB_POOL_SIZE) {
		this.c_FAST_DB_POOL_SIZE = c_FAST_DB_POOL_SIZE;
	}

	public String getN_FAST_MQ_NAMESRV_PORT() {
		return n_FAST_MQ_NAMESRV_PORT;
	}

	public void setN_FAST_MQ_NAMESRV_PORT(String n_FAST_MQ_NAMESRV_PORT) {
		this.n_FAST_MQ_NAMESRV_PORT = n_FAST_MQ_NAMESRV_PORT;
	}

	public String getN_FAST_MQ_BROKER_PORT() {
		return n_FAST_MQ_BROKER_PORT;
	}

	public void setN_FAST_MQ_BROKER_PORT(String n_FAST_MQ_BROKER_PORT) {
		this.n_FAST_MQ_BROKER_PORT = n_FAST_MQ_BROKER_PORT;
	}

	public String getC_FAST_MQ_STORE_PATH() {
		return c_FAST_MQ_STORE_PATH;
	}

	public void setC_FAST_MQ_STORE_PATH(String c_FAST_MQ_STORE_PATH) {
		this.c_FAST_MQ_STORE_PATH = c_FAST_MQ_STORE_PATH;
	}

	public String getC_FAST_MQ_CONSUMER_PATH() {
		return c_FAST_MQ_CONSUMER_PATH;
	}

	public void setC_FAST_MQ_CONSUMER_PATH(String c_FAST_MQ_CONSUMER_PATH) {
		this.c_FAST_MQ_CONSUMER_PATH = c_FAST_MQ_CONSUMER_PATH;
	}

	public String getC_BUSINESS_PRODUCTLINES() {
		return c_BUSINESS_PRODUCTLINES;
	}

	public void setC_BUSINESS_PRODUCTLINES(String c_BUSINESS_PRODUCTLINES) {
		this.c_BUSINESS_PRODUCTLINES = c_BUSINESS_PRODUCTLINES;
	}

	public String getC_BUSINESS_SAMEDB_WITH_FAST() {
		return c_BUSINESS_SAMEDB_WITH_FAST;
	}

	public void setC_BUSINESS_SAMEDB_WITH_FAST(String c_BUSINESS_SAMEDB_WITH_FAST) {
		this.c_BUSINESS_SAMEDB_WITH_FAST = c_BUSINESS_SAMEDB_WITH_FAST;
	}

	public String getC_BUSINESS_SAMEDB() {
		return c_BUSINESS_SAMEDB;
	}

	public void setC_BUSINESS_SAMEDB(String c_BUSINESS_SAMEDB) {
		this.c_BUSINESS_SAMEDB = c_BUSINESS_SAMEDB;
	}

	/**
	 * Returns the live list, not a copy; adding to it changes what later getter calls and toString
	 * see.
	 */
	public List<BusinessSeverConfig> getC_BUSINESS_SERVER_LIST() {
		return c_BUSINESS_SERVER_LIST;
	}

	/**
	 * Replaces the whole list in one assignment; passing null clears it, and nothing is copied or
	 * validated.
	 */
	public void setC_BUSINESS_SERVER_LIST(List<BusinessSeverConfig> c_BUSINESS_SERVER_LIST) {
		this.c_BUSINESS_SERVER_LIST = c_BUSINESS_SERVER_LIST;
	}

	public List<BusinessDBConfig> getC_BUSINESS_DB_CONFIG_LIST() {
		return c_BUSINESS_DB_CONFIG_LIST;
	}

	public void setC_BUSINESS_DB_CONFIG_LIST(List<BusinessDBConfig> c_BUSINESS_DB_CONFIG_LIST) {
		this.c_BUSINESS_DB_CONFIG_LIST = c_BUSINESS_DB_CONFIG_LIST;
	}

	/**
	 * Accessors for the test SQL of the automatic, monitor and fast blocks are declared here, out
	 * of field order; the order of methods has no effect on behaviour.
	 */
	public String getC_AUTOMATIC_DB_TEST_SQL() {
		return c_AUTOMATIC_DB_TEST_SQL;
	}

	public void setC_AUTOMATIC_DB_TEST_SQL(String c_AUTOMATIC_DB_TEST_SQL) {
		this.c_AUTOMATIC_DB_TEST_SQL = c_AUTOMATIC_DB_TEST_SQL;
	}

	public String getC_MONITOR_DB_TEST_SQL() {
		return c_MONITOR_DB_TEST_SQL;
	}

	public void setC_MONITOR_DB_TEST_SQL(String c_MONITOR_DB_TEST_SQL) {
		this.c_MONITOR_DB_TEST_SQL = c_MONITOR_DB_TEST_SQL;
	}

	public String getC_FAST_DB_TEST_SQL() {
		return c_FAST_DB_TEST_SQL;
	}

	public void setC_FAST_DB_TEST_SQL(String c_FAST_DB_TEST_SQL) {
		this.c_FAST_DB_TEST_SQL = c_FAST_DB_TEST_SQL;
	}

	/**
	 * The business connection accessors sit after the fast test SQL ones, though their fields come
	 * before the server and database lists.
	 */
	public String getC_BUSINESS_DB_JDBC_URL() {
		return c_BUSINESS_DB_JDBC_URL;
	}

	public void setC_BUSINESS_DB_JDBC_URL(String c_BUSINESS_DB_JDBC_URL) {
		this.c_BUSINESS_DB_JDBC_URL = c_BUSINESS_DB_JDBC_URL;
	}

	public String getC_BUSINESS_DB_USER() {
		return c_BUSINESS_DB_USER;
	}

	public void setC_BUSINESS_DB_USER(String c_BUSINESS_DB_USER) {
		this.c_BUSINESS_DB_USER = c_BUSINESS_DB_USER;
	}

	public String getC_BUSINESS_DB_PASSWORD() {
		return c_BUSINESS_DB_PASSWORD;
	}

	public void setC_BUSINESS_DB_PASSWORD(String c_BUSINESS_DB_PASSWORD) {
		this.c_BUSINESS_DB_PASSWORD = c_BUSINESS_DB_PASSWORD;
	}

	public String getC_BUSINESS_DB_POOL_SIZE() {
		return c_BUSINESS_DB_POOL_SIZE;
	}

	public void setC_BUSINESS_DB_POOL_SIZE(String c_BUSINESS_DB_POOL_SIZE) {
		this.c_BUSINESS_DB_POOL_SIZE = c_BUSINESS_DB_POOL_SIZE;
	}

	public String getC_BUSINESS_DB_TEST_SQL() {
		return c_BUSINESS_DB_TEST_SQL;
	}

	public void setC_BUSINESS_DB_TEST_SQL(String c_BUSINESS_DB_TEST_SQL) {
		this.c_BUSINESS_DB_TEST_SQL = c_BUSINESS_DB_TEST_SQL;
	}

	/**
	 * The internet port and IP accessors close the class; like the other ports they take and
	 * return text with no format check.
	 */
	public String getN_MQ_NAMESRV_PORT_INTERNET() {
		return n_MQ_NAMESRV_PORT_INTERNET;
	}

	public void setN_MQ_NAMESRV_PORT_INTERNET(String n_MQ_NAMESRV_PORT_INTERNET) {
		this.n_MQ_NAMESRV_PORT_INTERNET = n_MQ_NAMESRV_PORT_INTERNET;
	}

	public String getN_MQ_NAMESRV_IP_INTERNET() {
		return n_MQ_NAMESRV_IP_INTERNET;
	}

	public void setN_MQ_NAMESRV_IP_INTERNET(String n_MQ_NAMESRV_IP_INTERNET) {
		this.n_MQ_NAMESRV_IP_INTERNET = n_MQ_NAMESRV_IP_INTERNET;
	}

	@Override
	public String toString() {
		// Builds the text by plain string concatenation in field declaration order, so a null
		// field prints as null and each list prints via its own toString; for example, with only
		// c_STANDALONE_MQ set to "yes" the result begins "DistributionConfig [c_STANDALONE_MQ=yes,
		// c_MQ_SERVERS=null, n_MQ_NAMESRV_PORT=null" and ends "c_BUSINESS_DB_CONFIG_LIST=null]". A
		// new field shows up here only if it is added to this expression by hand.
		return "DistributionConfig [c_STANDALONE_MQ=" + c_STANDALONE_MQ + ", c_MQ_SERVERS=" + c_MQ_SERVERS + ", n_MQ_NAMESRV_PORT=" + n_MQ_NAMESRV_PORT
				+ ", n_MQ_NAMESRV_PORT_INTERNET=" + n_MQ_NAMESRV_PORT_INTERNET + ", n_MQ_NAMESRV_IP_INTERNET=" + n_MQ_NAMESRV_IP_INTERNET + ", n_MQ_BROKER_PORT="
				+ n_MQ_BROKER_PORT + ", c_MQ_STORE_PATH=" + c_MQ_STORE_PATH + ", c_MQ_CONSUMER_PATH=" + c_MQ_CONSUMER_PATH + ", c_MQ_DB_JDBC_URL="
				+ c_MQ_DB_JDBC_URL + ", c_MQ_DB_USER=" + c_MQ_DB_USER + ", c_MQ_DB_PASSWORD=" + c_MQ_DB_PASSWORD + ", c_MQ_DB_POOL_SIZE=" + c_MQ_DB_POOL_SIZE
				+ ", c_MQ_DB_TEST_SQL=" + c_MQ_DB_TEST_SQL + ", c_DEPLOY_AUTOMATIC=" + c_DEPLOY_AUTOMATIC + ", c_STANDALONE_AUTOMATIC=" + c_STANDALONE_AUTOMATIC
				+ ", c_AUTOMATIC_SERVERS=" + c_AUTOMATIC_SERVERS + ", c_SAMEDB_AUTOMATIC=" + c_SAMEDB_AUTOMATIC + ", c_AUTOMATIC_DB_JDBC_URL="
				+ c_AUTOMATIC_DB_JDBC_URL + ", c_AUTOMATIC_DB_USER=" + c_AUTOMATIC_DB_USER + ", c_AUTOMATIC_DB_PASSWORD=" + c_AUTOMATIC_DB_PASSWORD
				+ ", c_AUTOMATIC_DB_POOL_SIZE=" + c_AUTOMATIC_DB_POOL_SIZE + ", c_AUTOMATIC_DB_TEST_SQL=" + c_AUTOMATIC_DB_TEST_SQL + ", c_DEPLOY_MONITOR="
				+ c_DEPLOY_MONITOR + ", c_STANDALONE_MONITOR=" + c_STANDALONE_MONITOR + ", c_SAMEDB_MONITOR=" + c_SAMEDB_MONITOR + ", c_MONITOR_SERVERS="
				+ c_MONITOR_SERVERS + ", c_MONITOR_DB_JDBC_URL=" + c_MONITOR_DB_JDBC_URL + ", c_MONITOR_DB_USER=" + c_MONITOR_DB_USER + ", c_MONITOR_DB_PASSWORD="
				+ c_MONITOR_DB_PASSWORD + ", c_MONITOR_DB_POOL_SIZE=" + c_MONITOR_DB_POOL_SIZE + ", c_MONITOR_DB_TEST_SQL=" + c_MONITOR_DB_TEST_SQL
				+ ", c_FAST_SERVERS=" + c_FAST_SERVERS + ", c_FAST_DB_JDBC_URL=" + c_FAST_DB_JDBC_URL + ", c_FAST_DB_USER=" + c_FAST_DB_USER
				+ ", c_FAST_DB_PASSWORD=" + c_FAST_DB_PASSWORD + ", c_FAST_DB_POOL_SIZE=" + c_FAST_DB_POOL_SIZE + ", c_FAST_DB_TEST_SQL="
				+ c_FAST_DB_TEST_SQL + ", n_FAST_MQ_NAMESRV_PORT=" + n_FAST_MQ_NAMESRV_PORT + ", n_FAST_MQ_BROKER_PORT=" + n_FAST_MQ_BROKER_PORT
				+ ", c_FAST_MQ_STORE_PATH=" + c_FAST_MQ_STORE_PATH + ", c_FAST_MQ_CONSUMER_PATH=" + c_FAST_MQ_CONSUMER_PATH + ", c_BUSINESS_PRODUCTLINES="
				+ c_BUSINESS_PRODUCTLINES + ", c_BUSINESS_SAMEDB_WITH_FAST=" + c_BUSINESS_SAMEDB_WITH_FAST + ", c_BUSINESS_SAMEDB=" + c_BUSINESS_SAMEDB
				+ ", c_BUSINESS_DB_JDBC_URL=" + c_BUSINESS_DB_JDBC_URL + ", c_BUSINESS_DB_USER=" + c_BUSINESS_DB_USER + ", c_BUSINESS_DB_PASSWORD="
				+ c_BUSINESS_DB_PASSWORD + ", c_BUSINESS_DB_POOL_SIZE=" + c_BUSINESS_DB_POOL_SIZE + ", c_BUSINESS_DB_TEST_SQL=" + c_BUSINESS_DB_TEST_SQL
				+ ", c_BUSINESS_SERVER_LIST=" + c_BUSINESS_SERVER_LIST + ", c_BUSINESS_DB_CONFIG_LIST=" + c_BUSINESS_DB_CONFIG_LIST + "]";
	}
}
