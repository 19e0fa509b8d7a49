/*
 * Describes one schedulable job for the IJobObject contract. Calling setScheduleTrigerStr is what
 * fills triggerDescs: the string is loaded into a TaskGroupPojo, then converted by ConvertTgr into
 * a single TriggerDesc. triggerIterator walks that list and getHoliday supplies the dates.
 * Parameters, the task item and the codes are kept only for callers to read back.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.brabelor.fast.task.support.automatic.ConvertTgr;
import com.brabelor.fast.task.support.automatic.IJobObject;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.task.pojo.auto.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@JsonDeserialize(as = TaskObject.class)
public class TaskObject implements IJobObject {
	private String uniqueCode;
	private String taskCode;
	private String scheduleTrigerStr;
	List<TriggerDesc> triggerDescs; // 任务时间描述
	HashMap<String, String> runningParams; // 任务运行参数
	/**
	 * Starts as an empty list, so getHoliday returns non-null unless setHoliday is given null.
	 */
	ArrayList<Date> holiday = new ArrayList<>();
	TaskItem taskItem;

	public String getScheduleTrigerStr() {
		return scheduleTrigerStr;
	}

	public void setScheduleTrigerStr(String scheduleTrigerStr) {
		this.scheduleTrigerStr = scheduleTrigerStr;
		// For a null or empty string the text is still stored, but triggerDescs is left as it was.
		// Setting a valid string and then "" keeps the triggers built from the first string.
		if(!StringUtil.IsNullOrEmpty(scheduleTrigerStr))
		{
			// Any parse or conversion failure is logged and leaves no trigger descriptions, so the
			// job is not scheduled.
			try{
				TaskGroupPojo taskPojo = new TaskGroupPojo();
				taskPojo.set(scheduleTrigerStr);
				List<TriggerDesc> triggerDescs = null;
				// The result is always a one-element list. This replaces any triggers set earlier
				// through setTriggerDescs.
				triggerDescs = convertTrigger(taskPojo);
				this.setTriggerDescs(triggerDescs);
			}
			catch(Exception e)
			{
				LogManager.getLogger(TaskObject.class).log("Invalid schedule trigger: " + scheduleTrigerStr, e);
				// An empty list instead of null keeps triggerIterator usable; it simply yields no
				// elements.
				this.setTriggerDescs(new ArrayList<TriggerDesc>());
			}
		}
	}

	public TaskItem getTaskItem() {
		return taskItem;
	}

	public void setTaskItem(TaskItem taskItem) {
		this.taskItem = taskItem;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public List<TriggerDesc> getTriggerDescs() {
		return triggerDescs;
	}

	public void setTriggerDescs(List<TriggerDesc> triggerDescs) {
		this.triggerDescs = triggerDescs;
	}

	public HashMap<String, String> getRunningParams() {
		return runningParams;
	}

	public void setRunningParams(HashMap<String, String> runningParams) {
		this.runningParams = runningParams;
	}

	@Override
	public Iterator<TriggerDesc> triggerIterator() {
		// Iterates whatever list is current. That is the list set directly through setTriggerDescs
		// or the one built by setScheduleTrigerStr.
		return triggerDescs.iterator();
	}

	@Override
	public List<Date> getHoliday() {
		return holiday;
	}

	public void setHoliday(ArrayList<Date> holiday) {
		this.holiday = holiday;
	}

	@Override
	public String getUniqueCode() {
		return uniqueCode;
	}

	public void setUniqueCode(String uniqueCode) {
		this.uniqueCode = uniqueCode;
	}

	@Override
	public String toString() {
		// Leaves out scheduleTrigerStr and the holiday list.
		return "TaskObject [uniqueCode=" + uniqueCode + ", taskCode=" + taskCode + ", triggerDescs=" + triggerDescs + ", runningParams=" + runningParams + ", taskItem=" + taskItem + "]";
	}

	private List<TriggerDesc> convertTrigger(TaskGroupPojo taskPojo) throws Exception
	{
		// Whatever ConvertTgr.Convert returns is added as is, null included. A thrown exception
		// propagates to the catch in setScheduleTrigerStr.
		List<TriggerDesc> list = new ArrayList<>();
		ConvertTgr cvtTgr = new ConvertTgr();
		TriggerDesc triDesc = cvtTgr.Convert(taskPojo);
		list.add(triDesc);
		return list;
	}
}
