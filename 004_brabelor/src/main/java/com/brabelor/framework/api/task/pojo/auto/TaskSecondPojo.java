/*
 * Carries the settings of a task scheduled by seconds as a bean made only of text fields. It holds
 * three day-kind flags, a business-end flag, a begin and end time, a begin and disabled date, and
 * the per-second value. Each field is read and written through a matching getter and setter that
 * copies the value with no checks.
 */
package com.brabelor.framework.api.task.pojo.auto;

import com.brabelor.framework.api.common.co.BaseBean;

public class TaskSecondPojo extends BaseBean
{
	private static final long serialVersionUID = -7547031576540386763L;

	public String getIsWorkDayOnly() {
		return isWorkDayOnly;
	}

	public void setIsWorkDayOnly(String isWorkDayOnly) {
		this.isWorkDayOnly = isWorkDayOnly;}

	public String getIsNaturalDayOnly() {
		return isNaturalDayOnly;}

	public void setIsNaturalDayOnly(String isNaturalDayOnly) {
		this.isNaturalDayOnly = isNaturalDayOnly; 

	}

	public String getIsHoliDayOnly() {
		return isHoliDayOnly;}

	public void setIsHoliDayOnly(String isHoliDayOnly) {
		this.isHoliDayOnly = isHoliDayOnly;}

	/**
	 * The day-kind flags are strings, not booleans. In a fresh bean only the natural-day flag is
	 * "true", so callers must compare text such as "true" or "false" and not expect boolean
	 * values.
	 */
	private String isWorkDayOnly="false";
	private String isNaturalDayOnly="true";
	private String isHoliDayOnly="false";
	
	public String getIsRefBizEnd()
    {
        return isRefBizEnd;
    }

    public void setIsRefBizEnd(String isRefBizEnd)
    {
        this.isRefBizEnd = isRefBizEnd;
    }

    /**
     * This flag defaults to the letter "N", unlike the "true"/"false" text of the day flags above,
     * so checks against it must use the matching literal.
     */
    private String isRefBizEnd="N";
    private String beginTime="";

    public String getBeginTime()
    {
        return beginTime;
    }

    public void setBeginTime(String beginTime)
    {
        this.beginTime = beginTime;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public String getBeginDate()
    {
        return beginDate;
    }

    public void setBeginDate(String beginDate)
    {
        this.beginDate = beginDate;
    }

    public String getDisabledDate()
    {
        return disabledDate;
    }

    public void setDisabledDate(String disabledDate)
    {
        this.disabledDate = disabledDate;
    }

    public String getExcutePerSecond()
    {
        return excutePerSecond;
    }

    public void setExcutePerSecond(String excutePerSecond)
    {
        this.excutePerSecond = excutePerSecond;
    }

    /**
     * The time, date and per-second fields start as empty strings rather than null, so their
     * getters return "" until set. The setters accept any value, including null.
     */
    private String endTime="";
    private String beginDate="";
    private String disabledDate="";
    private String excutePerSecond="";
}
