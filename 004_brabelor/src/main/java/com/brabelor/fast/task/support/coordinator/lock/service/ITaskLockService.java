/*
 * Stores and removes TaskLock records for DatabaseLock. DatabaseLock treats a lock as gained only
 * when insert returns Success.
 */
package com.brabelor.fast.task.support.coordinator.lock.service;

import com.brabelor.fast.task.support.coordinator.lock.pojo.TaskLock;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface ITaskLockService{

	public String insert(TaskLock lock);
	
    public void delete(TaskLock lock);

    public void cleanAllLocks(String nodeId);
}
