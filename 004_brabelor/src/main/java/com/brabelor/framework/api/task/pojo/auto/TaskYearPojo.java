/*
 * Carries yearly schedule settings as a bean made only of text fields, in the same form as the
 * weekly bean. It holds a time and date range, a holiday group and policy, a cycle trigger, a
 * custom yearly day value, and flags for operating year, business end, holiday-only and
 * succession. Accessors copy values unchecked. getDateType derives a day-kind label from isWorkday
 * exactly as the weekly bean does, so both beans give the same answer for the same text.
 */
package com.brabelor.framework.api.task.pojo.auto;

import com.brabelor.framework.api.common.co.BaseBean;

public class TaskYearPojo extends BaseBean {

	private static final long serialVersionUID = 1L;
	public String getIsHoliDayOnly() {
		return isHoliDayOnly;	
	}
	/**
	 * IsOperYear defaults to "N" like isRefBizEnd, using a letter rather than the "true"/"false"
	 * text of isHoliDayOnly and isSuccession. Its capitalised field name differs from the
	 * isOperYear property that the accessors expose.
	 */
	private String IsOperYear="N";
	public String getIsRefBizEnd()
    {
        return isRefBizEnd;
    }

    public void setIsRefBizEnd(String isRefBizEnd)
    {
        this.isRefBizEnd = isRefBizEnd;
    }

    private String isRefBizEnd="N";
    
	public void setIsHoliDayOnly(String isHoliDayOnly) {
		this.isHoliDayOnly = isHoliDayOnly;
	}

	private String isHoliDayOnly="false";
    public String getIsOperYear()
    {
        return IsOperYear;
    }

    public void setIsOperYear(String isOperYear)
    {
        IsOperYear = isOperYear;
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
		this.isSuccession = isSuccession;}

	public String getFrom() {
		return from;}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	/**
	 * Unlike the weekly bean, cycleTrigType and cycleTrigValue start as "" here. A fresh yearly
	 * bean therefore returns "" for them where a fresh weekly bean returns null.
	 */
	private String HolidayGroup="";
    private String HolidayPolicy="";
	private String beginTime="";
    private String disabledDate="";
    private String cycleTrigType="";
    private String cycleTrigValue="";
    /**
     * isWorkday, from, to and eachYearValue have no initializer and read as null until set.
     * getDateType treats a null isWorkday as a natural day.
     */
    private String isWorkday;
	private String beginDate="";
    
    private String isSuccession="false";
    private String from;private String to;
    /**
     * 自定义的每年的具体日子
     */
    private String eachYearValue;

    /**
     * @return the eachYearValue
     */
    public String getEachYearValue()
    {
        return eachYearValue;
    }

    /**
     * @param eachYearValue the eachYearValue to set
     */
    public void setEachYearValue(String eachYearValue)
    {
        this.eachYearValue = eachYearValue;
    }




    public String getDateType(){
        // Only the text "true", in any letter case, selects "work_Day". For example, isWorkday
        // "True" gives "work_Day", but "Y" gives "nature_Day", so the Y/N style of IsOperYear does
        // not work for this flag.
        return (isWorkday!=null && Boolean.valueOf(isWorkday))?"work_Day":"nature_Day";
    }



    /**
     * @return the beginDate
     */
    public String getBeginDate()
    {
        return beginDate;
    }

    /**
     * @param beginDate the beginDate to set
     */
    public void setBeginDate(String beginDate)
    {
        this.beginDate = beginDate;
    }

    /**   
     * 获取beginTime     
     * @return beginTime beginTime      
     */
    public String getBeginTime()
    {
        return beginTime;
    }

    /**   
     * 设置beginTime     
     * @param beginTime beginTime     
     */
    public void setBeginTime(String beginTime)
    {
        this.beginTime = beginTime;
    }

    /**   
     * 获取disabledDate     
     * @return disabledDate disabledDate      
     */
    public String getDisabledDate()
    {
        return disabledDate;
    }

    /**   
     * 设置disabledDate     
     * @param disabledDate disabledDate     
     */
    public void setDisabledDate(String disabledDate)
    {
        this.disabledDate = disabledDate;
    }

    /**   
     * 获取cycleTrigType     
     * @return cycleTrigType cycleTrigType      
     */
    public String getCycleTrigType()
    {
        return cycleTrigType;
    }

    /**   
     * 设置cycleTrigType     
     * @param cycleTrigType cycleTrigType     
     */
    public void setCycleTrigType(String cycleTrigType)
    {
        this.cycleTrigType = cycleTrigType;
    }

    /**   
     * 获取cycleTrigValue     
     * @return cycleTrigValue cycleTrigValue      
     */
    public String getCycleTrigValue()
    {
        return cycleTrigValue;
    }

    /**   
     * 设置cycleTrigValue     
     * @param cycleTrigValue cycleTrigValue     
     */
    public void setCycleTrigValue(String cycleTrigValue)
    {
        this.cycleTrigValue = cycleTrigValue;
    }

    /**   
     * 获取isWorkday     
     * @return isWorkday isWorkday      
     */
    public String getIsWorkday()
    {
        return isWorkday;
    }

    /**   
     * 设置isWorkday     
     * @param isWorkday isWorkday     
     */
    public void setIsWorkday(String isWorkday)
    {
        this.isWorkday = isWorkday;
    }

     
}
