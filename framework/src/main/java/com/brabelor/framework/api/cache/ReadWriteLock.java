/*
 * Wraps a ReentrantReadWriteLock: many readers may hold it at once, while a writer holds it alone.
 */
package com.brabelor.framework.api.cache;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/** A cache's read/write lock. */
public class ReadWriteLock {

	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

	public void readLock() {
		lock.readLock().lock();
	}

	public void readUnLock() {
		// Each unlock must match a lock taken by the same thread, or IllegalMonitorStateException
		// is thrown.
		lock.readLock().unlock();
	}

	public void writeLock() {
		lock.writeLock().lock();
	}

	public void writeUnLock() {
		lock.writeLock().unlock();
	}
}
