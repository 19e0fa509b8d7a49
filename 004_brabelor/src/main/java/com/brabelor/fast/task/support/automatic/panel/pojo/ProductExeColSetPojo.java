/*
 * Describes one task column setting: a column number, a code, a name, a task type string and a map
 * of task types.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.HashMap;

public class ProductExeColSetPojo extends BasePojo {
	
	
	private static final long serialVersionUID = 4630137735504782337L;

	/**
	 * Despite the range in the comment, the column number is stored as a string and never parsed,
	 * so callers must convert and compare it themselves.
	 */
	private String colNum;       //任务列定义(自定义):1~N
	private String colCode;      //任务列设置_任务标识
	private String colName;      //任务列设置_任务描述
	private String taskTypeStr;  //任务列设置_任务类型
	/**
	 * Null until setTaskTypes is called, unlike the maps in CustomerParamPojo, which start empty.
	 */
	private HashMap<String,String> taskTypes;
	public String getColNum() {
		return colNum;
	}
	public void setColNum(String colNum) {
		this.colNum = colNum;
	}
	public String getColCode() {
		return colCode;
	}
	public void setColCode(String colCode) {
		this.colCode = colCode;
	}
	public String getColName() {
		return colName;
	}
	public void setColName(String colName) {
		this.colName = colName;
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
	public void setTaskTypes(HashMap<String, String> taskTypes) {
		this.taskTypes = taskTypes;
	}
	@Override
	public String toString() {
		// The label printed for taskTypeStr is taskTypesStr, so text searches over this output
		// must use that spelling.
		return "ProductExeColSetPojo [colNum=" + colNum + ", colCode="
				+ colCode + ", colName=" + colName + ", taskTypesStr="
				+ taskTypeStr + ", taskTypes=" + taskTypes + "]";
	}
	
}
