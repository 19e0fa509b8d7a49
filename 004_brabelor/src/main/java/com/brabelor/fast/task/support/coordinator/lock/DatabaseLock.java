/*
 * Gains and releases task locks by calling insert and delete on ITaskLockService. The service is
 * looked up from the service factory on each call. The string-keyed lock methods here do no
 * locking work.
 */
package com.brabelor.fast.task.support.coordinator.lock;

import com.brabelor.fast.task.support.coordinator.lock.pojo.TaskLock;
import com.brabelor.fast.task.support.coordinator.lock.service.ITaskLockService;
import com.brabelor.framework.api.service.YssServiceFactory;

public class DatabaseLock implements ILock {

    @Override
    public boolean gainLock(TaskLock taskLock) {
        ITaskLockService objTaskLockService = YssServiceFactory.getInstance().getSingletonService(ITaskLockService.class);
        String result = objTaskLockService.insert(taskLock);
        // The lock counts as gained only when insert returns the text Success in any letter case.
        // Any other result, null included, gives false.
        return "Success".equalsIgnoreCase(result);
    }

    @Override
    public void releaseLock(TaskLock taskLock) {
        ITaskLockService objTaskLockService = YssServiceFactory.getInstance().getSingletonService(ITaskLockService.class);
        // The same TaskLock values used to gain the lock should be passed here, since delete
        // receives only this object.
        objTaskLockService.delete(taskLock);
    }

    @Override
    public boolean gainLock(String exclusiveProcessLock) {
        return false;
    }

    @Override
    public void releaseLock(String exclusiveProcessLock) {
    }

}
