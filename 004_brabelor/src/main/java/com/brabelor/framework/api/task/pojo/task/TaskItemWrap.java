package com.brabelor.framework.api.task.pojo.task;

import com.brabelor.framework.api.common.co.BasePojo;

public class TaskItemWrap extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String tasks;

	public String getTasks() {
		return tasks;
	}

	public void setTasks(String tasks) {
		this.tasks = tasks;
	}


}
