/*
 * Carries weekly schedule settings as a bean made only of text fields. It holds a time and date
 * range, a weekly frequency, chosen weekdays, a holiday group and policy, a cycle trigger, a
 * from/to pair and several flags. Getters and setters copy values without checks. The one derived
 * read is getDateType, which turns the isWorkday text into a day-kind label. Some fields start as
 * "" and others start as null, so readers must handle both.
 */
package com.brabelor.framework.api.task.pojo.auto;

import com.brabelor.framework.api.common.co.BaseBean;

public class TaskWeekPojo extends BaseBean
{
    private static final long serialVersionUID = 7752856714322220215L;
    /**
     * These two field names begin with a capital letter, while their accessors are named
     * getHolidayGroup and setHolidayGroup. Code that reads fields directly sees different names
     * from code that reads bean properties.
     */
    private String HolidayGroup="";
    private String HolidayPolicy="";
    private String beginTime="";

	public String getIsHoliDayOnly() {
		return isHoliDayOnly;
	}

	public void setIsHoliDayOnly(String isHoliDayOnly) {
		this.isHoliDayOnly = isHoliDayOnly;
	}

	private String disabledDate="";
    /**
     * 每周执行频率
     */
    private String perWeek="";
    /**
     * 本周内选择执行的日，选项 true false
     */
	private String executeByWeekDay ="";
    /**
     * 星期多选
     */
    private String selectedWeekDay ="";

    public String getBeginDate()
    {
        return beginDate;
    }

    public String getExecuteByWeekDay() {
		return executeByWeekDay;
	}

	public void setExecuteByWeekDay(String executeByWeekDay) {
		this.executeByWeekDay = executeByWeekDay;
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

	private String beginDate="";
    /**
     * The cycle fields have no initializer, so they read as null until set. This differs from the
     * "" defaults of the fields above.
     */
    private String cycleTrigType;
    private String cycleTrigValue;
    private String isExecuteByCycle;
    public String getIsRefBizEnd()
    {
        return isRefBizEnd;
    }

    public void setBeginDate(String beginDate)
    {
        this.beginDate = beginDate;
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

    public String getIsExecuteByCycle() {
        return isExecuteByCycle;
    }

    public void setIsExecuteByCycle(String isExecuteByCycle) {
        this.isExecuteByCycle = isExecuteByCycle;
    }

    public String getIsWorkday() {
        return isWorkday;
    }

    public void setIsWorkday(String isWorkday) {
        this.isWorkday = isWorkday;
    }

    private String isWorkday;

    /**
     * The flag fields default to "false" and "N" as text. isWorkday, from and to have no
     * initializer and stay null until a setter runs.
     */
    private String isHoliDayOnly="false";
    private String isRefBizEnd="N";
    private String isSuccession="false";
    private String from;private String to; 

    public void setIsRefBizEnd(String isRefBizEnd)
    {
        this.isRefBizEnd = isRefBizEnd;
    }

    public String getBeginTime()
    {
        return beginTime;
    }

    public void setBeginTime(String beginTime)
    {
        this.beginTime = beginTime;
    }

    public String getDisabledDate()
    {
        return disabledDate;
    }

    public void setDisabledDate(String disabledDate)
    {
        this.disabledDate = disabledDate;
    }

    public String getPerWeek()
    {
        return perWeek;
    }

    public void setPerWeek(String perWeek)
    {
        this.perWeek = perWeek;
    }

    public String getSelectedWeekDay()
    {
        return selectedWeekDay;
    }

    public void setSelectedWeekDay(String selectedWeekDay)
    {
        this.selectedWeekDay = selectedWeekDay;
    }

    public String getDateType(){
        // Boolean.valueOf is true only for "true" in any letter case. So isWorkday "TRUE" yields
        // "work_Day", while "Y", "1", "" or null all yield "nature_Day".
        return (isWorkday!=null && Boolean.valueOf(isWorkday))?"work_Day":"nature_Day";
    }

 
}
