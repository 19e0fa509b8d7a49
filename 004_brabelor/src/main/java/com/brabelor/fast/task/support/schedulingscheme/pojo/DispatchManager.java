/*
 * Extends the plan header DispatchPlan with the data of one scheduled item and its plan. It adds
 * function and item codes and names, an enable flag, orders, port state, a shared flag, holiday
 * code, day offset, dimension maps, viewer and executor users, a description, an auto-execute
 * flag, a dynamic parameter map, a task navigation and the list of DispatchItem entries. It
 * inherits the plan code, name, parent code, category and monitor flag, and every method here is a
 * plain getter or setter. Most strings start as "" and ints as 0; the collections and a few
 * strings differ, as noted at their fields.
 */
package com.brabelor.fast.task.support.schedulingscheme.pojo;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.schedulingscheme.dataservice.pojo.DispatchPlan;
import com.brabelor.fast.task.support.task.navigation.pojo.TaskNavigation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DispatchManager extends DispatchPlan{

	private static final long serialVersionUID = 2804526304092965631L;
	
	/**
	 * Strings here start as "" and ints as 0, so a new instance reads these fields as empty rather
	 * than null.
	 */
	private String c_FUN_CODE = "";
	
	private String c_ITEM_CODE = "";
	
	private String c_ITEM_NAME = "";
	
	private String c_ITEM_CODE_P = "";
	
	private int n_ENABLE = 0;
	
	private int n_Order = 0;
	private int n_Plan_Order = 0;
	
	private String c_Port_State = "";
	
	private String c_SHOW_ITEM = "";
	
	private int n_Shared = 0;
	/**
	 * Reads c_DATA_IDF, declared further down with a "" default, so this returns "" until set.
	 */
	public String getC_DATA_IDF() {
		return c_DATA_IDF;
	}

	public void setC_DATA_IDF(String cDATAIDF) {
		c_DATA_IDF = cDATAIDF;
	}

	/**
	 * 备份平台假日代码
	 */
	private String c_HDAY_CODE = "";
	/**
	 * 计划启动偏差日期
	 */
	private int n_DAYS_OFFSET = 0;
	/**
	 * 组合群code
	 */
	private String c_APPLY_PORT;
	/**
	 * 业务调度赋值的参数集合
	 */
	List<AutoTaskConfigParam> CustomParamList;

	/**
	 * @return 业务调度赋值的参数集合
	 */

	public List<AutoTaskConfigParam> getCustomParamList() {
		// CustomParamList has package access, so code in this package can assign it without the
		// setter; it starts as null.
		return CustomParamList;
	}

	/**
	 * @param customParamList 业务调度赋值的参数集合
	 */
	public void setCustomParamList(List<AutoTaskConfigParam> customParamList) {
		CustomParamList = customParamList;
	}

	/**
	 * Starts as an empty map, so the getter returns non-null unless the setter is passed null; the
	 * setter replaces the whole map rather than merging entries.
	 */
	private HashMap<String, String> taskDynamicParams = new HashMap<String, String>();
	private TaskNavigation taskNavigation;

	/**
	 * @return taskDynamicParams 参数配置信息
	 */
	public HashMap<String, String> getTaskDynamicParams() {
		return taskDynamicParams;
	}

	/**
	 * @param taskDynamicParams
	 *            参数配置信息
	 */
	public void setTaskDynamicParams(HashMap<String, String> taskDynamicParams) {
		this.taskDynamicParams = taskDynamicParams;
	}


	/**
	 * @return 任务导航
	 */
	public TaskNavigation getTaskNavigation() {
		return taskNavigation;
	}

	/**
	 * @param taskNavigation
	 *            任务导航
	 */
	public void setTaskNavigation(TaskNavigation taskNavigation) {
		this.taskNavigation = taskNavigation;
	}

	/**
	 * Unlike taskDynamicParams, the item list starts as null, so readers must handle null before
	 * iterating.
	 */
	private List<DispatchItem> disItemList = null;

	public List<DispatchItem> getDisItemList() {
		return disItemList;
	}

	public void setDisItemList(List<DispatchItem> disItemList) {
		this.disItemList = disItemList;
	}

	public int getN_Shared() {
		return n_Shared;
	}

	public void setN_Shared(int n_Shared) {
		this.n_Shared = n_Shared;
	}

	public int getN_Plan_Order() {
		return n_Plan_Order;
	}

	public void setN_Plan_Order(int n_Plan_Order) {
		this.n_Plan_Order = n_Plan_Order;
	}

	public int getN_Order() {
		return n_Order;
	}

	public void setN_Order(int n_Order) {
		this.n_Order = n_Order;
	}

	public String getC_Port_State() {
		return c_Port_State;
	}

	public void setC_Port_State(String c_Port_State) {
		this.c_Port_State = c_Port_State;
	}

	public String getC_SHOW_ITEM() {
		return c_SHOW_ITEM;
	}

	public void setC_SHOW_ITEM(String c_SHOW_ITEM) {
		this.c_SHOW_ITEM = c_SHOW_ITEM;
	}

	/**
	 * 是否自动执行
	 */
	private String c_AUTO_EXECUTE = "";
	/**数据维度显示字段*/
	private Map<String,Map<String,String>> c_DATA_DIMENSIONS;
	/**方案数据维度*/
	private Map<String,String> c_PLAN_DIMENSION_DATA;
	
	/**查看人员*/
	private String c_VIEW_USERS;
	
	/**
	 * c_EXECUTE_USER and c_VIEW_USERS start as null, not "", unlike most strings in this class.
	 */
	private String c_EXECUTE_USER;
	
	/**
	 * Both dimension maps have no initializer and read null until set; c_DATA_DIMENSIONS maps each
	 * key to its own inner string map.
	 */
	public Map<String, String> getC_PLAN_DIMENSION_DATA() {
		return c_PLAN_DIMENSION_DATA;
	}

	public void setC_PLAN_DIMENSION_DATA(Map<String, String> c_PLAN_DIMENSION_DATA) {
		this.c_PLAN_DIMENSION_DATA = c_PLAN_DIMENSION_DATA;
	}

	public Map<String, Map<String, String>> getC_DATA_DIMENSIONS() {
		return c_DATA_DIMENSIONS;
	}

	public void setC_DATA_DIMENSIONS(
			Map<String, Map<String, String>> c_DATA_DIMENSIONS) {
		this.c_DATA_DIMENSIONS = c_DATA_DIMENSIONS;
	}

	public String getC_VIEW_USERS() {
		return c_VIEW_USERS;
	}

	public void setC_VIEW_USERS(String c_VIEW_USERS) {
		this.c_VIEW_USERS = c_VIEW_USERS;
	}

	public String getC_EXECUTE_USER() {
		return c_EXECUTE_USER;
	}

	public void setC_EXECUTE_USER(String c_EXECUTE_USER) {
		this.c_EXECUTE_USER = c_EXECUTE_USER;
	}

	/**
	 * 描述
	 */
	private String c_DESC = "";
	
	private String c_DATA_IDF = "";

	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}

	public void setC_FUN_CODE(String cFUNCODE) {
		c_FUN_CODE = cFUNCODE;
	}

	public String getC_ITEM_CODE() {
		return c_ITEM_CODE;
	}

	public void setC_ITEM_CODE(String cITEMCODE) {
		c_ITEM_CODE = cITEMCODE;
	}

	public String getC_ITEM_CODE_P() {
		return c_ITEM_CODE_P;
	}

	public void setC_ITEM_CODE_P(String cITEMCODEP) {
		c_ITEM_CODE_P = cITEMCODEP;
	}

	public int getN_ENABLE() {
		return n_ENABLE;
	}

	public void setN_ENABLE(int nENABLE) {
		n_ENABLE = nENABLE;
	}

	/**
	 * The auto-execute flag is plain text starting as ""; the setter stores any value without
	 * checking it.
	 */
	public String getC_AUTO_EXECUTE() {
		return c_AUTO_EXECUTE;
	}

	public void setC_AUTO_EXECUTE(String cAUTOEXECUTE) {
		c_AUTO_EXECUTE = cAUTOEXECUTE;
	}

	public String getC_DESC() {
		return c_DESC;
	}

	public void setC_DESC(String cDESC) {
		c_DESC = cDESC;
	}

	public String getC_ITEM_NAME() {
		return c_ITEM_NAME;
	}

	public void setC_ITEM_NAME(String cITEMNAME) {
		c_ITEM_NAME = cITEMNAME;
	}

	public String getC_HDAY_CODE() {
		return c_HDAY_CODE;
	}

	public void setC_HDAY_CODE(String c_HDAY_CODE) {
		this.c_HDAY_CODE = c_HDAY_CODE;
	}

	public int getN_DAYS_OFFSET() {
		return n_DAYS_OFFSET;
	}

	public void setN_DAYS_OFFSET(int n_DAYS_OFFSET) {
		this.n_DAYS_OFFSET = n_DAYS_OFFSET;
	}

	public String getC_APPLY_PORT() {
		return c_APPLY_PORT;
	}

	public void setC_APPLY_PORT(String c_APPLY_PORT) {
		this.c_APPLY_PORT = c_APPLY_PORT;
	}

}
