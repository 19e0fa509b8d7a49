/*
 * Controller that hands each lock call to the service returned by getService(). The result of
 * insert and any exception from the service pass through unchanged.
 */
package com.brabelor.fast.task.coordinator.lock.service.controller.impl;

import com.brabelor.fast.task.support.coordinator.lock.pojo.TaskLock;
import com.brabelor.fast.task.support.coordinator.lock.service.ITaskLockService;
import com.brabelor.fast.task.support.coordinator.lock.service.controller.ITaskLockServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

/**
 * 任务锁Service controller实现类
 *
 */
public class TaskLockServiceControllerImpl extends AbstractBaseController<ITaskLockService> implements ITaskLockServiceController {
    /**
     * Returns the service's "Success" or "Fault" result as it is.
     */
    @Override
    public String insert(TaskLock taskLock) {
        return this.getService().insert(taskLock);
    }

    @Override
    public void delete(TaskLock taskLock) {
        this.getService().delete(taskLock);

    }


    @Override
    public void cleanAllLocks(String nodeId) {
        this.getService().cleanAllLocks(nodeId);

    }
}
