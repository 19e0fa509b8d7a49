/*
 * Bundles the inputs that ITaskLogServiceController's JSON endpoints receive as one request body:
 * planCode, executorId, a list of funCode strings, a page, a free-form parameter map and a list of
 * BEN_RECORD. It is a plain bean without logic, and fields absent from the JSON stay null.
 */
package com.brabelor.framework.api.task.service.controller.vo;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.PageInation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ITaskLogServiceControllerVo {

	private String executorId;
	private ArrayList<String> funCodeList;
	private PageInation page;
	/**
	 * The values are typed Object, so their runtime types come from the JSON binding, not from
	 * this class.
	 */
	private HashMap<String, Object> paraMap;
	private String planCode;
	private List<BEN_RECORD> records;

	public String getExecutorId() {
		return executorId;
	}

	public void setExecutorId(String executorId) {
		this.executorId = executorId;
	}

	public ArrayList<String> getFunCodeList() {
		return funCodeList;
	}

	public void setFunCodeList(ArrayList<String> funCodeList) {
		this.funCodeList = funCodeList;
	}

	public PageInation getPage() {
		return page;
	}

	public void setPage(PageInation page) {
		this.page = page;
	}

	public HashMap<String, Object> getParaMap() {
		return paraMap;
	}

	public void setParaMap(HashMap<String, Object> paraMap) {
		this.paraMap = paraMap;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	/**
	 * The getter returns the stored list itself, so changes made to it show up in this object.
	 */
	public List<BEN_RECORD> getRecords() {
		return records;
	}

	public void setRecords(List<BEN_RECORD> records) {
		this.records = records;
	}


}
