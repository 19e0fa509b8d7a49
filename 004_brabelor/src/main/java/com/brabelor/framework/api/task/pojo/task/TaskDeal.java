/*
 * Names a piece of work by a class name and a method name given as strings, with parameters as a
 * map from each key to a list of values, plus the owning task id and a JobState. Nothing here
 * checks that the class or method exists, and every field starts null.
 */
package com.brabelor.framework.api.task.pojo.task;

import com.brabelor.framework.api.task.util.TaskUtil;
import java.util.List;

import java.util.Map;

import com.brabelor.framework.api.common.co.BasePojo;

public class TaskDeal extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String clazz;
	private String methodName;
	/**
	 * The setter keeps the caller's map and the getter hands that same map back, so changes
	 * through either side are shared.
	 */
	private Map<String, List<String>> param;
	private TaskUtil.JobState state;
	private String taskId;

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public Map<String, List<String>> getParam() {
		return param;
	}

	public void setParam(Map<String, List<String>> param) {
		this.param = param;
	}

	public TaskUtil.JobState getState() {
		return state;
	}

	public void setState(TaskUtil.JobState state) {
		this.state = state;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}


}
