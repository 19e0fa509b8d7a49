/*
 * Registers this bundle's database upgrades with the shared activator base by returning
 * application code "MONITOR" and its display name, while start just delegates to the base.
 */
package com.brabelor.fast.db.upgrade.monitor.activator;

import com.brabelor.fast.db.upgrade.support.bundle.BaseDbUpgradeActivator;

import org.osgi.framework.BundleContext;

/**
 * 预警监控升级激活器
 */
public class MonitorDbUpActivator extends BaseDbUpgradeActivator{
	@Override
	public void start(BundleContext bundlecontext) throws Exception {
		super.start(bundlecontext);
	}

	@Override
	protected String getAppCode() {
		return "MONITOR";
	}

	@Override
	protected String getAppName() {
		return "预警监控";
	}
}
