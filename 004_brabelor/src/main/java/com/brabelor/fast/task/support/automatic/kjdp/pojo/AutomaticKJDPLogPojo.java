/*
 * Holds one log entry of an automatic run: business time and date, result, instance, task and port
 * names, function, item and trade codes, detail texts, execution time, and the process instance,
 * task instance and task ids. Every value is a String stored as given, with no parsing of times or
 * ids. Every field has a getter and a setter.
 */
package com.brabelor.fast.task.support.automatic.kjdp.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutomaticKJDPLogPojo extends BasePojo{
	/** 日志局开始结束时间*/
	private String c_BIZ_TIME;
	/** 结果成功/异常*/
	private String c_RESULT;
	private String c_INSTANCE_NAME;
	private String c_TASK_NAME;
	private String c_PORT;
	/**
	 * These six fields are public, so they can be written directly as well as through their
	 * setters. Both routes reach the same field, and no accessor adds checks.
	 */
	public String c_FUN_CODE;
	public String c_Log_Detail;
	public String c_ITEM_NAME;
	public String c_ITEM_CODE;
	public String c_TRADE;
	public String c_MES_DETAIL;
	private String c_EXEC_TIME;
	private String c_BIZ_DATE;
	/**
	 * The three ids are Strings, so they compare by text, and values such as 007 and 7 stay
	 * distinct.
	 */
	private String processInstanceId;
	private String taskInstanceId;
	private String taskId;
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public String getProcessInstanceId() {
		return processInstanceId;
	}
	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}
	public String getTaskInstanceId() {
		return taskInstanceId;
	}
	public void setTaskInstanceId(String taskInstanceId) {
		this.taskInstanceId = taskInstanceId;
	}
	public String getC_MES_DETAIL() {
		return c_MES_DETAIL;
	}
	public void setC_MES_DETAIL(String c_MES_DETAIL) {
		this.c_MES_DETAIL = c_MES_DETAIL;
	}
	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}
	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}
	public String getC_ITEM_NAME() {
		return c_ITEM_NAME;
	}
	public void setC_ITEM_NAME(String c_ITEM_NAME) {
		this.c_ITEM_NAME = c_ITEM_NAME;
	}
	public String getC_ITEM_CODE() {
		return c_ITEM_CODE;
	}
	public void setC_ITEM_CODE(String c_ITEM_CODE) {
		this.c_ITEM_CODE = c_ITEM_CODE;
	}
	public String getC_TRADE() {
		return c_TRADE;
	}
	public void setC_TRADE(String c_TRADE) {
		this.c_TRADE = c_TRADE;
	}
	/**
	 * The accessor keeps the field's mixed-case spelling, getC_Log_Detail, so any bean mapping
	 * derives the property name from that exact spelling.
	 */
	public String getC_Log_Detail() {
		return c_Log_Detail;
	}
	public void setC_Log_Detail(String c_Log_Detail) {
		this.c_Log_Detail = c_Log_Detail;
	}
	public String getC_BIZ_TIME() {
		return c_BIZ_TIME;
	}
	public void setC_BIZ_TIME(String c_BIZ_TIME) {
		this.c_BIZ_TIME = c_BIZ_TIME;
	}
	public String getC_RESULT() {
		return c_RESULT;
	}
	public void setC_RESULT(String c_RESULT) {
		this.c_RESULT = c_RESULT;
	}
	public String getC_INSTANCE_NAME() {
		return c_INSTANCE_NAME;
	}
	public void setC_INSTANCE_NAME(String c_INSTANCE_NAME) {
		this.c_INSTANCE_NAME = c_INSTANCE_NAME;
	}
	public String getC_TASK_NAME() {
		return c_TASK_NAME;
	}
	public void setC_TASK_NAME(String c_TASK_NAME) {
		this.c_TASK_NAME = c_TASK_NAME;
	}
	public String getC_PORT() {
		return c_PORT;
	}
	public void setC_PORT(String c_PORT) {
		this.c_PORT = c_PORT;
	}
	public String getC_EXEC_TIME() {
		return c_EXEC_TIME;
	}
	public void setC_EXEC_TIME(String c_EXEC_TIME) {
		this.c_EXEC_TIME = c_EXEC_TIME;
	}
	public String getC_BIZ_DATE() {
		return c_BIZ_DATE;
	}
	public void setC_BIZ_DATE(String c_BIZ_DATE) {
		this.c_BIZ_DATE = c_BIZ_DATE;
	}
	
}
