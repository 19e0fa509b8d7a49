package com.brabelor.framework.api.bundle.bean;

/** A monitor that a bundle's start thread waits on until the DB upgrade is done. */
public class WaitLock {

	private final long time = System.currentTimeMillis();

	/** When the waiting began. */
	public long getTime() {
		return time;
	}
}
