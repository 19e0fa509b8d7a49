/*
 * Holds one function (menu) row: its code and the code in c_FUN_CODE_P, its name, type, class,
 * level, menu class, show type, state, icon file, URL path, application code and order, several
 * int settings, a BigInteger in n_OPER_VALUE and a list of rights strings. All of these sit on top
 * of BasePojo's key and audit columns. Every accessor stores or returns its field as given, so no
 * relation between fields is enforced in this class.
 */
package com.brabelor.framework.api.common.co;

/** A function (menu) of the platform: T_S_FUN. */
public class SysFun extends BasePojo {

	private static final long serialVersionUID = 1L;
	private String c_COMP_FILE;
	private String c_DESC;
	private String c_FUN_PARAMS;
	private String c_LIC_TYPE;
	/**
	 * The int fields n_EXPIRE_DAYS, n_LEVEL and n_LOCK, and the later n_ORDER, n_RECYCLE, n_CHECK
	 * and n_USER, read 0 when never set, while the String and object fields read null.
	 */
	private int n_EXPIRE_DAYS;
	private int n_LEVEL;
	private int n_LOCK;
	/**
	 * n_OPER_VALUE is a BigInteger, so it can hold integers wider than a long's 64 bits. It reads
	 * null until set.
	 */
	private java.math.BigInteger n_OPER_VALUE;
	/**
	 * rights is stored and returned as the same list object, not a copy, so a change made through
	 * the returned list shows up in this SysFun.
	 */
	private java.util.List<String> rights;

