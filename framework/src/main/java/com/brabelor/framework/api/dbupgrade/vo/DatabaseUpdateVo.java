/*
 * Carries the app code, bundle context and activator to the controller as one object. The
 * accessors only store and return the fields with no checks, so any of the three may still be null
 * when read.
 */
package com.brabelor.framework.api.dbupgrade.vo;

import org.osgi.framework.BundleContext;

import com.brabelor.framework.api.bundle.BaseActivator;

/** The arguments of IDatatbaseUpgradeController.update. */
public class DatabaseUpdateVo {

	private String appCode;
	private BundleContext bundleContext;
	private BaseActivator activator;

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public BundleContext getBundleContext() {
		return bundleContext;
	}

	public void setBundleContext(BundleContext bundleContext) {
		this.bundleContext = bundleContext;
	}

	public BaseActivator getActivator() {
		return activator;
	}

	public void setActivator(BaseActivator activator) {
		this.activator = activator;
	}
}
