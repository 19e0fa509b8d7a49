/*
 * Describes one scheduled task in full: its identity and owner, the class it runs, its parameters
 * keyed by name, its triggers, holidays, reminder, start date and task item. Beside a plain string
 * state it keeps two JobState fields and an exception text. Apart from triggerIterator, all
 * members are plain accessors that store and return references unchanged, with no validation or
 * defaulting. Callers that fill a TaskMeta must keep related fields consistent themselves.
 */
package com.brabelor.framework.api.task.pojo.task;

import com.brabelor.framework.api.task.xmlPojo.TaskItem;

import java.util.Date;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.task.util.TaskUtil;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TaskMeta extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * C_ITEM_ID and taskItem are set separately and nothing here derives one from the other, so a
	 * change to one needs a matching change to the other.
	 */
	private String C_ITEM_ID;
	private String clazz;
	private String code;
	private String creator;
	private String desc;
	/**
	 * isEnable returns false until setEnable(true) is called.
	 */
	private boolean enable;
	/**
	 * exState and rsState are independent; setting one leaves the other as it was, and both start
	 * null.
	 */
	private TaskUtil.JobState exState;
	private String exception;
	private List<Date> holiday;
	private String name;
	private String paraMeta;
	/**
	 * The map key and the TaskParam's own key field are not tied together by this class, so a
	 * lookup by map key can find a parameter whose key field differs.
	 */
	private Map<String, TaskParam> params;
	private Reminder reminder;
	private TaskUtil.JobState rsState;
	private Date startDate;
	private String state;
	private String sysCode;
	private TaskItem taskItem;
	private List<TriggerDesc> triggerDesc;
	private TaskType type;
	private String userId;

	public String getC_ITEM_ID() {
		return C_ITEM_ID;
	}

	public void setC_ITEM_ID(String C_ITEM_ID) {
		this.C_ITEM_ID = C_ITEM_ID;
	}

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public TaskUtil.JobState getExState() {
		return exState;
	}

	public void setExState(TaskUtil.JobState exState) {
		this.exState = exState;
	}

	public String getException() {
		return exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public List<Date> getHoliday() {
		return holiday;
	}

	public void setHoliday(List<Date> holiday) {
		this.holiday = holiday;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParaMeta() {
		return paraMeta;
	}

	public void setParaMeta(String paraMeta) {
		this.paraMeta = paraMeta;
	}

	public Map<String, TaskParam> getParams() {
		return params;
	}

	public void setParams(Map<String, TaskParam> params) {
		this.params = params;
	}

	public Reminder getReminder() {
		return reminder;
	}

	public void setReminder(Reminder reminder) {
		this.reminder = reminder;
	}

	public TaskUtil.JobState getRsState() {
		return rsState;
	}

	public void setRsState(TaskUtil.JobState rsState) {
		this.rsState = rsState;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public TaskItem getTaskItem() {
		return taskItem;
	}

	public void setTaskItem(TaskItem taskItem) {
		this.taskItem = taskItem;
	}

	public List<TriggerDesc> getTriggerDesc() {
		return triggerDesc;
	}

	public void setTriggerDesc(List<TriggerDesc> triggerDesc) {
		this.triggerDesc = triggerDesc;
	}

	public TaskType getType() {
		return type;
	}

	public void setType(TaskType type) {
		this.type = type;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}


	/** The task's triggers in their order (none when it has no trigger list). */
	public Iterator<TriggerDesc> triggerIterator() {
		// The iterator comes from the stored list itself, so calling remove on it, where the list
		// allows that, edits this task's triggers.
		return triggerDesc == null ? java.util.Collections.<TriggerDesc>emptyIterator() : triggerDesc.iterator();
	}
}