	private String c_FUN_CODE;
	/**
	 * c_FUN_CODE_P is a second function code, and nothing here checks it against c_FUN_CODE or
	 * against another SysFun.
	 */
	private String c_FUN_CODE_P;
	private String c_FUN_NAME;
	private String c_DV_FUN_TYPE;
	private String c_DV_FUN_CLS;
	/**
	 * c_DV_FUN_LEVEL is a String kept apart from the int n_LEVEL, so setting one leaves the other
	 * unchanged.
	 */
	private String c_DV_FUN_LEVEL;
	private String c_DV_MENU_CLS;
	private String c_DV_SHOW_TYPE;
	private String c_DV_STATE;
	private String c_SRC_MARK;
	private String c_ICO_FILE;
	private String c_URLPATH;
	/**
	 * appCode is named in camel case, so its accessors are getAppCode and setAppCode rather than
	 * the column-style form the other fields use.
	 */
	private String appCode;
	private int n_ORDER;
	private int n_RECYCLE;
	private int n_CHECK;
	private int n_USER;

	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}

	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}

	public String getC_FUN_CODE_P() {
		return c_FUN_CODE_P;
	}

	public void setC_FUN_CODE_P(String c_FUN_CODE_P) {
		this.c_FUN_CODE_P = c_FUN_CODE_P;
	}

	public String getC_FUN_NAME() {
		return c_FUN_NAME;
	}

	public void setC_FUN_NAME(String c_FUN_NAME) {
		this.c_FUN_NAME = c_FUN_NAME;
	}

	public String getC_DV_FUN_TYPE() {
		return c_DV_FUN_TYPE;
	}

	public void setC_DV_FUN_TYPE(String c_DV_FUN_TYPE) {
		this.c_DV_FUN_TYPE = c_DV_FUN_TYPE;
	}

	public String getC_DV_FUN_CLS() {
		return c_DV_FUN_CLS;
	}

	public void setC_DV_FUN_CLS(String c_DV_FUN_CLS) {
		this.c_DV_FUN_CLS = c_DV_FUN_CLS;
	}

	public String getC_DV_FUN_LEVEL() {
		return c_DV_FUN_LEVEL;
	}

	public void setC_DV_FUN_LEVEL(String c_DV_FUN_LEVEL) {
		this.c_DV_FUN_LEVEL = c_DV_FUN_LEVEL;
	}

	public String getC_DV_MENU_CLS() {
		return c_DV_MENU_CLS;
	}

	public void setC_DV_MENU_CLS(String c_DV_MENU_CLS) {
		this.c_DV_MENU_CLS = c_DV_MENU_CLS;
	}

	public String getC_DV_SHOW_TYPE() {
		return c_DV_SHOW_TYPE;
	}

	public void setC_DV_SHOW_TYPE(String c_DV_SHOW_TYPE) {
		this.c_DV_SHOW_TYPE = c_DV_SHOW_TYPE;
	}

	public String getC_DV_STATE() {
		return c_DV_STATE;
	}

	public void setC_DV_STATE(String c_DV_STATE) {
		this.c_DV_STATE = c_DV_STATE;
	}

	public String getC_SRC_MARK() {
		return c_SRC_MARK;
	}

	public void setC_SRC_MARK(String c_SRC_MARK) {
		this.c_SRC_MARK = c_SRC_MARK;
	}

	public String getC_ICO_FILE() {
		return c_ICO_FILE;
	}

	public void setC_ICO_FILE(String c_ICO_FILE) {
		this.c_ICO_FILE = c_ICO_FILE;
	}

	public String getC_URLPATH() {
		return c_URLPATH;
	}

	public void setC_URLPATH(String c_URLPATH) {
		this.c_URLPATH = c_URLPATH;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public int getN_ORDER() {
		return n_ORDER;
	}

	public void setN_ORDER(int n_ORDER) {
		this.n_ORDER = n_ORDER;
	}

	public int getN_RECYCLE() {
		return n_RECYCLE;
	}

	public void setN_RECYCLE(int n_RECYCLE) {
		this.n_RECYCLE = n_RECYCLE;
	}

	public int getN_CHECK() {
		return n_CHECK;
	}

	public void setN_CHECK(int n_CHECK) {
		this.n_CHECK = n_CHECK;
	}

	public int getN_USER() {
		return n_USER;
	}

	public void setN_USER(int n_USER) {
		this.n_USER = n_USER;
	}


	public String getC_COMP_FILE() {
		return c_COMP_FILE;
	}

	public void setC_COMP_FILE(String c_COMP_FILE) {
		this.c_COMP_FILE = c_COMP_FILE;
	}

	public String getC_DESC() {
		return c_DESC;
	}

	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}

	public String getC_FUN_PARAMS() {
		return c_FUN_PARAMS;
	}

	public void setC_FUN_PARAMS(String c_FUN_PARAMS) {
		this.c_FUN_PARAMS = c_FUN_PARAMS;
	}

	public String getC_LIC_TYPE() {
		return c_LIC_TYPE;
	}

	public void setC_LIC_TYPE(String c_LIC_TYPE) {
		this.c_LIC_TYPE = c_LIC_TYPE;
	}

	public int getN_EXPIRE_DAYS() {
		return n_EXPIRE_DAYS;
	}

	public void setN_EXPIRE_DAYS(int n_EXPIRE_DAYS) {
		this.n_EXPIRE_DAYS = n_EXPIRE_DAYS;
	}

	public int getN_LEVEL() {
		return n_LEVEL;
	}

	public void setN_LEVEL(int n_LEVEL) {
		this.n_LEVEL = n_LEVEL;
	}

	public int getN_LOCK() {
		return n_LOCK;
	}

	public void setN_LOCK(int n_LOCK) {
		this.n_LOCK = n_LOCK;
	}

	public java.math.BigInteger getN_OPER_VALUE() {
		return n_OPER_VALUE;
	}

	public void setN_OPER_VALUE(java.math.BigInteger n_OPER_VALUE) {
		this.n_OPER_VALUE = n_OPER_VALUE;
	}

	public java.util.List<String> getRights() {
		return rights;
	}

	public void setRights(java.util.List<String> rights) {
		this.rights = rights;
	}
}
