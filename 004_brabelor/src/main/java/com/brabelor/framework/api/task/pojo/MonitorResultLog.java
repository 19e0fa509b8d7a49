/*
 * Holds one result row for a real-time monitoring item: function, portfolio and indicator codes
 * with names, the monitor and data dates, a reference value and a monitor status.
 */
package com.brabelor.framework.api.task.pojo;

import java.util.Date;

/**
 * <p>监控项日志,实时监控项中自定义监控项、证监会监控项、投连单元净值的执行结果表
 * 记录实时监控项中非投资监控项的执行结果</p>
 *
 */
public class MonitorResultLog {
	/** 功能代码 */
	private String c_Fun_Code;
	/** 组合代码 */
	private String c_Port_Code;
	/** 组合名称 */
	private String c_Port_Name;
	/** 指标代码 */
	private String c_Index_Code;
	/** 指标名称 */
	private String c_Index_Name;
	/** 监控日期 */ 
	private Date d_Monitor;
	/** 参考值 */
	private String c_Result;
	/** 监控状态 */
	private String c_Monitor_Status;
	/** 数据日期 */
	private Date d_Trade;
	
	/**
	 * Accessors do no validation, and every field starts null.
	 */
	public String getC_Fun_Code() {
		return c_Fun_Code;
	}
	public void setC_Fun_Code(String c_Fun_Code) {
		this.c_Fun_Code = c_Fun_Code;
	}
	public String getC_Port_Code() {
		return c_Port_Code;
	}
	public void setC_Port_Code(String c_Port_Code) {
		this.c_Port_Code = c_Port_Code;
	}
	public String getC_Port_Name() {
		return c_Port_Name;
	}
	public void setC_Port_Name(String c_Port_Name) {
		this.c_Port_Name = c_Port_Name;
	}
	public String getC_Index_Code() {
		return c_Index_Code;
	}
	public void setC_Index_Code(String c_Index_Code) {
		this.c_Index_Code = c_Index_Code;
	}
	public String getC_Index_Name() {
		return c_Index_Name;
	}
	public void setC_Index_Name(String c_Index_Name) {
		this.c_Index_Name = c_Index_Name;
	}
	/**
	 * Returns the stored Date itself, not a copy.
	 */
	public Date getD_Monitor() {
		return d_Monitor;
	}
	/**
	 * The Date is stored by reference, so a caller that later mutates it also changes this record;
	 * setD_Trade behaves the same.
	 */
	public void setD_Monitor(Date d_Monitor) {
		this.d_Monitor = d_Monitor;
	}
	public String getC_Result() {
		return c_Result;
	}
	public void setC_Result(String c_Result) {
		this.c_Result = c_Result;
	}
	/**
	 * Status and result are free strings; no allowed values are checked here.
	 */
	public String getC_Monitor_Status() {
		return c_Monitor_Status;
	}
	public void setC_Monitor_Status(String c_Monitor_Status) {
		this.c_Monitor_Status = c_Monitor_Status;
	}
	public Date getD_Trade() {
		return d_Trade;
	}
	public void setD_Trade(Date d_Trade) {
		this.d_Trade = d_Trade;
	}
}
