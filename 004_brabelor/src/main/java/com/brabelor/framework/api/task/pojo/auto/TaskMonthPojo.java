/*
 * Holds the settings of a monthly schedule rule, filled by TaskGroupPojo.set from the JSON after
 * "[Month]" and written back by its toString. The fields cover several ways to choose days: by day
 * (excuteDay), by week index and weekday, by a list of specific dates, by a from/to range, and by
 * an every-N-months cycle. Which of these a scheduler uses is decided by the string flags, not by
 * this class. No method checks or combines them; the only derived value is getDateType.
 */
package com.brabelor.framework.api.task.pojo.auto;

import com.brabelor.framework.api.common.co.BaseBean;

public class TaskMonthPojo extends BaseBean {

	private static final long serialVersionUID = -5758876666865632162L;

	/**
	 * This is a text flag with the default "N", in the same style as isRefBizEnd.
	 */
	private String IsOperMonth = "N";

	private String HolidayGroup = ""; // 节假日分组

	private String HolidayPolicy = ""; // 节假日差异化处理策略

	private String beginTime = ""; // 开始时间

	private String disabledDate = ""; // 不可执行日期

	private String excuteByDay = ""; // 是否按天执行

	private String excuteDay = ""; // 选择日期

	private String excuteWeekIndex = ""; // 第几个星期

	private String dayOfWeek = ""; // 星期

	private String selectedMonth = ""; // 操作月份

	private String isRefBizEnd = "N"; // 考虑业务完成

	private String executeBySpecDate = "";

	/**
	 * Unlike the other text fields, this one defaults to null rather than "", so callers must
	 * check for null.
	 */
	private String specDateList = null;

	/**
	 * A text flag with the default "false"; from and to have no default and stay null.
	 */
	private String isSuccession = "false";

	private String from;

	private String to;

	private String isHoliDayOnly = "false";// 是否仅当日节假日

	/**
	 * This field and the two after it have no initializer, so they stay null until set; a null
	 * isWorkday makes getDateType return "nature_Day".
	 */
	private String isExecuteByCycle;

	private String isEachNMonth; // 每(N)月

	private String isWorkday; // 是否工作日
	
	/**
	 * This is an int, 0 by default, paired with the text flag isEachNMonth above.
	 */
	private int eachNMonth;

	private String cycleTrigType; //周期频率

	/**
	 * Here the cycle value is an int, 0 by default, while TaskDayPojo and TaskQuarterPojo keep
	 * cycleTrigValue as a String.
	 */
	private int cycleTrigValue;

	/**
	 * 周期任务开始执行日期
	 */
	private String beginDate;
	
	public String getIsHoliDayOnly() {
		return isHoliDayOnly;
	}

	public void setIsHoliDayOnly(String isHoliDayOnly) {
		this.isHoliDayOnly = isHoliDayOnly;
	}

	public String getIsSuccession() {
		return isSuccession;
	}

	public void setIsSuccession(String isSuccession) {
		this.isSuccession = isSuccession;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getHolidayGroup() {
		return HolidayGroup;
	}

	public void setHolidayGroup(String holidayGroup) {
		HolidayGroup = holidayGroup;
	}

	public String getHolidayPolicy() {
		return HolidayPolicy;
	}

	public void setHolidayPolicy(String holidayPolicy) {
		HolidayPolicy = holidayPolicy;
	}

	public String getSpecDateList() {
		return specDateList;
	}

	public void setSpecDateList(String specDateList) {
		this.specDateList = specDateList;
	}

	public String getExecuteBySpecDate() {
		return executeBySpecDate;
	}

	public void setExecuteBySpecDate(String executeBySpecDate) {
		this.executeBySpecDate = executeBySpecDate;
	}

	public String getIsOperMonth() {
		return IsOperMonth;
	}

	public void setIsOperMonth(String isOperMonth) {
		IsOperMonth = isOperMonth;
	}

	/**
	 * TaskGroupPojo.set copies the value returned here up after parsing a Month rule.
	 */
	public String getIsRefBizEnd() {
		return isRefBizEnd;
	}

	public void setIsRefBizEnd(String isRefBizEnd) {
		this.isRefBizEnd = isRefBizEnd;
	}

	public String getIsExecuteByCycle() {
		return isExecuteByCycle;
	}

	public void setIsExecuteByCycle(String isExecuteByCycle) {
		this.isExecuteByCycle = isExecuteByCycle;
	}

	public String getIsEachNMonth() {
		return isEachNMonth;
	}

	public void setIsEachNMonth(String isEachNMonth) {
		this.isEachNMonth = isEachNMonth;
	}	

	public String getIsWorkday() {
		return isWorkday;
	}

	public void setIsWorkday(String isWorkday) {
		this.isWorkday = isWorkday;
	}	
	
	public int getEachNMonth() {
		return eachNMonth;
	}

	public void setEachNMonth(int eachNMonth) {
		this.eachNMonth = eachNMonth;
	}	

	public String getCycleTrigType() {
		return cycleTrigType;
	}

	//周期频率类型
	public void setCycleTrigType(String cycleTrigType) {
		this.cycleTrigType = cycleTrigType;
	}

	public int getCycleTrigValue() {
		return cycleTrigValue;
	}

	//周期频率值
	public void setCycleTrigValue(int cycleTrigValue) {
		this.cycleTrigValue = cycleTrigValue;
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

	public String getExcuteByDay() {
		return excuteByDay;
	}

	public void setExcuteByDay(String excuteByDay) {
		this.excuteByDay = excuteByDay;
	}

	public String getExcuteDay() {
		return excuteDay;
	}

	public void setExcuteDay(String excuteDay) {
		this.excuteDay = excuteDay;
	}

	public String getExcuteWeekIndex() {
		return excuteWeekIndex;
	}

	public void setExcuteWeekIndex(String excuteWeekIndex) {
		this.excuteWeekIndex = excuteWeekIndex;
	}

	public String getDayOfWeek() {
		return dayOfWeek;
	}

	public void setDayOfWeek(String dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public String getSelectedMonth() {
		return selectedMonth;
	}

	public void setSelectedMonth(String selectedMonth) {
		this.selectedMonth = selectedMonth;
	}
	
	/**
	 * Boolean.valueOf is true only for "true" in any case, so "true" gives "work_Day" and null, ""
	 * or "Y" give "nature_Day"; there is no matching field or setter.
	 */
	public String getDateType() {
		return Boolean.valueOf(isWorkday) ? "work_Day" : "nature_Day";
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	
	
}
