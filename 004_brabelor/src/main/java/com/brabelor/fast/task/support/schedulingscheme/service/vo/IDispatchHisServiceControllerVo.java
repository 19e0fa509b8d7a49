/*
 * Holds the JSON body that the dispatch-history controller accepts for updateJobDescState,
 * startDispatchHis and startDispatchHisWithSelectedTasks. It has no logic: every field starts
 * null, and each setter stores the given reference unchecked and uncopied, so lists stay shared
 * with whoever passed them in.
 */
package com.brabelor.fast.task.support.schedulingscheme.service.vo;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import java.util.Date;
import java.util.List;

public class IDispatchHisServiceControllerVo {

	private String code;
	/**
	 * Kept apart from startBizDate, so setting either Date leaves the other untouched.
	 */
	private Date D_BIZ_START_TIME;
	private String execOperCode;
	private String executeType;
	private List<BEN_RECORD> listRecord;
	private String planCode;
	/**
	 * Declared here as a List, while the manager VO declares its selectedTasks as ArrayList.
	 */
	private List<String> selectedTasks;
	private Date startBizDate;
	private String userCode;
	private String userId;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Date getD_BIZ_START_TIME() {
		return D_BIZ_START_TIME;
	}

	public void setD_BIZ_START_TIME(Date D_BIZ_START_TIME) {
		this.D_BIZ_START_TIME = D_BIZ_START_TIME;
	}

	public String getExecOperCode() {
		return execOperCode;
	}

	public void setExecOperCode(String execOperCode) {
		this.execOperCode = execOperCode;
	}

	public String getExecuteType() {
		return executeType;
	}

	public void setExecuteType(String executeType) {
		this.executeType = executeType;
	}

	public List<BEN_RECORD> getListRecord() {
		return listRecord;
	}

	public void setListRecord(List<BEN_RECORD> listRecord) {
		this.listRecord = listRecord;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public List<String> getSelectedTasks() {
		return selectedTasks;
	}

	public void setSelectedTasks(List<String> selectedTasks) {
		this.selectedTasks = selectedTasks;
	}

	public Date getStartBizDate() {
		return startBizDate;
	}

	public void setStartBizDate(Date startBizDate) {
		this.startBizDate = startBizDate;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}


}
