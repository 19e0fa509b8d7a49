/*
 * Carries one migration task's settings as a BasePojo bean: task id, system id, product line,
 * name, service, a params string, two int flags, a dynamic-setting flag, a description, a task
 * type and a synonym SQL script. Several fields start with non-null defaults, so a new instance
 * returns those values rather than null until they are set. Every accessor only reads or writes
 * its one field, with no checks or conversions.
 */
package com.brabelor.fast.db.migration.support.schedule.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class DataMigrationTask extends BasePojo{
	
	private static final long serialVersionUID = -6684966492718245311L;
	
	
	public int getN_DM_ALLOW_DYNAMIC() {
		return n_DM_ALLOW_DYNAMIC;
	}

	public void setN_DM_ALLOW_DYNAMIC(int n_DM_ALLOW_DYNAMIC) {
		this.n_DM_ALLOW_DYNAMIC = n_DM_ALLOW_DYNAMIC;
	}


	public String getC_Synonym_SqlScript() {
		return c_Synonym_SqlScript;
	}

	/**
	 * The parameter name differs from the field, so the plain assignment reaches the field without
	 * a this qualifier.
	 */
	public void setC_Synonym_SqlScript(String synonymSqlScript) {
		c_Synonym_SqlScript = synonymSqlScript;
	}


	public String getC_TASK_TYPE() {
		return c_TASK_TYPE;
	}

	public void setC_TASK_TYPE(String c_TASK_TYPE) {
		this.c_TASK_TYPE = c_TASK_TYPE;
	}

	public String getC_TASK_DESC() {
		return c_TASK_DESC;
	}

	public void setC_TASK_DESC(String c_TASK_DESC) {
		this.c_TASK_DESC = c_TASK_DESC;
	}

	private String c_DM_TASK_ID;
	private String c_SYS_ID;
	/**
	 * Product line and params default to the empty string while id, system id, name, service and
	 * description start null, so callers that test for null see different results for these two
	 * groups.
	 */
	private String c_PRODUCT_LINE = "";
	private String c_DM_TASK_NAME;
	private String c_DM_TASK_SERVICE;
	private String c_DM_TASK_PARAMS = "";
	/**
	 * The int flags start at 0. No other values are checked or given a meaning here, so any int
	 * passes through the setters.
	 */
	private int n_CUSTOM_WINDOW_FLAG = 0;
	private int n_NEED_DISPATCH = 0;
	private String c_TASK_DESC;
	//是否允许动态设置，
	private int n_DM_ALLOW_DYNAMIC = 0;
	private String c_Synonym_SqlScript = "";
	/**
	 * Task type is a String defaulting to "0", not an int, so comparisons against it must be
	 * string comparisons.
	 */
	private String c_TASK_TYPE = "0";
	
	


	public String getC_SYS_ID() {
		return c_SYS_ID;
	}

	public void setC_SYS_ID(String c_SYS_ID) {
		this.c_SYS_ID = c_SYS_ID;
	}

	public String getC_DM_TASK_ID() {
		return c_DM_TASK_ID;
	}

	public void setC_DM_TASK_ID(String c_DM_TASK_ID) {
		this.c_DM_TASK_ID = c_DM_TASK_ID;
	}

	public String getC_PRODUCT_LINE() {
		return c_PRODUCT_LINE;
	}

	public void setC_PRODUCT_LINE(String c_PRODUCT_LINE) {
		this.c_PRODUCT_LINE = c_PRODUCT_LINE;
	}

	public String getC_DM_TASK_NAME() {
		return c_DM_TASK_NAME;
	}

	public void setC_DM_TASK_NAME(String c_DM_TASK_NAME) {
		this.c_DM_TASK_NAME = c_DM_TASK_NAME;
	}

	public String getC_DM_TASK_SERVICE() {
		return c_DM_TASK_SERVICE;
	}

	public void setC_DM_TASK_SERVICE(String c_DM_TASK_SERVICE) {
		this.c_DM_TASK_SERVICE = c_DM_TASK_SERVICE;
	}

	public String getC_DM_TASK_PARAMS() {
		return c_DM_TASK_PARAMS;
	}

	public void setC_DM_TASK_PARAMS(String c_DM_TASK_PARAMS) {
		this.c_DM_TASK_PARAMS = c_DM_TASK_PARAMS;
	}

	public int getN_CUSTOM_WINDOW_FLAG() {
		return n_CUSTOM_WINDOW_FLAG;
	}

	public void setN_CUSTOM_WINDOW_FLAG(int n_CUSTOM_WINDOW_FLAG) {
		this.n_CUSTOM_WINDOW_FLAG = n_CUSTOM_WINDOW_FLAG;
	}

	public int getN_NEED_DISPATCH() {
		return n_NEED_DISPATCH;
	}

	public void setN_NEED_DISPATCH(int n_NEED_DISPATCH) {
		this.n_NEED_DISPATCH = n_NEED_DISPATCH;
	}
	
	
}
