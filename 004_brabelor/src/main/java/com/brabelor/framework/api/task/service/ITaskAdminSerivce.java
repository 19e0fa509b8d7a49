package com.brabelor.framework.api.task.service;

import java.util.List;

import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

/**
 * Management of the task descriptions and the task items of a system.
 */
public interface ITaskAdminSerivce {

	void addTaskMeta(TaskMeta taskMeta) throws Exception;

	void delMeta(TaskMeta taskMeta) throws Exception;

	void editMeta(TaskMeta taskMeta) throws Exception;

	List<TaskItem> loadTaskItemsIncludeTaskMeta(List<TaskItem> tasks) throws Exception;
}
