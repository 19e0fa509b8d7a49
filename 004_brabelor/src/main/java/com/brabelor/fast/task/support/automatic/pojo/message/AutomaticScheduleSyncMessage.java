/*
 * Carries a scheduling job object, an integer type and an action string as one serializable
 * BaseBean message.
 */
package com.brabelor.fast.task.support.automatic.pojo.message;

import com.brabelor.fast.task.support.automatic.IJobObject;
import com.brabelor.framework.api.common.co.BaseBean;

public class AutomaticScheduleSyncMessage extends BaseBean {
	private int Type;
	private String Action;
	private IJobObject JobObject;

	private static final long serialVersionUID = 1L;

	public AutomaticScheduleSyncMessage() {
	}

	/**
	 * Sets only the job object; Type stays 0 and Action null until their setters run.
	 */
	public AutomaticScheduleSyncMessage(IJobObject JobObject) {
		this.JobObject = JobObject;
	}

	public int getType() {
		return Type;
	}

	public void setType(int Type) {
		this.Type = Type;
	}

	public void setAction(String Action) {
		this.Action = Action;
	}

	public void setJobObject(IJobObject JobObject) {
		this.JobObject = JobObject;
	}

	public String getAction() {
		return Action;
	}

	public IJobObject getJobObject() {
		return JobObject;
	}
}
