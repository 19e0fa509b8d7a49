package com.brabelor.framework.api.dbupgrade;

/** Whether the DB-upgrade engine has read its configuration. */
public final class DbUpgradeInitWaiter {

	private static volatile boolean inited;

	private DbUpgradeInitWaiter() {
	}

	public static void notifyInited() {
		inited = true;
	}

	public static void reset() {
		inited = false;
	}
}
