/*
 * Describes one trigger of a task: its type and code, when it begins and ends, how often it
 * repeats and on which slots, and how it ends. It also holds holiday and reminder text, the last
 * time it fired, and two JobState fields with an exception text. All members are plain accessors
 * without checks, so any rules between fields are left to callers. TaskMeta keeps a list of these
 * and walks them through triggerIterator.
 */
package com.brabelor.framework.api.task.pojo.trigger;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.task.util.TaskUtil;
import java.util.Date;

public class TriggerDesc extends BasePojo {

	private static final long serialVersionUID = 1L;

	private Date beginTime;
	private String code;
	/**
	 * count is an Integer and may be null, unlike repeatEvery, which is an int and reads 0 when
	 * never set.
	 */
	private Integer count;
	private String endOn;
	private Date endTime;
	/**
	 * endType is only stored; nothing here links COUNT to count or DATE to endTime and endOn, and
	 * setting one does not clear the others.
	 */
	private EndType endType;
	private TaskUtil.JobState exState;
	private String exception;
	/**
	 * holiday and reminder are strings here, while TaskMeta keeps them as a Date list and a
	 * Reminder object, so moving values between the two needs an explicit conversion.
	 */
	private String holiday;
	private String isRefBizEnd;
	private Date lastTriggerdTime;
	private String name;
	private String reminder;
	private int repeatEvery;
	/**
	 * The array is stored and returned as is, so writing into the array returned by getRepeatOn
	 * changes this trigger.
	 */
	private int[] repeatOn;
	private TaskUtil.JobState rsState;
	private Date startOn;
	private String taskDesc;
	private String triggerDesc;
	private boolean triggerNextRefBizEnd;
	/**
	 * triggerPojo is typed Object, so a reader must cast it and can meet any type or null.
	 */
	private Object triggerPojo;
	private TriggerType type;
	private String userId;

	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getEndOn() {
		return endOn;
	}

	public void setEndOn(String endOn) {
		this.endOn = endOn;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public EndType getEndType() {
		return endType;
	}

	public void setEndType(EndType endType) {
		this.endType = endType;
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

	public String getHoliday() {
		return holiday;
	}

	public void setHoliday(String holiday) {
		this.holiday = holiday;
	}

	public String getIsRefBizEnd() {
		return isRefBizEnd;
	}

	public void setIsRefBizEnd(String isRefBizEnd) {
		this.isRefBizEnd = isRefBizEnd;
	}

	public Date getLastTriggerdTime() {
		return lastTriggerdTime;
	}

	public void setLastTriggerdTime(Date lastTriggerdTime) {
		this.lastTriggerdTime = lastTriggerdTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReminder() {
		return reminder;
	}

	public void setReminder(String reminder) {
		this.reminder = reminder;
	}

	public int getRepeatEvery() {
		return repeatEvery;
	}

	public void setRepeatEvery(int repeatEvery) {
		this.repeatEvery = repeatEvery;
	}

	public int[] getRepeatOn() {
		return repeatOn;
	}

	public void setRepeatOn(int[] repeatOn) {
		this.repeatOn = repeatOn;
	}

	public TaskUtil.JobState getRsState() {
		return rsState;
	}

	public void setRsState(TaskUtil.JobState rsState) {
		this.rsState = rsState;
	}

	public Date getStartOn() {
		return startOn;
	}

	public void setStartOn(Date startOn) {
		this.startOn = startOn;
	}

	public String getTaskDesc() {
		return taskDesc;
	}

	public void setTaskDesc(String taskDesc) {
		this.taskDesc = taskDesc;
	}

	public String getTriggerDesc() {
		return triggerDesc;
	}

	public void setTriggerDesc(String triggerDesc) {
		this.triggerDesc = triggerDesc;
	}

	public boolean isTriggerNextRefBizEnd() {
		return triggerNextRefBizEnd;
	}

	public void setTriggerNextRefBizEnd(boolean triggerNextRefBizEnd) {
		this.triggerNextRefBizEnd = triggerNextRefBizEnd;
	}

	public Object getTriggerPojo() {
		return triggerPojo;
	}

	public void setTriggerPojo(Object triggerPojo) {
		this.triggerPojo = triggerPojo;
	}

	public TriggerType getType() {
		return type;
	}

	public void setType(TriggerType type) {
		this.type = type;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}


}
