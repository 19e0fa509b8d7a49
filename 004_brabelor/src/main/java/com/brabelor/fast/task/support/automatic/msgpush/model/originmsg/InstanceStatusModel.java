/*
 * Describes one instance status change as a BaseModel: InstanceId, ProcessCode, ChangeTime, Datas
 * text, an int Type and StatusNew.
 */
package com.brabelor.fast.task.support.automatic.msgpush.model.originmsg;

import com.brabelor.framework.api.task.msgpush.model.BaseModel;

public class InstanceStatusModel extends BaseModel {
	private String InstanceId;
	/**
	 * A primitive long that reads 0 until set.
	 */
	private long ChangeTime;
	private String ProcessCode;
	private String Datas;
	/**
	 * Type and StatusNew have setters but no getters, so JavaBeans introspection sees them as
	 * write-only properties.
	 */
	private int Type;
	private String StatusNew;

	private static final long serialVersionUID = 1L;

	public String getInstanceId() {
		return InstanceId;
	}

	public long getChangeTime() {
		return ChangeTime;
	}

	public String getProcessCode() {
		return ProcessCode;
	}

	public String getDatas() {
		return Datas;
	}

	public void setInstanceId(String InstanceId) {
		this.InstanceId = InstanceId;
	}

	public void setType(int Type) {
		this.Type = Type;
	}

	public void setDatas(String Datas) {
		this.Datas = Datas;
	}

	public void setProcessCode(String ProcessCode) {
		this.ProcessCode = ProcessCode;
	}

	public void setStatusNew(String StatusNew) {
		this.StatusNew = StatusNew;
	}

	public void setChangeTime(long ChangeTime) {
		this.ChangeTime = ChangeTime;
	}
}
