/*
 * Holds a history record of a task description: the same identity, owner, item, type, state, start
 * date and enable flag as TaskMeta, plus the code of the operator who executed it. It has no
 * fields for parameters, triggers, holidays, reminder, job states or the class to run. No
 * constructor or method here copies from a TaskMeta, so turning one into the other is done field
 * by field by the caller and drops those parts.
 */
package com.brabelor.framework.api.task.pojo.task;

import java.util.Date;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.task.pojo.TaskType;

public class TaskMetaHis extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String C_ITEM_ID;
	private String code;
	private String creator;
	private String desc;
	/**
	 * enable starts false, and startDate, state and the other references start null, so a record
	 * built without setting them reports those defaults through its getters.
	 */
	private boolean enable;
	private String exeOperCode;
	private String name;
	private Date startDate;
	private String state;
	private String sysCode;
	private TaskItem taskItem;
	private TaskType type;
	private String userId;

	public String getC_ITEM_ID() {
		return C_ITEM_ID;
	}

	public void setC_ITEM_ID(String C_ITEM_ID) {
		this.C_ITEM_ID = C_ITEM_ID;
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

	public String getExeOperCode() {
		return exeOperCode;
	}

	public void setExeOperCode(String exeOperCode) {
		this.exeOperCode = exeOperCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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


}
