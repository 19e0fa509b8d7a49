/*
 * Implements the distributed lock service by passing every call to the ZooKeeper client held by
 * the ZookeeperRegistry singleton, which is looked up again on each call. There are two families
 * of locks, reentrant and non-reentrant. Each family has a blocking lock, a timed lock that
 * returns the client's boolean, a non-blocking lock, and its own release. No state is kept here,
 * so a release reaches the client with the same lockType and lockName pair the caller passed when
 * locking.
 */
package com.brabelor.fast.servicecenter.support.distributedLock;

import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.enums.AppLock;

import java.util.concurrent.TimeUnit;

public class DistributedLockServiceZookeeperImpl implements DistributedLockService {

	@Override
	public void lock(AppLock lockType, String lockName) throws Exception {
		ZookeeperRegistry.getInstance().getZkClient().lock(lockType, lockName);
	}

	@Override
	public boolean lock(AppLock lockType, String lockName, long time, TimeUnit unit) throws Exception {
		// Any boolean or exception from the client is returned as is; this class adds no timeout
		// handling of its own.
		return ZookeeperRegistry.getInstance().getZkClient().lock(lockType, lockName, time, unit);
	}

	@Override
	public void release(AppLock lockType, String lockName) throws Exception {
		ZookeeperRegistry.getInstance().getZkClient().releaseLock(lockType, lockName);
	}

	@Override
	public boolean lockAndNoBlock(AppLock lockType, String lockName) throws Exception {
		// The non-blocking form is the timed lock called with a wait of 0 ms, so its result is
		// whatever the client returns for a zero wait.
		return lock(lockType, lockName, 0, TimeUnit.MILLISECONDS);
	}
	
	@Override
	public void lockWithOutReentrant(AppLock lockType, String lockName) throws Exception {
		ZookeeperRegistry.getInstance().getZkClient().lockWithOutReentrant(lockType, lockName);
		
	}

	@Override
	public boolean lockWithOutReentrant(AppLock lockType, String lockName, long time, TimeUnit unit)
			throws Exception {
		return ZookeeperRegistry.getInstance().getZkClient().lockWithOutReentrant(lockType, lockName, time, unit);
	}

	@Override
	public void releaseWithOutReentrantLock(AppLock lockType, String lockName) throws Exception {
		// Non-reentrant locks are released through the client's releaseUnReentrantLock, which is a
		// different call from the releaseLock used by release().
		ZookeeperRegistry.getInstance().getZkClient().releaseUnReentrantLock(lockType, lockName);
		
	}

	@Override
	public boolean lockWithOutReentrantAndNoBlock(AppLock lockType, String lockName) throws Exception {
		// This is the non-reentrant counterpart of lockAndNoBlock: a timed attempt with a 0 ms
		// wait.
		return lockWithOutReentrant(lockType, lockName, 0, TimeUnit.MILLISECONDS);
	}

}
