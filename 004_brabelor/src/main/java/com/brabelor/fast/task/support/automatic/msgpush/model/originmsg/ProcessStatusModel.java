/*
 * Records a process change as a BaseModel holding only ProcessCode and ChangeTime, each with a
 * getter and setter.
 */
package com.brabelor.fast.task.support.automatic.msgpush.model.originmsg;

import com.brabelor.framework.api.task.msgpush.model.BaseModel;

public class ProcessStatusModel extends BaseModel {
	private String ProcessCode;
	private long ChangeTime;

	private static final long serialVersionUID = 1L;

	public void setProcessCode(String ProcessCode) {
		this.ProcessCode = ProcessCode;
	}

	public void setChangeTime(long ChangeTime) {
		this.ChangeTime = ChangeTime;
	}

	public String getProcessCode() {
		return ProcessCode;
	}

	public long getChangeTime() {
		return ChangeTime;
	}
}
