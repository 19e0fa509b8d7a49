/*
 * Describes one business dispatch item inside a plan, as it is shown and run. It holds the plan
 * code and name, the item's order in the plan, its type, execution state and progress, operators
 * and viewers, enable and shared flags, holiday code and day offset, next run time, and the
 * parameter list assigned to it. It extends BizItem, so it also carries what that class holds.
 * Every method is a plain getter or setter; most strings start as "" and ints as 0, while a few
 * fields have no initializer and read null until set.
 */
package com.brabelor.fast.task.support.schedulingscheme.pojo;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.framework.api.busoperservice.BizItem;

import java.util.Date;
import java.util.List;

public class DispatchItem extends BizItem{

	/**
	 * 进度
	 */
	private String c_Progress = "";
	
	/**
	 * 执行状态
	 */
	private String c_Exe_Status = "";
	
	/**
	 * 调度方术顺序
	 */
	private int n_Plan_Order= 0;
	
	/**
	 * 组合状态
	 */
	private String c_Port_State = "";
	
	/**
	 * 调度方案代码
	 */
	private String c_PLAN_CODE = "";
	
	/**
	 * 调度方案名称
	 */
	private String c_Plan_Name = "";
	
	/**
	 * 修改人
	 */
	private String modifier = "";
	
	/**
	 * 修改日期
	 */
	private String modifyDate = "";

	/**
	 * 业务调度项代码
	 */
	private String c_SHOW_ITEM = "";
	
	/**
	 * 操作人员
	 */
	private String c_EXE_USER = "";
	
	/**
	 * 业务调度项afn是否有相关联
	 */
	private String c_BizItem_Rela = "";
	
	/**
	 * 组合数据
	 */
	private String c_PORT_CODE = "";
	
	/**
	 * 是否启用上下游监控
	 */
	private String c_Enable_Monitor="false";

	/**
	 * @return c_Enable_Monitor 是否启用上下游监控
	 */
	public String getC_Enable_Monitor() {
		// The flag is a String starting as "false", not a boolean; the setter stores any text as
		// given, including null.
		return c_Enable_Monitor;
	}

	/**
	 * @param cEnableMonitor 是否启用上下游监控
	 */
	public void setC_Enable_Monitor(String cEnableMonitor) {
		c_Enable_Monitor = cEnableMonitor;
	}
	/**
	 * 业务调度项类型
	 */
	private String c_TYPE ;

	/**
	 * @return 业务调度项类型
	 */
	public String getC_TYPE() {
		// c_TYPE, unlike the string fields above it, has no initializer, so this returns null
		// until setC_TYPE is called.
		return c_TYPE;
	}

	/**
	 * @param cTYPE 业务调度项类型
	 */
	public void setC_TYPE(String cTYPE) {
		c_TYPE = cTYPE;
	}
	/**
	 * 父节点是否关联
	 */
	private String c_IDEN_RELA = "";
	
	/**
	 * 执行用户差集
	 */
	private String c_VIEW_USER = "";
	/**
	 * 启用状态
	 */
	private int n_Enable = 0;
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
	 * Shared
	 */
	private int n_Shared=0;
	/**
	 * 业务调度项赋值的参数集合
	 */
	private List<AutoTaskConfigParam> customParamList;
	
	/**
	 * @return 业务调度项赋值的参数集合
	 */
	public List<AutoTaskConfigParam> getCustomParamList() {
		// Returns the stored list itself, not a copy, so a caller that adds to it changes this
		// item; it is null until the setter runs.
		return customParamList;
	}

	/**
	 * @param customParamList 业务调度项赋值的参数集合
	 */

	public void setCustomParamList(List<AutoTaskConfigParam> customParamList) {
		this.customParamList = customParamList;
	}

	/**
	 * @return n_Shared
	 */
	public int getN_Shared() {
		// n_Shared is an int starting at 0; the setter stores any int without a range check.
		return n_Shared;
	}

	/**
	 * @param nShared 是否共享
	 */
	public void setN_Shared(int nShared) {
		n_Shared = nShared;
	}

	public String getC_Port_State() {
		return c_Port_State;
	}

	public void setC_Port_State(String c_Port_State) {
		this.c_Port_State = c_Port_State;
	}

	public String getModifier() {
		return modifier;
	}

	public String getC_PLAN_CODE() {
		return c_PLAN_CODE;
	}

	public void setC_PLAN_CODE(String c_PLAN_CODE) {
		this.c_PLAN_CODE = c_PLAN_CODE;
	}

	public int getN_Enable() {
		return n_Enable;
	}

	public void setN_Enable(int n_Enable) {
		this.n_Enable = n_Enable;
	}

	public String getC_EXE_USER() {
		return c_EXE_USER;
	}

