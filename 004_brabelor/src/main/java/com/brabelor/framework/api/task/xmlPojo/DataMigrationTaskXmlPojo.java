/*
 * A plain bean holding three String fields and a taskParams list of DataMigrationTaskParam
 * entries. It has no logic, so this class does no checking of the id, name or parameters.
 */
package com.brabelor.framework.api.task.xmlPojo;

import java.util.List;

import com.brabelor.framework.api.common.co.BaseBean;

/** A data clean-up task a component declares: its id (the task class), name, description and parameters. */
public class DataMigrationTaskXmlPojo extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String taskId;
	private String taskName;
	private String taskDesc;
	/**
	 * Starts as null, and the getter returns the stored list itself, so changes made through it
	 * show up in this bean.
	 */
	private List<DataMigrationTaskParam> taskParams;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskDesc() {
		return taskDesc;
	}

	public void setTaskDesc(String taskDesc) {
		this.taskDesc = taskDesc;
	}

	public List<DataMigrationTaskParam> getTaskParams() {
		return taskParams;
	}

	public void setTaskParams(List<DataMigrationTaskParam> taskParams) {
		this.taskParams = taskParams;
	}
}
