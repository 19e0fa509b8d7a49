/*
 * Maps both lock styles onto DistributedLockService under AppLock.FAST, using non-reentrant locks
 * that do not block. Task locks live under the taskScheduler/scheduler/ path, named from plan
 * code, lock type and task date. String locks live under the
 * automaticProcessExclusiveScheduleHelper/scheduler/ path. Any exception while locking is reported
 * as not locked, and exceptions while releasing are swallowed. A new service is created through
 * the factory on every call, so no state is held between gaining and releasing.
 */
package com.brabelor.fast.task.support.coordinator.lock;

import com.brabelor.fast.task.support.coordinator.lock.pojo.TaskLock;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.enums.AppLock;

public class ZkDistributeLock implements ILock {

	@Override
	public boolean gainLock(TaskLock taskLock) {
		boolean locked = false;
		DistributedLockService distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
		String lockName = buildLockName(taskLock);
		try {
			// Because the call does not block, a lock already held elsewhere makes this return
			// false at once rather than wait.
			locked = distributedLockService.lockWithOutReentrantAndNoBlock(AppLock.FAST, "taskScheduler/scheduler/" + lockName);
		} catch (Exception e) {
			locked = false;
		}
		return locked;
	}

	/**
	 * Joins plan code, lock type and the task date formatted as yyyy-MM-dd with underscores. For
	 * example, plan P1 and type RUN give P1_RUN_ followed by the date. The time of day is dropped,
	 * so every TaskLock for the same plan, type and day maps to one lock name.
	 */
	private String buildLockName(TaskLock taskLock) {
		StringBuilder sb = new StringBuilder();
		sb.append(taskLock.getC_PLAN_CODE())
				.append("_")
				.append(taskLock.getC_LOCK_TYPE())
				.append("_")
				.append(DateUtil.dateToString(taskLock.getD_TASK_DATE(), "yyyy-MM-dd"));
		return sb.toString();
	}

	@Override
	public void releaseLock(TaskLock taskLock) {
		DistributedLockService distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
		// Release rebuilds the name from the TaskLock, so its plan code, lock type and date must
		// be unchanged since the lock was gained, or a different path is released.
		String lockName = buildLockName(taskLock);
		try {
			distributedLockService.releaseWithOutReentrantLock(AppLock.FAST, "taskScheduler/scheduler/" + lockName);
		} catch (Exception e) {
			//DO NOTHING
		}
	}

	@Override
	public boolean gainLock(String exclusiveProcessLock) {
		boolean locked = false;
		DistributedLockService distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
		String lockName = exclusiveProcessLock;
		try {
			// A separate path prefix keeps string lock names from ever matching task lock paths.
			locked = distributedLockService.lockWithOutReentrantAndNoBlock(AppLock.FAST, "automaticProcessExclusiveScheduleHelper/scheduler/" + lockName);
		} catch (Exception e) {
			locked = false;
		}
		return locked;
	}

	@Override
	public void releaseLock(String exclusiveProcessLock) {
		DistributedLockService distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
		String lockName = exclusiveProcessLock;
		try {
			distributedLockService.releaseWithOutReentrantLock(AppLock.FAST, "automaticProcessExclusiveScheduleHelper/scheduler/" + lockName);
		} catch (Exception e) {
			//DO NOTHING
		}
	}
	
	
}
