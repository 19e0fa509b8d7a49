/*
 * Registers the Unifypay database-upgrade bundle through BaseDbUpgradeActivator, giving it an
 * application code and display name; start only calls the base startup.
 */
package com.brabelor.fast.db.upgrade.unifypay.activator;

import com.brabelor.fast.db.upgrade.support.bundle.BaseDbUpgradeActivator;

import org.osgi.framework.BundleContext;

public class UnifypayDbUpActivator extends BaseDbUpgradeActivator {

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	protected String getAppCode() {
		return "UnifypayDbUp";
	}

	protected String getAppName() {
		return "支付平台数据库升级";
	}

	
}
