/*
 * Holds the settings of a quarterly schedule rule, filled by TaskGroupPojo.set from the JSON after
 * "[Quarter]". It has no isRefBizEnd property, unlike the other rule pojos shown here, which is
 * why TaskGroupPojo's Quarter branch has nothing to copy.
 */
package com.brabelor.framework.api.task.pojo.auto;

import com.brabelor.framework.api.common.co.BaseBean;

public class TaskQuarterPojo extends BaseBean{

    private static final long serialVersionUID = 1L;

    private String beginTime = ""; //开始时间-时分秒

	private String disabledDate = ""; //不可执行日期

	/**
	 * The cycle fields default to "" here, whereas in TaskDayPojo they start as null.
	 */
	private String cycleTrigType = ""; //周期频率类型
	
	private String cycleTrigValue = ""; //频率值
	
	/**
	 * This has no default, so it is null on a new object and getDateType then returns
	 * "nature_Day".
	 */
	private String isWorkday;
	
	private String beginDate = ""; //开始日期

	private String isHoliDayOnly = "false";// 是否仅当日节假日
	
	
	
	
	public String getIsHoliDayOnly() {
		return isHoliDayOnly;
	}

	public void setIsHoliDayOnly(String isHoliDayOnly) {
		this.isHoliDayOnly = isHoliDayOnly;
	}

	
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

	public String getCycleTrigType() {
		return cycleTrigType;
	}

	public void setCycleTrigType(String cycleTrigType) {
		this.cycleTrigType = cycleTrigType;
	}

	public String getCycleTrigValue() {
		return cycleTrigValue;
	}

	public void setCycleTrigValue(String cycleTrigValue) {
		this.cycleTrigValue = cycleTrigValue;
	}
	
	public String getIsWorkday() {
		return isWorkday;
	}

	public void setIsWorkday(String isWorkday) {
		this.isWorkday = isWorkday;
	}

	/**
	 * This maps the text "true", in any case, to "work_Day" and any other value, null included, to
	 * "nature_Day".
	 */
	public String getDateType() {
		return Boolean.valueOf(isWorkday) ? "work_Day" : "nature_Day";
	}
	
}
