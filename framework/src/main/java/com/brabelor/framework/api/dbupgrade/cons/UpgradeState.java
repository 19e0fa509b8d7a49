package com.brabelor.framework.api.dbupgrade.cons;

/** The monitor that serialises the end-of-upgrade checks of the bundles' upgrade threads. */
public final class UpgradeState {

	private UpgradeState() {
	}
}
