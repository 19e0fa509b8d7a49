/*
 * Describes a reminder on a task: an amount in value, counted in the unit given by unit, plus an
 * auto-execute flag as text, an id and a link to the task description it belongs to.
 */
package com.brabelor.framework.api.task.pojo.task;

import com.brabelor.framework.api.common.co.BaseBean;

public class Reminder extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String C_AUTO_EXECUTE;
	private TaskMeta desc;
	private String id;
	private ReminderUnit unit;
	/**
	 * An unset reminder has value 0 and a null unit; ReminderUnit.ValueOf falls back to DAY for an
	 * unknown letter, so a bad stored letter reads as days rather than failing.
	 */
	private int value;

	public String getC_AUTO_EXECUTE() {
		return C_AUTO_EXECUTE;
	}

	public void setC_AUTO_EXECUTE(String C_AUTO_EXECUTE) {
		this.C_AUTO_EXECUTE = C_AUTO_EXECUTE;
	}

	public TaskMeta getDesc() {
		return desc;
	}

	public void setDesc(TaskMeta desc) {
		this.desc = desc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ReminderUnit getUnit() {
		return unit;
	}

	public void setUnit(ReminderUnit unit) {
		this.unit = unit;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}


}
