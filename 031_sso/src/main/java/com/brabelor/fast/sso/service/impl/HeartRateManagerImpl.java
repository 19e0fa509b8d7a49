/*
 * Implements the heartbeat contract with a started flag; both methods synchronize on the instance,
 * so a read of the flag sees writes made under that lock.
 */
package com.brabelor.fast.sso.service.impl;

import com.brabelor.fast.sso.service.HeartRateManager;

public class HeartRateManagerImpl implements HeartRateManager {

	private boolean isStarted = false;

	/**
	 * 预留接口，暂未实现心跳逻辑
	 *
	 * @see HeartRateManager#startHeartRate()
	 */
	@Override
	public synchronized void startHeartRate() {
	}

	/**
	 * 使用该方法需要注意同步
	 *
	 * @return 心跳是否已经开启
	 */
	@Override
	public synchronized boolean isStarted() {
		return isStarted;
	}
}
