/*
 * Holds a daily schedule rule's settings as strings: holiday policy, begin time and date, disabled
 * date, weekday and per-day settings, a cycle trigger type and value, a working-day flag and the
 * business-end flag. TaskGroupPojo.set fills it from the JSON after the Day prefix and copies its
 * isRefBizEnd onto the group. getDateType derives a date type label from the working-day flag
 * instead of storing one.
 */
package com.brabelor.fast.db.migration.support.schedule.trigger.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

/**
 * 按天的作业reqs
 */
public class TaskDayPojo extends BaseBean {

	private static final long serialVersionUID = 7280025540400933521L;
	private String HolidayPolicy = "";// 交易日规则 前移 后移
	private String beginTime = "";// 开始时间
	private String beginDate = "";// 开始日期
	private String disabledDate = "";// 失效日期

	// 循环配置
	private String excuteWithWeekday = "";// 工作日等时间配置
	private String excutePerDay = "";// 每天执行

	/**
	 * CycleTrigType, CycleTrigValue and isWorkday have no initial value and start null, unlike the
	 * empty-string fields above.
	 */
	private String CycleTrigType;// 循环配置
	private String CycleTrigValue;// 循环配置
	private String isWorkday;// 是否只执行工作日
	/**
	 * Starts as N; TaskGroupPojo.set copies this value onto the group after parsing.
	 */
	private String isRefBizEnd = "N";

	public String getHolidayPolicy() {
		return HolidayPolicy;
	}

	public void setHolidayPolicy(String holidayPolicy) {
		HolidayPolicy = holidayPolicy;
	}

	public String getIsWorkday() {
		return isWorkday;
	}

	public void setIsWorkday(String isWorkday) { this.isWorkday = isWorkday; }

	public String getIsRefBizEnd() {
		return isRefBizEnd;
	}

	public void setIsRefBizEnd(String isRefBizEnd) {
		this.isRefBizEnd = isRefBizEnd;
	}

	public String getCycleTrigType() {
		return CycleTrigType;
	}

	public void setCycleTrigType(String cycleTrigType) {
		CycleTrigType = cycleTrigType;
	}

	public String getCycleTrigValue() {
		return CycleTrigValue;
	}

	public void setCycleTrigValue(String cycleTrigValue) {
		CycleTrigValue = cycleTrigValue;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getDisabledDate() {
		return disabledDate;
	}

	public void setDisabledDate(String disabledDate) {
		this.disabledDate = disabledDate;
	}

	public String getExcuteWithWeekday() {
		return excuteWithWeekday;
	}

	public void setExcuteWithWeekday(String excuteWithWeekday) {
		this.excuteWithWeekday = excuteWithWeekday;
	}

	public String getExcutePerDay() {
		return excutePerDay;
	}

	public void setExcutePerDay(String excutePerDay) {
		this.excutePerDay = excutePerDay;
	}

	/**
	 * Boolean.valueOf returns true only for the text true in any letter case, so isWorkday of true
	 * or TRUE gives work_Day, while null, Y or 1 all give nature_Day.
	 */
	public String getDateType() {
		return Boolean.valueOf(isWorkday) ? "work_Day" : "nature_Day";
	}

}
