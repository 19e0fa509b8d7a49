/*
 * Holds the settings of a daily schedule rule, read by TaskGroupPojo.set from the JSON after a
 * "[Day]" prefix and written back by its toString. Almost every value is a string, including the
 * flags, which hold text such as "false" or "N" rather than booleans. The only derived value is
 * getDateType, which maps the isWorkday text to "work_Day" or "nature_Day".
 */
package com.brabelor.framework.api.task.pojo.auto;

import com.brabelor.framework.api.common.co.BaseBean;

/**
 * 每日调度
 * 
 */
public class TaskDayPojo extends BaseBean {

	private static final long serialVersionUID = 7280025540400933521L;

	/**
	 * The field name is capitalised, but its accessors are getHolidayPolicy and setHolidayPolicy,
	 * the same as in the other rule pojos.
	 */
	private String HolidayPolicy = ""; // 节假日差异化处理
	/**
	 * This is a text flag with the default "false", not a boolean, so callers compare strings.
	 */
	private String isHoliDayOnly = "false";
	private String beginTime = ""; //开始时间-时分秒
	private String beginDate = ""; //开始日期
	private String disabledDate = ""; //不可执行日期
	private String excuteWithWeekday = ""; //按星期执行
	private String excutePerDay = ""; //每(几天)
	/**
	 * Unlike the fields above, this one and CycleTrigValue have no initializer and stay null until
	 * set.
	 */
	private String CycleTrigType; //执行频率
	private String CycleTrigValue; //频率值
	
	/**
	 * This has no default, so it is null on a new object; getDateType treats null as not a
	 * workday.
	 */
	private String isWorkday;
	
	public String getIsHoliDayOnly() {
		return isHoliDayOnly;
	}

	public void setIsHoliDayOnly(String isHoliDayOnly) {
		this.isHoliDayOnly = isHoliDayOnly;
	}
	public String getHolidayPolicy() {
		return HolidayPolicy;
	}

	public void setHolidayPolicy(String holidayPolicy) {
		HolidayPolicy = holidayPolicy;
	}
	
	public String getIsWorkday() {
		return isWorkday;
	}

	public void setIsWorkday(String isWorkday) {
		this.isWorkday = isWorkday;
	}


	public String getIsRefBizEnd() {
		return isRefBizEnd;
	}

	public void setIsRefBizEnd(String isRefBizEnd) {
		this.isRefBizEnd = isRefBizEnd;
	}

	/**
	 * The default is "N"; TaskGroupPojo.set copies this value up after parsing a Day rule.
	 */
	private String isRefBizEnd = "N"; //是否考虑业务处理完成时间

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
	 * Boolean.valueOf is true only for the text "true", ignoring case, so "TRUE" gives "work_Day",
	 * while "Y", "" or null give "nature_Day". There is no dateType field or setter; the value is
	 * always derived.
	 */
	public String getDateType() {
		return Boolean.valueOf(isWorkday) ? "work_Day" : "nature_Day";
	}

}
