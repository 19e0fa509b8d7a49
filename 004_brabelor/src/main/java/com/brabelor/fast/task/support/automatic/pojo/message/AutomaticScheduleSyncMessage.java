package com.brabelor.fast.task.support.automatic.pojo.message;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.framework.api.common.co.BaseBean;

public class AutomaticScheduleSyncMessage extends BaseBean {
	private int Type;
	private String Action;
	private AutoProcess JobObject;

	private static final long serialVersionUID = 1L;

	public void setType(int Type) {
		this.Type = Type;
	}

	public void setAction(String Action) {
		this.Action = Action;
	}

	public void setJobObject(AutoProcess JobObject) {
		this.JobObject = JobObject;
	}

	public String getAction() {
		return Action;
	}

	public AutoProcess getJobObject() {
		return JobObject;
	}
}
