/*
 * Describes one task-instance status change as a BaseModel. It pairs the instance and
 * task-instance ids with the process and task codes, and adds an exec date, a change time, a type,
 * the new status and a Datas text. Unlike InstanceStatusModel, its field names start lowercase and
 * every field has both a getter and a setter.
 */
package com.brabelor.fast.task.support.automatic.msgpush.model.originmsg;

import com.brabelor.framework.api.task.msgpush.model.BaseModel;

public class InstanceTaskStatusModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	/**
	 * changeTime and type are primitives that read 0 until set, while the string fields stay null.
	 */
	private long changeTime;
	private String datas;
	/**
	 * execDate is kept as text, so its format is whatever the sender writes.
	 */
	private String execDate;
	private String instanceId;
	private String processCode;
	private String statusNew;
	private String taskCode;
	/**
	 * taskInstanceId and instanceId are separate fields, so task-level and instance-level ids
	 * travel side by side.
	 */
	private String taskInstanceId;
	private int type;

	public long getChangeTime() {
		return changeTime;
	}

	public void setChangeTime(long changeTime) {
		this.changeTime = changeTime;
	}

	public String getDatas() {
		return datas;
	}

	public void setDatas(String datas) {
		this.datas = datas;
	}

	public String getExecDate() {
		return execDate;
	}

	public void setExecDate(String execDate) {
		this.execDate = execDate;
	}

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getStatusNew() {
		return statusNew;
	}

	public void setStatusNew(String statusNew) {
		this.statusNew = statusNew;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public String getTaskInstanceId() {
		return taskInstanceId;
	}

	public void setTaskInstanceId(String taskInstanceId) {
		this.taskInstanceId = taskInstanceId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}


}
