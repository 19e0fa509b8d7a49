/*
 * Holds one entry's count, c_task_id, c_task_name and taskIds list as a serializable bean with get
 * and set pairs.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

import java.io.Serializable;
import java.util.List;

/** One task of the failed-task chart: how often it failed, and the task codes it stands for. */
public class ErrorTaskMonitorMainDetail implements Serializable {

	/**
	 * The class implements Serializable directly instead of extending BasePojo, so this explicit
	 * id pins its serialized form.
	 */
	private static final long serialVersionUID = 1L;

	private int count;
	private String c_task_id;
	private String c_task_name;
	/**
	 * taskIds has no initial value and is null until set, unlike the details list of
	 * ErrorTaskMonitorMain; the setter keeps the caller's list reference.
	 */
	private List<String> taskIds;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getC_task_id() {
		return c_task_id;
	}

	public void setC_task_id(String c_task_id) {
		this.c_task_id = c_task_id;
	}

	public String getC_task_name() {
		return c_task_name;
	}

	public void setC_task_name(String c_task_name) {
		this.c_task_name = c_task_name;
	}

	public List<String> getTaskIds() {
		return taskIds;
	}

	public void setTaskIds(List<String> taskIds) {
		this.taskIds = taskIds;
	}
}
