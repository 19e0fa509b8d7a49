/*
 * Returned by I_Auto_Task.queryParamProperties for one custom parameter. It holds enableType,
 * visibaleType, resultCode, skipFlag and an update date and time, all as Strings with no
 * validation.
 */
package com.brabelor.framework.api.task.pojo.automatic;

import com.brabelor.framework.api.common.co.BaseBean;

public class ParamProperty extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String enableType;
	private String resultCode;
	private String skipFlag;
	/**
	 * Date and time are kept as two separate Strings with no format fixed here; a reader needing
	 * one instant must join and parse them itself.
	 */
	private String updateDate;
	private String updateTime;
	private String visibaleType;

	public String getEnableType() {
		return enableType;
	}

	public void setEnableType(String enableType) {
		this.enableType = enableType;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getSkipFlag() {
		return skipFlag;
	}

	public void setSkipFlag(String skipFlag) {
		this.skipFlag = skipFlag;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getVisibaleType() {
		return visibaleType;
	}

	public void setVisibaleType(String visibaleType) {
		this.visibaleType = visibaleType;
	}


}
