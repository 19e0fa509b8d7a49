package com.brabelor.fast.db.upgrade.support.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * One row of the upgrade state table (T_S_DB_UP_STATE): the component, begin and end time, the
 * SqlExeStatus value and a description. The id is the row key.
 */
public class UpdateState extends BasePojo {

	private static final long serialVersionUID = 1L;
	private String appCode;
	private String beginDate;
	private String endDate;
	private int status;
	private String updateDesc = "";
	private int recordStatus;

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUpdateDesc() {
		return updateDesc;
	}

	public void setUpdateDesc(String updateDesc) {
		this.updateDesc = updateDesc;
	}

	public int getRecordStatus() {
		return recordStatus;
	}

	public void setRecordStatus(int recordStatus) {
		this.recordStatus = recordStatus;
	}
}
