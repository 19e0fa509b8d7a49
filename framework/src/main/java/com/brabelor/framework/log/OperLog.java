/*
 * Plain bean for one operation-log row: a field with a getter and setter for each column, plus a
 * list of detail rows. OperLogSupportNew.getOperLogPojoList fills the user, function, method,
 * type, result, content, time, data class, data id and detail of each row it makes.
 * IOperLogNew.save2Db and its REST face take a whole row of this type.
 */
package com.brabelor.framework.log;

import java.util.Date;

import com.brabelor.framework.api.common.co.BasePojo;

/** A row of the operation log: who did what to which data, when, and how it went. */
public class OperLog extends BasePojo implements IOperLogPojo {

	private static final long serialVersionUID = 1L;
	/**
	 * The row's own id; none of the code here sets it.
	 */
	private String iD_S_OPER_LOG;
	/**
	 * A Date, kept apart from c_LOG_TIME, which holds the log time as text.
	 */
	private Date d_LOG_DATE;
	private String c_OPER_TYPE;
	private String c_Start_Time;
	private String c_End_Time;
	private String c_CLASS_NAME;

	private String c_USER_CODE;
	private String c_FUN_CODE;
	private String c_FUN_CODE_P;
	/**
	 * Holds the operation type, which the base OperLogSupportNew takes straight from the method
	 * name, e.g. "save".
	 */
	private String c_DV_CODE;
	/**
	 * Set to the operation type followed by " success" or " fault", e.g. "save success".
	 */
	private String c_CONTENT;
	/**
	 * For a row about one data row, a JSON array [before, after], where before is null if no old
	 * data had the same id. Otherwise the JSON of all pojos passed to the operation.
	 */
	private String c_DETAIL;
	/**
	 * Set by OperLogSupportNew to "Success" or "Fault".
	 */
	private String c_RESULT;
	private String c_IP;
	private String c_MAC;
	private String c_CLIENT_NAME;
	/**
	 * Formatted as "yyyy-MM-dd HH:mm:ss", so text order is time order; IOperLogChildPojo sorts
	 * detail rows on the same kind of field.
	 */
	private String c_LOG_TIME;
	private String c_METHOD_NAME;
	/**
	 * Runtime class name of the row's pojo, from OperLogNewArguDataWrapper.
	 */
	private String c_OPER_DATA_CLASS;
	private String c_OPER_DATA_ID;

	public String getC_USER_CODE() {
		return c_USER_CODE;
	}

	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}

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

	public String getC_DV_CODE() {
		return c_DV_CODE;
	}

	public void setC_DV_CODE(String c_DV_CODE) {
		this.c_DV_CODE = c_DV_CODE;
	}

	public String getC_CONTENT() {
		return c_CONTENT;
	}

	public void setC_CONTENT(String c_CONTENT) {
		this.c_CONTENT = c_CONTENT;
	}

	public String getC_DETAIL() {
		return c_DETAIL;
	}

	public void setC_DETAIL(String c_DETAIL) {
		this.c_DETAIL = c_DETAIL;
	}

	public String getC_RESULT() {
		return c_RESULT;
	}

	public void setC_RESULT(String c_RESULT) {
		this.c_RESULT = c_RESULT;
	}

	public String getC_IP() {
		return c_IP;
	}

	public void setC_IP(String c_IP) {
		this.c_IP = c_IP;
	}

	public String getC_MAC() {
		return c_MAC;
	}

	public void setC_MAC(String c_MAC) {
		this.c_MAC = c_MAC;
	}

	public String getC_CLIENT_NAME() {
		return c_CLIENT_NAME;
	}

	public void setC_CLIENT_NAME(String c_CLIENT_NAME) {
		this.c_CLIENT_NAME = c_CLIENT_NAME;
	}

	public String getC_LOG_TIME() {
		return c_LOG_TIME;
	}

	public void setC_LOG_TIME(String c_LOG_TIME) {
		this.c_LOG_TIME = c_LOG_TIME;
	}

	public String getC_METHOD_NAME() {
		return c_METHOD_NAME;
	}

	public void setC_METHOD_NAME(String c_METHOD_NAME) {
		this.c_METHOD_NAME = c_METHOD_NAME;
	}

	public String getC_OPER_DATA_CLASS() {
		return c_OPER_DATA_CLASS;
	}

	public void setC_OPER_DATA_CLASS(String c_OPER_DATA_CLASS) {
		this.c_OPER_DATA_CLASS = c_OPER_DATA_CLASS;
	}

	public String getC_OPER_DATA_ID() {
		return c_OPER_DATA_ID;
	}

	public void setC_OPER_DATA_ID(String c_OPER_DATA_ID) {
		this.c_OPER_DATA_ID = c_OPER_DATA_ID;
	}


	public String getID_S_OPER_LOG() {
		return iD_S_OPER_LOG;
	}

	public void setID_S_OPER_LOG(String iD_S_OPER_LOG) {
		this.iD_S_OPER_LOG = iD_S_OPER_LOG;
	}

	public Date getD_LOG_DATE() {
		return d_LOG_DATE;
	}

	public void setD_LOG_DATE(Date d_LOG_DATE) {
		this.d_LOG_DATE = d_LOG_DATE;
	}

	public String getC_OPER_TYPE() {
		return c_OPER_TYPE;
	}

	public void setC_OPER_TYPE(String c_OPER_TYPE) {
		this.c_OPER_TYPE = c_OPER_TYPE;
	}

	public String getC_Start_Time() {
		return c_Start_Time;
	}

	public void setC_Start_Time(String c_Start_Time) {
		this.c_Start_Time = c_Start_Time;
	}

	public String getC_End_Time() {
		return c_End_Time;
	}

	public void setC_End_Time(String c_End_Time) {
		this.c_End_Time = c_End_Time;
	}

	public String getC_CLASS_NAME() {
		return c_CLASS_NAME;
	}

	public void setC_CLASS_NAME(String c_CLASS_NAME) {
		this.c_CLASS_NAME = c_CLASS_NAME;
	}

	/** The function shown for the entry (where it differs from the function code). */
	private String c_SHOW_FUN_CODE;

	/**
	 * Starts as an empty list, so getChilds returns null only after setChilds(null).
	 */
	private java.util.List<IOperLogChildPojo> childs = new java.util.ArrayList<IOperLogChildPojo>();

	public String getC_SHOW_FUN_CODE() {
		return c_SHOW_FUN_CODE;
	}

	public void setC_SHOW_FUN_CODE(String c_SHOW_FUN_CODE) {
		this.c_SHOW_FUN_CODE = c_SHOW_FUN_CODE;
	}

	/**
	 * Returns the live list, so adding to it changes this row's detail rows.
	 */
	public java.util.List<IOperLogChildPojo> getChilds() {
		return childs;
	}

	/**
	 * Stores the given list itself, so later changes to that list show in this row.
	 */
	public void setChilds(java.util.List<IOperLogChildPojo> childs) {
		this.childs = childs;
	}
}
