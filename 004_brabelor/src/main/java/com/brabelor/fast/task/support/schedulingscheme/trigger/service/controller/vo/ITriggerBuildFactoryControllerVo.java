/*
 * Holds the JSON body for both trigger-factory operations: a trigger configuration string, a date
 * range, a holiday list and a last-triggered time. Each setter stores its argument unchecked and
 * uncopied, so the holiday list stays shared with the caller.
 */
package com.brabelor.fast.task.support.schedulingscheme.trigger.service.controller.vo;

import java.util.Date;
import java.util.List;

public class ITriggerBuildFactoryControllerVo {

	private Date beginDate;
	private Date endDate;
	private List<Date> holidayList;
	private Date lastTriggerdTime;
	/**
	 * The configuration is plain text, and its syntax is defined by the trigger factory, not here.
	 */
	private String triggerConfig;

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public List<Date> getHolidayList() {
		return holidayList;
	}

	public void setHolidayList(List<Date> holidayList) {
		this.holidayList = holidayList;
	}

	public Date getLastTriggerdTime() {
		return lastTriggerdTime;
	}

	public void setLastTriggerdTime(Date lastTriggerdTime) {
		this.lastTriggerdTime = lastTriggerdTime;
	}

	public String getTriggerConfig() {
		return triggerConfig;
	}

	public void setTriggerConfig(String triggerConfig) {
		this.triggerConfig = triggerConfig;
	}


}
