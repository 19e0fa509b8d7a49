package com.brabelor.framework.api.bundle;

import org.osgi.framework.BundleContext;

import com.brabelor.framework.api.context.YssContextFactory;

/**
 * Activator of the API ("support") bundles: records the bundle's context. The caches it declares
 * ({@link #CACHE_CONFIG}) load from the services of the bundles that implement its API, so they
 * are registered once every bundle has started; stop() takes them off again.
 */
public class BaseSupportActivator extends BaseActivator {

	public void start(final BundleContext context) throws Exception {
		YssContextFactory.getInstance().addBundleContext(context);
		if (context.getBundle().getEntry(CACHE_CONFIG) != null) {
			final ClassLoader loader = getClass().getClassLoader();
			Thread thread = new Thread(new Runnable() {
				public void run() {
					try {
						while (!allBundleStarted()) {
							Thread.sleep(2000);
						}
						registerCaches(context.getBundle(), loader);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
			}, context.getBundle().getSymbolicName() + "-Caches");
			thread.setDaemon(true);
			thread.start();
		}
	}

	public void stop(BundleContext context) throws Exception {
		removeCaches(context.getBundle());
		YssContextFactory.getInstance().removeBundleContext(context);
	}
}
