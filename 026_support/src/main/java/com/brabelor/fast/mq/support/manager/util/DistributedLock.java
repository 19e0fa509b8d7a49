/*
 * Wraps the framework's distributed lock service behind a lazily created singleton and turns lock
 * and release into boolean results. Each call first makes sure the service has been obtained once
 * through YssServiceFactory. It then acts under the AppLock.FAST scope with the given lock name.
 * Any exception is logged and reported as false.
 */
package com.brabelor.fast.mq.support.manager.util;

import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.enums.AppLock;

public class DistributedLock {
	private static Logger logger = LogManager.getLogger(DistributedLock.class);
	private static DistributedLockService distributedLockService = null;
	private static DistributedLock distributedLock = null;

	public static DistributedLock getInstance() {
		// Uses double-checked creation under the class monitor, so concurrent first calls build
		// only one instance.
		if (distributedLock == null) {
			synchronized (DistributedLock.class) {
				if (distributedLock == null) {
					distributedLock = new DistributedLock();
				}
			}
		}

		return distributedLock;
	}

	/**
	 * Returns true only if the service exists and lock returns without throwing.
	 */
	public boolean getLock(String strLockName) {

		if (!initializeService()) {
			return false;
		}
		try {
			distributedLockService.lock(AppLock.FAST, strLockName);
		} catch (Exception e) {
			logger.log("获取分布式锁异常", e);
			return false;
		}

		return true;
	}

	public boolean releaseLock(String strLockName) {
		if (!initializeService()) {
			return false;
		}

		try {
			distributedLockService.release(AppLock.FAST, strLockName);

		} catch (Exception e) {
			// Release failures are logged at warn level, unlike lock failures, but are still
			// reported as false.
			logger.warn("释放分布式锁异常", e);
			return false;
		}
		return true;
	}

	/**
	 * If creation throws, the field stays null and false is returned, so the next getLock or
	 * releaseLock call tries again.
	 */
	private boolean initializeService() {
		if (distributedLockService == null) {
			synchronized (DistributedLock.class) {
				if (distributedLockService == null) {
					try {
						distributedLockService = YssServiceFactory.getInstance()
								.createService(DistributedLockService.class);
					} catch (Exception e) {
						logger.log("创建分布式锁服务异常", e);
						return false;
					}
				}
			}
		}

		return true;
	}
}
