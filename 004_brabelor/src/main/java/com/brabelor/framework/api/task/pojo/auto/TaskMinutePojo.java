/*
 * Bean of string-valued schedule settings, with the same fields as TaskDayHourPojo but with
 * excutsePerMinute in place of excutsePerHour, plus endTime. No field is parsed or validated here.
 */
package com.brabelor.framework.api.task.pojo.auto;

import com.brabelor.framework.api.common.co.BaseBean;

public class TaskMinutePojo extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String beginDate;
	private String beginTime;
	private String disabledDate;
	/**
	 * Of the schedule beans in this package, only this one has endTime. As a free-form String,
	 * nothing checks that it follows beginTime.
	 */
	private String endTime;
	/**
	 * A String, so its reader must parse it; a non-numeric, zero or negative value is not rejected
	 * here.
	 */
	private String excutsePerMinute;
	private String isHoliDayOnly;
	private String isRefBizEnd;
	private String isWorkDayOnly;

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

	public String getDisabledDate() {
		return disabledDate;
	}

	public void setDisabledDate(String disabledDate) {
		this.disabledDate = disabledDate;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getExcutsePerMinute() {
		return excutsePerMinute;
	}

	public void setExcutsePerMinute(String excutsePerMinute) {
		this.excutsePerMinute = excutsePerMinute;
	}

	public String getIsHoliDayOnly() {
		return isHoliDayOnly;
	}

	public void setIsHoliDayOnly(String isHoliDayOnly) {
		this.isHoliDayOnly = isHoliDayOnly;
	}

	public String getIsRefBizEnd() {
		return isRefBizEnd;
	}

	public void setIsRefBizEnd(String isRefBizEnd) {
		this.isRefBizEnd = isRefBizEnd;
	}

	public String getIsWorkDayOnly() {
		return isWorkDayOnly;
	}

	public void setIsWorkDayOnly(String isWorkDayOnly) {
		this.isWorkDayOnly = isWorkDayOnly;
	}


}
