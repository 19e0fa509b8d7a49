/*
 * Enumerates the task registration tables; each constant holds its physical table name, and
 * toString returns it.
 */
package com.brabelor.framework.task.taskitem.dao;

/**
 * 任务定制表
 */
public enum TaskItemTable
{
	/**
	 * 注册任务表
	 */
	TaskItem("T_T_ITEM"),

	//新调度任务接口流程 - 注册任务表
	TaskItemNew("T_T_ITEM_AUTOMATIC");
	
	
	private String value;
	private TaskItemTable(String value)
	{
		this.value=value;
	}
	public  String toString()
	{
		return this.value.toString();
	}

}
