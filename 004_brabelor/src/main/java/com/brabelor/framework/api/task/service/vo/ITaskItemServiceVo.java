package com.brabelor.framework.api.task.service.vo;

import java.util.List;

import com.brabelor.framework.api.task.xmlPojo.TaskItem;

/** The body of initTaskConfig: the task items an application (systemId) declares. */
public class ITaskItemServiceVo {

	private List<TaskItem> list;
	private String systemId;

	public List<TaskItem> getList() {
		return list;
	}

	public void setList(List<TaskItem> list) {
		this.list = list;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
}
