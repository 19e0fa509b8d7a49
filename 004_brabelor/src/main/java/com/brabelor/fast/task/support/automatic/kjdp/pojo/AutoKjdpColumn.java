/*
 * Defines one user column setting: its name, order, enable flag, type, user code and menu code,
 * plus the task types it covers. The task types are kept both as a comma-separated string and as a
 * map. The C_TYPE constants are the string type codes listed for columns, and IT_TECH_WORK_SPACE
 * names the workspace source.
 */
package com.brabelor.fast.task.support.automatic.kjdp.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.HashMap;

public class AutoKjdpColumn extends BasePojo{
	/**新增任务弹窗*/
	public static final String C_TYPE_1 = "1";
	/**任务启用状态弹窗*/
	public static final String C_TYPE_2 = "2";
	/**数据导入栏目定义*/
	public static final String C_TYPE_11 = "11";
	/**口径变更栏目定义*/
	public static final String C_TYPE_12 = "12";
	/**ITTechnologyWorkSpace*/
	public static final String IT_TECH_WORK_SPACE = "ITTechnologyWorkSpace";

	private static final long serialVersionUID = 1L;
	/**栏目名称*/
	private String c_COL_NAME;
	/**顺序*/
	private int n_ORDER;
	/**是否启用*/
	private String c_ENABLE;
	/**类型*/
	private String c_TYPE;
	/**用户代码*/
	private String c_USER_CODE;
	/**菜单编码*/
	private String c_MENU_CODE;
	/**此处存储多个taskType，逗号分割*/
	private String taskTypeStr;
	/**
	 * Nothing here keeps taskTypes in step with taskTypeStr. AutoKjdpParam compares columns only
	 * by the key sets of this map and reads it without a null check, so it must be set before
	 * those calls.
	 */
	private HashMap<String, String> taskTypes;
	
	public String getC_COL_NAME() {
		return c_COL_NAME;
	}
	public void setC_COL_NAME(String c_COL_NAME) {
		this.c_COL_NAME = c_COL_NAME;
	}
	public int getN_ORDER() {
		return n_ORDER;
	}
	public void setN_ORDER(int n_ORDER) {
		this.n_ORDER = n_ORDER;
	}
	public String getC_ENABLE() {
		return c_ENABLE;
	}
	public void setC_ENABLE(String c_ENABLE) {
		this.c_ENABLE = c_ENABLE;
	}
	public String getC_TYPE() {
		return c_TYPE;
	}
	public void setC_TYPE(String c_TYPE) {
		this.c_TYPE = c_TYPE;
	}
	public String getC_USER_CODE() {
		return c_USER_CODE;
	}
	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}
	public String getC_MENU_CODE() {
		return c_MENU_CODE;
	}
	public void setC_MENU_CODE(String c_MENU_CODE) {
		this.c_MENU_CODE = c_MENU_CODE;
	}
	public String getTaskTypeStr() {
		return taskTypeStr;
	}
	public void setTaskTypeStr(String taskTypeStr) {
		this.taskTypeStr = taskTypeStr;
	}
	public HashMap<String, String> getTaskTypes() {
		return taskTypes;
	}
	/**
	 * Keeps the given map reference, so later changes to that map show up in this column.
	 */
	public void setTaskTypes(HashMap<String, String> hashMap) {
		this.taskTypes = hashMap;
	}
}
