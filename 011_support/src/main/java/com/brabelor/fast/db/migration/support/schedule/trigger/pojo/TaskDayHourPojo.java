/*
 * Holds an hourly schedule rule's settings as strings: begin time and date, disabled date, a
 * per-hour value, and flags for business-end reference and for working-day, natural-day or
 * holiday-only runs. TaskGroupPojo.set fills it from the JSON after the DayHour prefix and copies
 * its isRefBizEnd onto the group.
 */
package com.brabelor.fast.db.migration.support.schedule.trigger.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

/**
 * 按小时的作业reqs
 */
public class TaskDayHourPojo extends BaseBean {

	private static final long serialVersionUID = 6683237673890740477L;
	/**
	 * The string fields start as empty strings rather than null, so readers can call string
	 * methods on them without a null check.
	 */
	private String beginTime = "";// 开始时间
	private String beginDate = "";// 开始日期
	private String disabledDate = "";// 失效日期

	// 循环配置
	private String excutsePerHour = "";// 每小时执行

	private String isRefBizEnd = "N";// 是否参考业务终了日期
	/**
	 * These three flags are Strings holding true or false, not booleans, so readers must parse
	 * them; with the initial values only the natural-day flag is on.
	 */
	private String isWorkDayOnly = "false";// 是否仅工作日执行
	private String isNaturalDayOnly = "true";// 默认按自然日执行，true
	private String isHoliDayOnly = "false";// 是否仅节假日执行

	public String getIsWorkDayOnly() {
		return isWorkDayOnly;
	}

	public void setIsWorkDayOnly(String isWorkDayOnly) {
		this.isWorkDayOnly = isWorkDayOnly;
	}

	public String getIsNaturalDayOnly() {
		return isNaturalDayOnly;
	}

	public void setIsNaturalDayOnly(String isNaturalDayOnly) {
		this.isNaturalDayOnly = isNaturalDayOnly;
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

	public String getExcutsePerHour() {
		return excutsePerHour;
	}

	public void setExcutsePerHour(String excutsePerHour) {
		this.excutsePerHour = excutsePerHour;
	}

}
