/*
 * Describes a migration task for display and execution: id, product line, name, service, params
 * string, two int flags, a full and a short description, task type, synonym script, a display
 * name, an execution sequence number and a map of task parameters. It mirrors DataMigrationTask
 * but has no system id and uses c_DM_TASK_DESC where that class has c_TASK_DESC. The params string
 * and the taskParam map are independent, and nothing here parses one into the other.
 */
package com.brabelor.fast.db.migration.support.schedule.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.HashMap;
import java.util.Map;

public class DataMigrationTaskInfo extends BasePojo {

	private static final long serialVersionUID = 2944479670267710800L;

	
	
	public String getC_Synonym_SqlScript() {
		return c_Synonym_SqlScript;
	}
	public void setC_Synonym_SqlScript(String c_Synonym_SqlScript) {
		this.c_Synonym_SqlScript = c_Synonym_SqlScript;
	}
	public String getC_TASK_TYPE() {
		return c_TASK_TYPE;
	}
	public void setC_TASK_TYPE(String c_TASK_TYPE) {
		this.c_TASK_TYPE = c_TASK_TYPE;
	}
	
	private String c_DM_TASK_ID;
	
	
	private String c_PRODUCT_LINE = "";
	private String c_DM_TASK_NAME;
	private String c_DM_TASK_SERVICE;
	private String c_DM_TASK_PARAMS = "";
	private int n_CUSTOM_WINDOW_FLAG = 0;
	private int n_NEED_DISPATCH = 0;
	private String c_DM_TASK_DESC;
	private String c_DM_TASK_DESC_SIMPLE;
	private String c_TASK_TYPE = "0";
	/**
	 * Defaults to a single space, not the empty string DataMigrationTask uses. Copying between the
	 * two classes or testing for emptiness will therefore see different defaults.
	 */
	private String c_Synonym_SqlScript = " ";
	
	public String getC_DM_TASK_DESC_SIMPLE() {
		return c_DM_TASK_DESC_SIMPLE;
	}

	public void setC_DM_TASK_DESC_SIMPLE(String c_DM_TASK_DESC_SIMPLE) {
		this.c_DM_TASK_DESC_SIMPLE = c_DM_TASK_DESC_SIMPLE;
	}

	public String getC_DM_TASK_DESC() {
		return c_DM_TASK_DESC;
	}

	public void setC_DM_TASK_DESC(String c_DM_TASK_DESC) {
		this.c_DM_TASK_DESC = c_DM_TASK_DESC;
	}

	/**
	 * Starts as an empty HashMap. The setter keeps the given map and the getter returns the live
	 * one, so callers that put entries into it change this object directly.
	 */
	private Map<String, Object> taskParam = new HashMap<String, Object>();
	
	public Map<String, Object> getTaskParam() {
		return taskParam;
	}

	public void setTaskParam(Map<String, Object> taskParam) {
		this.taskParam = taskParam;
	}

	/**
	 * The sequence number defaults to 0. Nothing in this class orders tasks by it.
	 */
	private int n_EXE_SEQUENCE = 0;
	private String c_DISPLAY_NAME;

	public int getN_EXE_SEQUENCE() {
		return n_EXE_SEQUENCE;
	}

	public void setN_EXE_SEQUENCE(int n_EXE_SEQUENCE) {
		this.n_EXE_SEQUENCE = n_EXE_SEQUENCE;
	}

	public String getC_DISPLAY_NAME() {
		return c_DISPLAY_NAME;
	}

	public void setC_DISPLAY_NAME(String c_DISPLAY_NAME) {
		this.c_DISPLAY_NAME = c_DISPLAY_NAME;
	}

	public String getC_DM_TASK_ID() {
		return c_DM_TASK_ID;
	}

	/**
	 * These setters take parameters named without DM_ but write the DM_-named fields, so the bean
	 * property names follow the methods, not the parameter names.
	 */
	public void setC_DM_TASK_ID(String c_TASK_ID) {
		this.c_DM_TASK_ID = c_TASK_ID;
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

	public void setC_DM_TASK_NAME(String c_TASK_NAME) {
		this.c_DM_TASK_NAME = c_TASK_NAME;
	}

	public String getC_DM_TASK_SERVICE() {
		return c_DM_TASK_SERVICE;
	}

	public void setC_DM_TASK_SERVICE(String c_TASK_SERVICE) {
		this.c_DM_TASK_SERVICE = c_TASK_SERVICE;
	}

	public String getC_DM_TASK_PARAMS() {
		return c_DM_TASK_PARAMS;
	}

	public void setC_DM_TASK_PARAMS(String c_TASK_PARAMS) {
		this.c_DM_TASK_PARAMS = c_TASK_PARAMS;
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
