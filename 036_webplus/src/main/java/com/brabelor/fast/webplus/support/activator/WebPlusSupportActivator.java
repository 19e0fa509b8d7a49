package com.brabelor.fast.webplus.support.activator;

import org.osgi.framework.BundleContext;

public class WebPlusSupportActivator extends BaseWebPlusSupportActivator {

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    @Override
    protected Class<?> getBundleClass() {
        // Returns the runtime class, so template loading uses this bundle's class loader.
        return this.getClass();
    }
}
