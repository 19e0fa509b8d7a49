/*
 * Bundles a TaskItem and its TaskMeta list into one object; neither side is checked against the
 * other.
 */
package com.brabelor.framework.api.task.pojo.task;

import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

/**
 * A task item with the task descriptions that run it.
 */
public class TaskItemWrap extends BasePojo {

	private static final long serialVersionUID = 1L;

	private TaskItem item;

	private List<TaskMeta> tasks;

	/**
	 * Leaves item and tasks null; tasks also stays null after the one-argument constructor, until
	 * setTasks is called.
	 */
	public TaskItemWrap() {
	}

	public TaskItemWrap(TaskItem item) {
		this.item = item;
	}

	public TaskItem getItem() {
		return item;
	}

	public void setItem(TaskItem item) {
		this.item = item;
	}

	public List<TaskMeta> getTasks() {
		return tasks;
	}

	public void setTasks(List<TaskMeta> tasks) {
		this.tasks = tasks;
	}
}
