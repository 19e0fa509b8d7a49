/*
 * Holds only beginDate, beginTime and the isRefBizEnd flag as Strings. Unlike TaskDayHourPojo and
 * TaskMinutePojo, it has no repeat, disabledDate or day-type fields.
 */
package com.brabelor.framework.api.task.pojo.auto;

import com.brabelor.framework.api.common.co.BaseBean;

public class TaskDisposablePojo extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String beginDate;
	private String beginTime;
	private String isRefBizEnd;

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getIsRefBizEnd() {
		return isRefBizEnd;
	}

	public void setIsRefBizEnd(String isRefBizEnd) {
		this.isRefBizEnd = isRefBizEnd;
	}


}
