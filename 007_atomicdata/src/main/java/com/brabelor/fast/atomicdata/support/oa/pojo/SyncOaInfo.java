/*
 * Per-type sync record: the one-argument constructor presets the type, and the rest is filled
 * through setters. Strings default to empty and time to 0, while the two code lists stay null
 * until set, so readers check them before iterating.
 */
package com.brabelor.fast.atomicdata.support.oa.pojo;

import java.util.List;

/**
 * 一类OA数据的同步信息：新增和修改的代码、耗时（毫秒）
 */
public class SyncOaInfo {

	private String type = "";
	private String errorMsg = "";
	private long time;
	private List<String> addCodes;
	private List<String> updateCodes;

	public SyncOaInfo() {
	}
	public SyncOaInfo(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public List<String> getAddCodes() {
		return addCodes;
	}
	public void setAddCodes(List<String> addCodes) {
		this.addCodes = addCodes;
	}
	public List<String> getUpdateCodes() {
		return updateCodes;
	}
	public void setUpdateCodes(List<String> updateCodes) {
		this.updateCodes = updateCodes;
	}
}
