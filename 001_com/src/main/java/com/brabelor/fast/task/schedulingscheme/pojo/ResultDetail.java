/*
 * Describes one plan execution record: plan and item codes and names, operator, state and type of
 * the run, remarks, user, business start and end times, execution begin and end dates, and a list
 * of task items. Every time and date is a plain string, so its format is left to whoever fills it.
 * ScheduleResut and ScheduleResut_WS carry lists of these records.
 */
package com.brabelor.fast.task.schedulingscheme.pojo;

import java.util.List;

public class ResultDetail {
	/**
	 * The four plan and item code and name fields start as empty strings, while the remaining text
	 * fields start null, so readers must handle both cases.
	 */
	private String c_Plan_Code = "";
	private String c_Plan_Name = "";
	private String c_Item_Code = "";
	private String c_Item_Name = "";
	private String c_Execute_Oper_Code;
	private String c_Execute_State;
	private String c_Execute_Type;
	private String c_Remarks;
	private String c_User_Code;
	private String d_Biz_End_Time;
	private String d_Biz_Start_Time;
	private String d_Execute_Begin_Date;
	/**
	 * This initializer copies the begin date while that field is still null, so the end date also
	 * starts null. A later setD_Execute_Begin_Date does not change it, so the end date has to be
	 * set separately.
	 */
	private String d_Execute_End_Date = d_Execute_Begin_Date;
	/**
	 * Null until setTaskList is called. The setter keeps the caller's list reference, so later
	 * changes to that list show through getTaskList.
	 */
	private List<TaskItemDetail> taskList = null;

	public List<TaskItemDetail> getTaskList() {
		return taskList;
	}

	public void setTaskList(List<TaskItemDetail> taskItemDetailList) {
		this.taskList = taskItemDetailList;
	}

	public String getC_Plan_Code() {
		return c_Plan_Code;
	}

	public void setC_Plan_Code(String c_Plan_Code) {
		this.c_Plan_Code = c_Plan_Code;
	}

	public String getC_Plan_Name() {
		return c_Plan_Name;
	}

	public void setC_Plan_Name(String c_Plan_Name) {
		this.c_Plan_Name = c_Plan_Name;
	}

	public String getC_Item_Code() {
		return c_Item_Code;
	}

	public void setC_Item_Code(String c_Item_Code) {
		this.c_Item_Code = c_Item_Code;
	}

	public String getC_Item_Name() {
		return c_Item_Name;
	}

	public void setC_Item_Name(String c_Item_Name) {
		this.c_Item_Name = c_Item_Name;
	}

	public String getC_Execute_Oper_Code() {
		return c_Execute_Oper_Code;
	}

	public void setC_Execute_Oper_Code(String c_Execute_Oper_Code) {
		this.c_Execute_Oper_Code = c_Execute_Oper_Code;
	}

	public String getC_Execute_State() {
		return c_Execute_State;
	}

	public void setC_Execute_State(String c_Execute_State) {
		this.c_Execute_State = c_Execute_State;
	}

	public String getC_Execute_Type() {
		return c_Execute_Type;
	}

	public void setC_Execute_Type(String c_Execute_Type) {
		this.c_Execute_Type = c_Execute_Type;
	}

	public String getC_Remarks() {
		return c_Remarks;
	}

	public void setC_Remarks(String c_Remarks) {
		this.c_Remarks = c_Remarks;
	}

	public String getC_User_Code() {
		return c_User_Code;
	}

	public void setC_User_Code(String c_User_Code) {
		this.c_User_Code = c_User_Code;
	}

	public String getD_Biz_End_Time() {
		return d_Biz_End_Time;
	}

	public void setD_Biz_End_Time(String d_Biz_End_Time) {
		this.d_Biz_End_Time = d_Biz_End_Time;
	}

	public String getD_Biz_Start_Time() {
		return d_Biz_Start_Time;
	}

	public void setD_Biz_Start_Time(String d_Biz_Start_Time) {
		this.d_Biz_Start_Time = d_Biz_Start_Time;
	}

	public String getD_Execute_Begin_Date() {
		return d_Execute_Begin_Date;
	}

	public void setD_Execute_Begin_Date(String d_Execute_Begin_Date) {
		this.d_Execute_Begin_Date = d_Execute_Begin_Date;
	}

	public String getD_Execute_End_Date() {
		return d_Execute_End_Date;
	}

	public void setD_Execute_End_Date(String d_Execute_End_Date) {
		this.d_Execute_End_Date = d_Execute_End_Date;
	}
}
