/*
 * Outcome of one automatic task run. I_Auto_Task.getTaskExecuteResult returns it, and
 * I_Auto_Task.queryTaskExeResult builds one from a list of them. It keeps a business result
 * (busiExeResult, busiExeMsg) apart from a second result and resultMsg pair. It also holds three
 * string maps (resultParams, routeParams, monitorTypeMap), an error item list, a skipFlag and a
 * wait flag.
 */
package com.brabelor.framework.api.task.pojo.automatic;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BaseBean;
import java.util.HashMap;
import java.util.List;

public class TaskExecuteResult extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String busiExeMsg;
	/** A task that sets no result has run: success. */
	private String busiExeResult = "000000";
	/**
	 * Null until set, unlike listRecord, which starts empty; check for null before adding items.
	 */
	private List<String> errorItemList;
	/** The task's log records; starts empty, and a failed run adds its failure record to it. */
	private List<BEN_RECORD> listRecord = new java.util.ArrayList<BEN_RECORD>();
	/**
	 * This map, resultParams and routeParams are all null until set. They are typed as HashMap
	 * rather than Map, so callers must supply a HashMap.
	 */
	private java.util.HashMap<String, String> monitorTypeMap;
	private String result;
	private String resultMsg;
	private HashMap<String, String> resultParams;
	private java.util.HashMap<String, String> routeParams;
	private String skipFlag;
	/**
	 * A primitive that defaults to false when never set.
	 */
	private boolean wait;

	public String getBusiExeMsg() {
		return busiExeMsg;
	}

	public void setBusiExeMsg(String busiExeMsg) {
		this.busiExeMsg = busiExeMsg;
	}

	public String getBusiExeResult() {
		return busiExeResult;
	}

	public void setBusiExeResult(String busiExeResult) {
		this.busiExeResult = busiExeResult;
	}

	public List<String> getErrorItemList() {
		return errorItemList;
	}

	public void setErrorItemList(List<String> errorItemList) {
		this.errorItemList = errorItemList;
	}

	public List<BEN_RECORD> getListRecord() {
		return listRecord;
	}

	/**
	 * Replaces the starting empty list outright; passing null makes getListRecord return null, so
	 * code that appends to it would fail.
	 */
	public void setListRecord(List<BEN_RECORD> listRecord) {
		this.listRecord = listRecord;
	}

	public java.util.HashMap<String, String> getMonitorTypeMap() {
		return monitorTypeMap;
	}

	public void setMonitorTypeMap(java.util.HashMap<String, String> monitorTypeMap) {
		this.monitorTypeMap = monitorTypeMap;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public HashMap<String, String> getResultParams() {
		return resultParams;
	}

	public void setResultParams(HashMap<String, String> resultParams) {
		this.resultParams = resultParams;
	}

	public java.util.HashMap<String, String> getRouteParams() {
		return routeParams;
	}

	public void setRouteParams(java.util.HashMap<String, String> routeParams) {
		this.routeParams = routeParams;
	}

	public String getSkipFlag() {
		return skipFlag;
	}

	public void setSkipFlag(String skipFlag) {
		this.skipFlag = skipFlag;
	}

	public boolean isWait() {
		return wait;
	}

	public void setWait(boolean wait) {
		this.wait = wait;
	}


}
