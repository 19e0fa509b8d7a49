/*
 * Two reconnect settings, both held as text in the way ConnectTestConstant holds its INTERVAL_TIME
 * and TRY_TIMES, so a reader parses them before counting tries or waiting.
 */
package com.brabelor.fast.runtime.support.database.pojo;

import java.io.Serializable;

/** The client's auto-reconnect settings: tries and interval (seconds). */
public class AutoConnectConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a String, so a value such as "3" must be parsed to an int before a retry loop uses
	 * it.
	 */
	private String tryTimes;
	private String intervalTime;

	public String getTryTimes() {
		return tryTimes;
	}

	public void setTryTimes(String tryTimes) {
		this.tryTimes = tryTimes;
	}

	public String getIntervalTime() {
		return intervalTime;
	}

	public void setIntervalTime(String intervalTime) {
		this.intervalTime = intervalTime;
	}
}
