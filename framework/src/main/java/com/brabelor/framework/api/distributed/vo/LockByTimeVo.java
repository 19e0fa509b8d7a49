/*
 * Adds a wait time and its unit to the lock space and name inherited from LockVo, for a lock call
 * that gives up after that time.
 */
package com.brabelor.framework.api.distributed.vo;

import java.util.concurrent.TimeUnit;

/** The arguments of a timed lock call. */
public class LockByTimeVo extends LockVo {

	/**
	 * Counted in unit; as a primitive long it is 0 until set.
	 */
	private long time;
	private TimeUnit unit;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public TimeUnit getUnit() {
		return unit;
	}

	public void setUnit(TimeUnit unit) {
		this.unit = unit;
	}
}
