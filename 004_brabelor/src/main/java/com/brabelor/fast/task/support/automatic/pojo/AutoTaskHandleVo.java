/*
 * Carries the outcome of handling one task instance: process and task instance ids, a wait flag,
 * the service result code and message, route parameters, error items, returned records and monitor
 * result types. Callers read and replace these through getters and setters. A new object starts
 * with isWait false, result code "000000", an empty message and an empty record list, while both
 * maps and the error list stay null until set.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 事项信息处理
 */
public class AutoTaskHandleVo extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**业务流程实例**/
	private String procInstId;
	/**业务事项实例**/
	private String taskInstId;
	/**等待状态**/
	private boolean isWait=false; 
	/**自动服务执行结果**/
	private String busiExeResult="000000";
	/**执行结果信息**/
	private String busiExeMsg="";
	/**路由执行返回信息**/
	private HashMap<String,String> routeParams;
	/**错误信息**/
	private List<String> errorItemList;
	/**返回记录值**/
	private List<BEN_RECORD> listRecord = new ArrayList<BEN_RECORD>();
	/**指标结果类型**/
	private HashMap<String,String> monitorTypeMap;
	
	
	
	public HashMap<String, String> getMonitorTypeMap() {
		return monitorTypeMap;
	}
	public void setMonitorTypeMap(HashMap<String, String> monitorTypeMap) {
		this.monitorTypeMap = monitorTypeMap;
	}
	public List<String> getErrorItemList() {
		return errorItemList;
	}
	public void setErrorItemList(List<String> errorItemList) {
		this.errorItemList = errorItemList;
	}
	public String getProcInstId() {
		return procInstId;
	}
	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}
	public String getTaskInstId() {
		return taskInstId;
	}
	public void setTaskInstId(String taskInstId) {
		this.taskInstId = taskInstId;
	}
	/**
	 * Named isWait and setWait, so JavaBeans introspection sees a boolean property called wait,
	 * not isWait.
	 */
	public boolean isWait() {
		return isWait;
	}
	public void setWait(boolean isWait) {
		this.isWait = isWait;
	}
	public String getBusiExeResult() {
		return busiExeResult;
	}
	public void setBusiExeResult(String busiExeResult) {
		this.busiExeResult = busiExeResult;
	}
	public String getBusiExeMsg() {
		return busiExeMsg;
	}
	public void setBusiExeMsg(String busiExeMsg) {
		this.busiExeMsg = busiExeMsg;
	}
	public HashMap<String, String> getRouteParams() {
		return routeParams;
	}
	public void setRouteParams(HashMap<String, String> routeParams) {
		this.routeParams = routeParams;
	}
	/**
	 * Returns the stored list, so callers can append records to it directly; after
	 * setListRecord(null), such appends throw a NullPointerException.
	 */
	public List<BEN_RECORD> getListRecord() {
		return listRecord;
	}
	public void setListRecord(List<BEN_RECORD> listRecord) {
		this.listRecord = listRecord;
	}
	@Override
	public String toString() {
		// Reports only the two instance ids, isWait and busiExeResult, leaving out the message,
		// the maps and the lists.
		StringBuilder builder = new StringBuilder();
		builder.append("AutoTashHandleVo=[procInstId=").append(procInstId).append(",taskInstId=").append(taskInstId)
				.append(",isWait=").append(isWait).append(",busiExeResult=").append(busiExeResult).append("]");
		return builder.toString();
	}
}
