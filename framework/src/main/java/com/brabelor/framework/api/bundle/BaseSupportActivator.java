package com.brabelor.framework.api.bundle;

import org.osgi.framework.BundleContext;

import com.brabelor.framework.api.context.YssContextFactory;

/** Activator of the API ("support") bundles: records the bundle's context and registers its caches ({@link #registerCaches(BundleContext)}). */
public class BaseSupportActivator extends BaseActivator {

	public void start(BundleContext context) throws Exception {
		YssContextFactory.getInstance().addBundleContext(context);
		registerCaches(context);
	}

	public void stop(BundleContext context) throws Exception {
		removeCaches(context);
		YssContextFactory.getInstance().removeBundleContext(context);
	}
}
