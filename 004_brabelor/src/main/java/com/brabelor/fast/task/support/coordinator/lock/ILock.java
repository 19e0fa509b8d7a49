/*
 * Declares how a scheduler lock is gained and released, either keyed by a TaskLock or by a plain
 * string name.
 */
package com.brabelor.fast.task.support.coordinator.lock;

import com.brabelor.fast.task.support.coordinator.lock.pojo.TaskLock;

public interface ILock {
	
	/**
	 * 加锁，有可能根据不同的实现优化加锁的动作，底层维护
	 * @param lock
	 */
	public boolean gainLock(TaskLock lock);
	
	/**
	 * 释放锁
	 * @param lock
	 */
	public void releaseLock(TaskLock lock);


	/**
	 * Returns true only when the lock named by the string was taken.
	 */
	public boolean gainLock(String exclusiveProcessLock);


	public void releaseLock(String exclusiveProcessLock);
}
