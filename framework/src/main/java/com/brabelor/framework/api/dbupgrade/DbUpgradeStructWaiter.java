package com.brabelor.framework.api.dbupgrade;

import com.brabelor.framework.api.dbupgrade.context.DatabaseUpgradeContext;

/** Holds the data scripts back until every upgrade bundle's structure is done (stage 2 or later). */
public final class DbUpgradeStructWaiter {

	private DbUpgradeStructWaiter() {
	}

	public static void wait4Struct() throws InterruptedException {
		DatabaseUpgradeContext ctx = DatabaseUpgradeContext.getContext();
		while (true) {
			boolean done = true;
			for (String symbolicName : ctx.getSymbolicAppMap().keySet()) {
				Integer stage = ctx.getStructUpgradeState().get(symbolicName);
				if (stage == null || stage < 2) {
					done = false;
				}
			}
			if (done) {
				return;
			}
			Thread.sleep(500);
		}
	}
}
