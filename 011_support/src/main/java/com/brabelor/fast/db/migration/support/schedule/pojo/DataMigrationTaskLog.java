/*
 * Records one execution of a migration task: task and plan codes, business date, port code, the
 * SQL script with a simplified and a described form, an execute id, plain content, a result and
 * result message, and start and end times. The times are strings while the business date is a
 * Date, so no date arithmetic or format check happens here. The class implements Serializable
 * itself, in addition to extending BasePojo.
 */
package com.brabelor.fast.db.migration.support.schedule.pojo;

import com.brabelor.framework.api.common.NoColumnName;
import com.brabelor.framework.api.common.co.BasePojo;

import java.io.Serializable;
import java.util.Date;

public class DataMigrationTaskLog extends BasePojo implements Serializable {
	/**
	 * Fixed serialization id. Changing it makes Java serialization reject instances written with
	 * the old value.
	 */
	private static final long serialVersionUID = -674464604294519798L;
	
	private String c_DM_TASK_CODE;
	private String c_DM_PLAN_CODE;
	/**
	 * The business date is a mutable Date stored by reference with no copy, so altering the
	 * caller's Date after setting it alters this record.
	 */
	private Date d_BIZ_DATE;
	private String c_PORT_CODE;
	private String c_DM_SQL_SCRIPT;
	private String c_DM_SQL_SCRIPT_SIMPLE;
	private String c_DM_SQL_SCRIPT_DESC;
	private String c_EXECUTE_ID;
	private String c_PLAIN_CONTENT;
	private String c_RESULT;
	private String c_RESULT_MSG;
	/**
	 * Start and end times are free-form strings, and no format or order between them is checked.
	 */
	private String c_START_TIME;
	private String c_END_TIME;



	@NoColumnName
	public String getC_DM_SQL_SCRIPT_SIMPLE() {
		return c_DM_SQL_SCRIPT_SIMPLE;
	}

	public void setC_DM_SQL_SCRIPT_SIMPLE(String c_DM_SQL_SCRIPT_SIMPLE) {
		this.c_DM_SQL_SCRIPT_SIMPLE = c_DM_SQL_SCRIPT_SIMPLE;
	}

	public String getC_START_TIME() {
		return c_START_TIME;
	}

	public void setC_START_TIME(String c_START_TIME) {
		this.c_START_TIME = c_START_TIME;
	}

	public String getC_END_TIME() {
		return c_END_TIME;
	}

	public void setC_END_TIME(String c_END_TIME) {
		this.c_END_TIME = c_END_TIME;
	}

	public String getC_DM_TASK_CODE() {
		return c_DM_TASK_CODE;
	}

	public void setC_DM_TASK_CODE(String c_DM_TASK_CODE) {
		this.c_DM_TASK_CODE = c_DM_TASK_CODE;
	}

	public String getC_DM_PLAN_CODE() {
		return c_DM_PLAN_CODE;
	}

	public void setC_DM_PLAN_CODE(String c_DM_PLAN_CODE) {
		this.c_DM_PLAN_CODE = c_DM_PLAN_CODE;
	}

	public Date getD_BIZ_DATE() {
		return d_BIZ_DATE;
	}

	public void setD_BIZ_DATE(Date d_BIZ_DATE) {
		this.d_BIZ_DATE = d_BIZ_DATE;
	}

	public String getC_PORT_CODE() {
		return c_PORT_CODE;
	}

	public void setC_PORT_CODE(String c_PORT_CODE) {
		this.c_PORT_CODE = c_PORT_CODE;
	}

	public String getC_DM_SQL_SCRIPT() {
		return c_DM_SQL_SCRIPT;
	}

	public void setC_DM_SQL_SCRIPT(String c_DM_SQL_SCRIPT) {
		this.c_DM_SQL_SCRIPT = c_DM_SQL_SCRIPT;
	}

	public String getC_DM_SQL_SCRIPT_DESC() {
		return c_DM_SQL_SCRIPT_DESC;
	}

	public void setC_DM_SQL_SCRIPT_DESC(String c_DM_SQL_SCRIPT_DESC) {
		this.c_DM_SQL_SCRIPT_DESC = c_DM_SQL_SCRIPT_DESC;
	}

	public String getC_EXECUTE_ID() {
		return c_EXECUTE_ID;
	}

	public void setC_EXECUTE_ID(String c_EXECUTE_ID) {
		this.c_EXECUTE_ID = c_EXECUTE_ID;
	}

	public String getC_PLAIN_CONTENT() {
		return c_PLAIN_CONTENT;
	}

	public void setC_PLAIN_CONTENT(String c_PLAIN_CONTENT) {
		this.c_PLAIN_CONTENT = c_PLAIN_CONTENT;
	}

	public String getC_RESULT() {
		return c_RESULT;
	}

	public void setC_RESULT(String c_RESULT) {
		this.c_RESULT = c_RESULT;
	}

	public String getC_RESULT_MSG() {
		return c_RESULT_MSG;
	}

	public void setC_RESULT_MSG(String c_RESULT_MSG) {
		this.c_RESULT_MSG = c_RESULT_MSG;
	}
	
}
