package com.brabelor.framework.api.dbupgrade;

import org.osgi.framework.BundleContext;

import com.brabelor.framework.api.bundle.BaseActivator;

/** Runs the DB upgrade of one bundle. */
public interface IDatatbaseUpgradeService {

	void update(String appCode, BundleContext bundleContext, BaseActivator activator);
}
