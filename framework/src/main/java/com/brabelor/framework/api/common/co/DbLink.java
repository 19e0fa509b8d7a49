/*
 * Describes one database connection by its code and name, database type, host, port, database
 * name, login and password, plus the further columns declared after them, on top of the use dates
 * inherited from ParamPojo. Every accessor stores or returns its field as given. A link can also
 * carry a list of other DbLink objects and a list of code strings.
 */
package com.brabelor.framework.api.common.co;

import java.util.List;

/** A configured database link: its code and where it connects. */
public class DbLink extends ParamPojo {

	private static final long serialVersionUID = 1L;

	private String c_CONN_CODE;
	private String c_DB_TYPE;
	private String c_IP;
	/**
	 * The port is kept as a String, unlike FtpHostCfg's int port, so a caller that needs a number
	 * parses it itself, and an unset port reads null.
	 */
	private String c_PORT;
	private String c_DB_NAME;
	private String c_USER;
	private String c_PWD;

	public String getC_CONN_CODE() {
		return c_CONN_CODE;
	}

	public void setC_CONN_CODE(String c_CONN_CODE) {
		this.c_CONN_CODE = c_CONN_CODE;
	}

	public String getC_DB_TYPE() {
		return c_DB_TYPE;
	}

	public void setC_DB_TYPE(String c_DB_TYPE) {
		this.c_DB_TYPE = c_DB_TYPE;
	}

	public String getC_IP() {
		return c_IP;
	}

	public void setC_IP(String c_IP) {
		this.c_IP = c_IP;
	}

	public String getC_PORT() {
		return c_PORT;
	}

	public void setC_PORT(String c_PORT) {
		this.c_PORT = c_PORT;
	}

	public String getC_DB_NAME() {
		return c_DB_NAME;
	}

	public void setC_DB_NAME(String c_DB_NAME) {
		this.c_DB_NAME = c_DB_NAME;
	}

	public String getC_USER() {
		return c_USER;
	}

	public void setC_USER(String c_USER) {
		this.c_USER = c_USER;
	}

	public String getC_PWD() {
		return c_PWD;
	}

	public void setC_PWD(String c_PWD) {
		this.c_PWD = c_PWD;
	}

	private String c_CONN_NAME;

	public String getC_CONN_NAME() {
		return c_CONN_NAME;
	}

	public void setC_CONN_NAME(String c_CONN_NAME) {
		this.c_CONN_NAME = c_CONN_NAME;
	}

	private String c_DB_MARK;

	public String getC_DB_MARK() {
		return c_DB_MARK;
	}

	public void setC_DB_MARK(String c_DB_MARK) {
		this.c_DB_MARK = c_DB_MARK;
	}

	private String c_DV_LINK_TYPE;

	public String getC_DV_LINK_TYPE() {
		return c_DV_LINK_TYPE;
	}

	public void setC_DV_LINK_TYPE(String c_DV_LINK_TYPE) {
		this.c_DV_LINK_TYPE = c_DV_LINK_TYPE;
	}

	private String c_BELONGED_DB;

	public String getC_BELONGED_DB() {
		return c_BELONGED_DB;
	}

	public void setC_BELONGED_DB(String c_BELONGED_DB) {
		this.c_BELONGED_DB = c_BELONGED_DB;
	}

	/**
	 * c_QEURY_TIME_OUT is also text rather than a number; it reads null until set.
	 */
	private String c_QEURY_TIME_OUT;

	public String getC_QEURY_TIME_OUT() {
		return c_QEURY_TIME_OUT;
	}

	public void setC_QEURY_TIME_OUT(String c_QEURY_TIME_OUT) {
		this.c_QEURY_TIME_OUT = c_QEURY_TIME_OUT;
	}

	/**
	 * dbLinks and dbConnCodes are stored and returned as the same list objects, not copies, so
	 * changes made through a returned list show up in this DbLink. Both read null until set.
	 */
	private List<DbLink> dbLinks;

	public List<DbLink> getDbLinks() {
		return dbLinks;
	}

	public void setDbLinks(List<DbLink> dbLinks) {
		this.dbLinks = dbLinks;
	}

	/**
	 * c_PWD and decodePWD are separate fields, and nothing in this class derives one from the
	 * other, so setting one leaves the other as it was.
	 */
	private String decodePWD;

	public String getDecodePWD() {
		return decodePWD;
	}

	public void setDecodePWD(String decodePWD) {
		this.decodePWD = decodePWD;
	}

	private java.util.List<String> dbConnCodes;

	public java.util.List<String> getDbConnCodes() {
		return dbConnCodes;
	}

	public void setDbConnCodes(java.util.List<String> dbConnCodes) {
		this.dbConnCodes = dbConnCodes;
	}
}
