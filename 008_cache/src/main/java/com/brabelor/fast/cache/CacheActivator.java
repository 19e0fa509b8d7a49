/*
 * Bundle activator for the cache module: start runs the base class's registration, publishes a
 * CacheManagerImpl as the refresh data service, then hands over to the base start, while stop only
 * delegates.
 */
package com.brabelor.fast.cache;

import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;
import com.brabelor.framework.api.cache.ICacheRefreshDataService;

import org.osgi.framework.BundleContext;

public class CacheActivator extends BaseInternalApplicationActivator {

    @Override
    public void start(BundleContext bundleContext) throws Exception {
        // Calls the base registration directly, because this class overrides registerService with
        // an empty body.
        super.registerService(bundleContext);
        // The cache bundle serves the refresh data service (ControlAssistance, DB upgrade, REST).
        bundleContext.registerService(ICacheRefreshDataService.class.getName(), new CacheManagerImpl(), null);
        super.start(bundleContext);
    }

    /**
     * Empty, so registerService calls dispatched to this activator register nothing.
     */
    @Override
    protected void registerService(BundleContext bundleContext) throws Exception {
    }

    protected void doStop(BundleContext bundleContext) {
    }

    protected void registerManageInterface(BundleContext bundleContext) {
    }

    protected void registerBundleOperInterface(BundleContext bundleContext) {
    }

    @Override
    public void stop(BundleContext bundleContext) throws Exception {
        super.stop(bundleContext);
    }

}