	public void setC_EXE_USER(String c_EXE_USER) {
		this.c_EXE_USER = c_EXE_USER;
	}

	public String getC_PORT_CODE() {
		return c_PORT_CODE;
	}

	public void setC_PORT_CODE(String c_PORT_CODE) {
		this.c_PORT_CODE = c_PORT_CODE;
	}

	public String getC_IDEN_RELA() {
		return c_IDEN_RELA;
	}

	public void setC_IDEN_RELA(String c_IDEN_RELA) {
		this.c_IDEN_RELA = c_IDEN_RELA;
	}

	public String getC_VIEW_USER() {
		return c_VIEW_USER;
	}

	public void setC_VIEW_USER(String c_VIEW_USER) {
		this.c_VIEW_USER = c_VIEW_USER;
	}

	public String getC_BizItem_Rela() {
		return c_BizItem_Rela;
	}

	public void setC_BizItem_Rela(String c_BizItem_Rela) {
		this.c_BizItem_Rela = c_BizItem_Rela;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getC_Plan_Name() {
		return c_Plan_Name;
	}

	public void setC_Plan_Name(String c_Plan_Name) {
		this.c_Plan_Name = c_Plan_Name;
	}

	public String getC_SHOW_ITEM() {
		return c_SHOW_ITEM;
	}

	public void setC_SHOW_ITEM(String c_SHOW_ITEM) {
		this.c_SHOW_ITEM = c_SHOW_ITEM;
	}

	/**
	 * n_Plan_Order and N_Order (read by getN_Order) are two separate int fields, both starting at
	 * 0, and setting one leaves the other unchanged.
	 */
	public int getN_Plan_Order() {
		return n_Plan_Order;
	}

	public void setN_Plan_Order(int n_Plan_Order) {
		this.n_Plan_Order = n_Plan_Order;
	}

	/**
	 * 序列化号
	 */
	private static final long serialVersionUID = -5494285809951828736L;

	public String getC_Progress() {
		return c_Progress;
	}

	public void setC_Progress(String c_Progress) {
		this.c_Progress = c_Progress;
	}

	public String getC_Exe_Status() {
		return c_Exe_Status;
	}

	public void setC_Exe_Status(String c_Exe_Status) {
		this.c_Exe_Status = c_Exe_Status;
	}

	public String getC_HDAY_CODE() {
		return c_HDAY_CODE;
	}

	public void setC_HDAY_CODE(String c_HDAY_CODE) {
		this.c_HDAY_CODE = c_HDAY_CODE;
	}

	/**
	 * The day offset starts at 0 and the setter accepts any int, negative ones included.
	 */
	public int getN_DAYS_OFFSET() {
		return n_DAYS_OFFSET;
	}

	public void setN_DAYS_OFFSET(int n_DAYS_OFFSET) {
		this.n_DAYS_OFFSET = n_DAYS_OFFSET;
	}

	/**
	 * c_APPLY_PORT has no initializer, so this returns null rather than "" until set.
	 */
	public String getC_APPLY_PORT() {
		return c_APPLY_PORT;
	}

	public void setC_APPLY_PORT(String c_APPLY_PORT) {
		this.c_APPLY_PORT = c_APPLY_PORT;
	}
	
	/**
	 * 下次执行时间
	 */
	private Date d_Next_Execute_Time;
	/**
	 * These four fields have no initializer: N_Order starts at 0 and the other three at null.
	 */
	private int N_Order;
	private String C_DATA_IDF;
	private String C_Task_Category;
	private java.util.HashMap<String, String> TaskDynamicParams;

	/**
	 * @return d_Next_Execute_Time 下次执行时间
	 */
	public Date getD_Next_Execute_Time() {
		// Returns the same Date object that was set, so changing it through the returned reference
		// changes this item's next execution time.
		return d_Next_Execute_Time;
	}

	/**
	 * @param dNextExecuteTime 下次执行时间
	 */
	public void setD_Next_Execute_Time(Date dNextExecuteTime) {
		d_Next_Execute_Time = dNextExecuteTime;
	}
	

	public void setN_Order(int N_Order) {
		this.N_Order = N_Order;
	}

	public void setC_DATA_IDF(String C_DATA_IDF) {
		this.C_DATA_IDF = C_DATA_IDF;
	}

	public void setC_Task_Category(String C_Task_Category) {
		this.C_Task_Category = C_Task_Category;
	}

	public String getC_Task_Category() {
		return C_Task_Category;
	}

	public int getN_Order() {
		return N_Order;
	}

	public String getC_DATA_IDF() {
		return C_DATA_IDF;
	}

	/**
	 * Returns the map reference held in TaskDynamicParams, which starts as null.
	 */
	public java.util.HashMap<String, String> getTaskDynamicParams() {
		return TaskDynamicParams;
	}
}
