package com.brabelor.framework.api.task.service;

import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;

public interface IJobHolder {

	void createJob(TaskMeta desc);

	void loadAllJobs() throws Exception;

	void removerWorkspaceScheduler(String id);

	void removerWorkspaceSchedulerByCode(String planCode);

	void resumeSccheduler();

	void createJob(WSTaskInfo desc);
}
