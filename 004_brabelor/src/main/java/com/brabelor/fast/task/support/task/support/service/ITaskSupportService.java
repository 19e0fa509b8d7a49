/*
 * Declares the task support service: loading task items and jobs, adding, changing and removing
 * TaskMeta records, and starting or stopping jobs described by a JobDesc; those calls return a
 * String.
 */
package com.brabelor.fast.task.support.task.support.service;

import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

import java.util.List;

public abstract interface ITaskSupportService {
	public abstract List<TaskItem> loadTaskItem();
	public abstract List<JobDesc> loadTask(JobDesc paramJobDesc,String TaskCode);
	
	public abstract String insertMeta(TaskMeta paramTaskMeta);
	public abstract String updateMeta(TaskMeta paramTaskMeta);
	public abstract String deleteMeta(TaskMeta paramTaskMeta);
	
	public abstract String StartJob(JobDesc paramJobDesc);
	
	/**
	 * Pause and resume are deprecated, while StartJob and StopJob are not.
	 */
	@Deprecated
	public abstract String PauseJob(JobDesc paramJobDesc);
	@Deprecated
	public abstract String ResumeJob(JobDesc paramJobDesc);
	
	public abstract String StopJob(JobDesc paramJobDesc);
	
}
