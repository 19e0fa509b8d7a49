/*
 * OSGi bundle activator whose start only calls the base activator's start. Stop handling and both
 * interface-registration hooks have empty bodies, so this class registers no management or
 * bundle-operation interfaces of its own.
 */
package com.brabelor.fast.atomicdata.activator;

import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;

import org.osgi.framework.BundleContext;

public class AtomicdataActivator extends BaseInternalApplicationActivator {

    @Override
    public void start(BundleContext context) throws Exception{
        super.start(context);
    }

    @Override
    protected void doStop(BundleContext context) {

    }

    @Override
    protected void registerManageInterface(BundleContext context) {

    }

    @Override
    protected void registerBundleOperInterface(BundleContext context) {

    }

}
