package com.brabelor.framework.api.task.service;

import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;

/**
 * A holder of timed jobs (dispatch plans, desktop reminders, automation timers). Every holder loads
 * its jobs; each kind of holder takes the jobs of its own kind, the others refuse them.
 */
public interface IJobHolder {

	void loadAllJobs() throws Exception;

	default void createJob(TaskMeta desc) {
		throw new UnsupportedOperationException(getClass().getName() + " holds no task jobs");
	}

	default void createJob(WSTaskInfo desc) {
		throw new UnsupportedOperationException(getClass().getName() + " holds no desktop jobs");
	}

	default void removerWorkspaceScheduler(String id) {
		throw new UnsupportedOperationException(getClass().getName() + " holds no desktop jobs");
	}

	default void removerWorkspaceSchedulerByCode(String planCode) {
		throw new UnsupportedOperationException(getClass().getName() + " holds no desktop jobs");
	}

	default void resumeSccheduler() {
		throw new UnsupportedOperationException(getClass().getName() + " cannot resume its jobs");
	}
}
