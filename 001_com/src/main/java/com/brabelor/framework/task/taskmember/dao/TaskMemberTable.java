/*
 * Holds the physical name of the task member table; toString returns that name.
 */
package com.brabelor.framework.task.taskmember.dao;

public enum TaskMemberTable {
	T_T_TASK_MEMBER("T_T_TASK_MEMBER");

	private String value = "";

	TaskMemberTable(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return this.value.toString();
	}
}
