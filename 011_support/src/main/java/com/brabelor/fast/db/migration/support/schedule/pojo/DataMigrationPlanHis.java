/*
 * Records one run of a plan or task: the same plan and task codes and names as DataMigrationPlan,
 * start and end times, status, result, summary and an execution id. Two display getters turn the
 * stored Dates into text on every call and overwrite the matching string field. The parent and
 * child codes are kept apart from the column-style fields. Unlike in DataMigrationPlan, the parent
 * plan code has no default and stays null until it is set.
 */
package com.brabelor.fast.db.migration.support.schedule.pojo;

import com.brabelor.framework.api.common.NoColumnName;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.DateUtil;

import java.util.Date;

public class DataMigrationPlanHis extends BasePojo {
	/**
	 * Fixed serial id; changing it breaks reading instances serialized under the old value.
	 */
	private static final long serialVersionUID = -7150876107983424760L;
	private String c_CHILD_CODE;
	private String c_PARENT_CODE;

	@NoColumnName
	public String getC_PARENT_CODE() {
		return c_PARENT_CODE;
	}

	public void setC_PARENT_CODE(String c_PARENT_CODE) {
		this.c_PARENT_CODE = c_PARENT_CODE;
	}

	@NoColumnName
	public String getC_CHILD_CODE() {
		return c_CHILD_CODE;
	}

	public void setC_CHILD_CODE(String c_CHILD_CODE) {
		this.c_CHILD_CODE = c_CHILD_CODE;
	}

	private String c_DM_PLAN_CODE;

	private String c_DM_PLAN_CODE_P;

	private String c_DM_PLAN_NAME;

	private String c_DM_TASK_NAME;

	private String c_DM_TASK_CODE;

	/**
	 * Defaults to 0, as in DataMigrationPlan.
	 */
	private int n_SCHEDULE_ENABLE=0;

	private String c_SCHEDULE_TRIGGER_RULE;

	/**
	 * Set only by callers; the class never fills the start or end time itself.
	 */
	private Date d_START_TIME;

	private String c_START_TIME_DISPLAY;
	// 通过计算获得，页面仅用来显示

	private Date d_END_TIME;

	

	private String c_END_TIME_DISPLAY;
	// 通过计算获得，页面仅用来显示

	private String c_STATUS;

	/**
	 * Like c_STATUS and c_SUMMARIZE, this is a free string, and this class checks none of their
	 * values.
	 */
	private String c_RESULT;

	private String c_SUMMARIZE;
	//执行流程ID
	private String c_EXECUTE_ID;
	@NoColumnName
	public String getC_START_TIME_DISPLAY() {
		// Recomputed from d_START_TIME on each call with the pattern yyyy-MM-dd HH:mm:ss, which
		// uses 24-hour hours. Any value given to setC_START_TIME_DISPLAY is replaced the next time
		// this getter runs.
		c_START_TIME_DISPLAY = DateUtil.dateToString(d_START_TIME, "yyyy-MM-dd HH:mm:ss");

		return c_START_TIME_DISPLAY;
	}

	/**
	 * The value set here lasts only until the getter next runs.
	 */
	public void setC_START_TIME_DISPLAY(String c_START_TIME_DISPLAY) {
		this.c_START_TIME_DISPLAY = c_START_TIME_DISPLAY;
	}

	@NoColumnName
	public String getC_END_TIME_DISPLAY() {

		// Follows the same rule as the start-time display: it is formatted from d_END_TIME on each
		// call and overwrites the field.
		c_END_TIME_DISPLAY = DateUtil.dateToString(d_END_TIME, "yyyy-MM-dd HH:mm:ss");
		return c_END_TIME_DISPLAY;
	}

	public void setC_END_TIME_DISPLAY(String c_END_TIME_DISPLAY) {
		this.c_END_TIME_DISPLAY = c_END_TIME_DISPLAY;
	}

	/**
	 * Defaults to -1, as in DataMigrationPlan, so an order that was never set differs from 0.
	 */
	private int n_EXE_SEQUENCE=-1;

	public int getN_EXE_SEQUENCE() {
		return n_EXE_SEQUENCE;
	}

	public void setN_EXE_SEQUENCE(int n_EXE_SEQUENCE) {
		this.n_EXE_SEQUENCE = n_EXE_SEQUENCE;
	}

