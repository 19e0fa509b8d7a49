/*
 * Each lock is named by an AppLock type and a string name. The reentrant and non-reentrant
 * families have their own release calls, so a lock is released with the call of its own family.
 */
package com.brabelor.framework.api.distributed.serviceCenter;

import java.util.concurrent.TimeUnit;

import com.brabelor.framework.enums.AppLock;

/** Cluster-wide locks, reentrant or not, blocking, timed or try-once. */
public interface DistributedLockService {

	void lock(AppLock type, String name) throws Exception;

	/**
	 * Timed forms return whether the lock was taken within the time, measured in the given unit.
	 */
	boolean lock(AppLock type, String name, long time, TimeUnit unit) throws Exception;

	void release(AppLock type, String name) throws Exception;

	boolean lockAndNoBlock(AppLock type, String name) throws Exception;

	void lockWithOutReentrant(AppLock type, String name) throws Exception;

	boolean lockWithOutReentrant(AppLock type, String name, long time, TimeUnit unit) throws Exception;

	void releaseWithOutReentrantLock(AppLock type, String name) throws Exception;

	boolean lockWithOutReentrantAndNoBlock(AppLock type, String name) throws Exception;
}
