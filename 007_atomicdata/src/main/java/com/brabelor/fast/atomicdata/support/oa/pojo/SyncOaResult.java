/*
 * Top-level sync reply: an error message that starts empty, and a list of SyncOaInfo that stays
 * null until set.
 */
package com.brabelor.fast.atomicdata.support.oa.pojo;

import java.util.List;

/**
 * OA同步结果：总体信息和各类型（分部、部门、用户）的同步信息
 */
public class SyncOaResult {

	private String errorMsg = "";
	private List<SyncOaInfo> syncOaInfos;

	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public List<SyncOaInfo> getSyncOaInfos() {
		return syncOaInfos;
	}
	public void setSyncOaInfos(List<SyncOaInfo> syncOaInfos) {
		this.syncOaInfos = syncOaInfos;
	}
}
