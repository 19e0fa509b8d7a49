/*
 * Supplies the monitor platform's application code and display name to the base upgrade activator;
 * start simply delegates to the base class.
 */
package com.brabelor.fast.db.upgrade.monitor.activator;

import com.brabelor.fast.db.upgrade.support.bundle.BaseDbUpgradeActivator;

import org.osgi.framework.BundleContext;

public class MonitorDbUpActivator extends BaseDbUpgradeActivator{

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	@Override
	protected String getAppCode() {
		return "MONITORPLATFORM";
	}

	@Override
	protected String getAppName() {
		return "管控平台";
	}
}