	public int getN_SCHEDULE_ENABLE() {
		return n_SCHEDULE_ENABLE;
	}

	public void setN_SCHEDULE_ENABLE(int n_SCHEDULE_ENABLE) {
		this.n_SCHEDULE_ENABLE = n_SCHEDULE_ENABLE;
	}

	public String getC_SCHEDULE_TRIGGER_RULE() {
		return c_SCHEDULE_TRIGGER_RULE;
	}

	public void setC_SCHEDULE_TRIGGER_RULE(String c_SCHEDULE_TRIGGER_RULE) {
		this.c_SCHEDULE_TRIGGER_RULE = c_SCHEDULE_TRIGGER_RULE;
	}

	public String getC_DM_PLAN_CODE_P() {
		return c_DM_PLAN_CODE_P;
	}

	public void setC_DM_PLAN_CODE_P(String c_DM_PLAN_CODE_P) {
		this.c_DM_PLAN_CODE_P = c_DM_PLAN_CODE_P;
	}

	public Date getD_START_TIME() {
		return d_START_TIME;
	}

	public void setD_START_TIME(Date d_START_TIME) {
		this.d_START_TIME = d_START_TIME;
	}

	public Date getD_END_TIME() {
		return d_END_TIME;
	}

	public void setD_END_TIME(Date d_END_TIME) {
		this.d_END_TIME = d_END_TIME;
	}

	public String getC_STATUS() {
		return c_STATUS;
	}

	public void setC_STATUS(String c_STATUS) {
		this.c_STATUS = c_STATUS;
	}

	public String getC_RESULT() {
		return c_RESULT;
	}

	public void setC_RESULT(String c_RESULT) {
		this.c_RESULT = c_RESULT;
	}

	public String getC_SUMMARIZE() {
		return c_SUMMARIZE;
	}

	public void setC_SUMMARIZE(String c_SUMMARIZE) {
		this.c_SUMMARIZE = c_SUMMARIZE;
	}

	/**
	 * @return the c_DM_PLAN_CODE
	 */
	public String getC_DM_PLAN_CODE() {
		return c_DM_PLAN_CODE;
	}

	/**
	 * @param c_DM_PLAN_CODE the c_DM_PLAN_CODE to set
	 */
	public void setC_DM_PLAN_CODE(String c_DM_PLAN_CODE) {
		this.c_DM_PLAN_CODE = c_DM_PLAN_CODE;
	}

	/**
	 * @return the c_DM_PLAN_NAME
	 */
	public String getC_DM_PLAN_NAME() {
		return c_DM_PLAN_NAME;
	}

	/**
	 * @param c_DM_PLAN_NAME the c_DM_PLAN_NAME to set
	 */
	public void setC_DM_PLAN_NAME(String c_DM_PLAN_NAME) {
		this.c_DM_PLAN_NAME = c_DM_PLAN_NAME;
	}

	/**
	 * @return the c_DM_TASK_NAME
	 */
	public String getC_DM_TASK_NAME() {
		return c_DM_TASK_NAME;
	}

	/**
	 * @param c_DM_TASK_NAME the c_DM_TASK_NAME to set
	 */
	public void setC_DM_TASK_NAME(String c_DM_TASK_NAME) {
		this.c_DM_TASK_NAME = c_DM_TASK_NAME;
	}

	/**
	 * @return the c_DM_TASK_CODE
	 */
	public String getC_DM_TASK_CODE() {
		return c_DM_TASK_CODE;
	}

	/**
	 * @param c_DM_TASK_CODE the c_DM_TASK_CODE to set
	 */
	public void setC_DM_TASK_CODE(String c_DM_TASK_CODE) {
		this.c_DM_TASK_CODE = c_DM_TASK_CODE;
	}

	/**
	 * @return the c_EXECUTE_ID
	 */
	public String getC_EXECUTE_ID() {
		return c_EXECUTE_ID;
	}

	/**
	 * @param c_EXECUTE_ID the c_EXECUTE_ID to set
	 */
	public void setC_EXECUTE_ID(String c_EXECUTE_ID) {
		this.c_EXECUTE_ID = c_EXECUTE_ID;
	}

}
