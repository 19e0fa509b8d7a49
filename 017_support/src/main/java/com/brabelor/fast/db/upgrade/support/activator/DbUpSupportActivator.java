/*
 * OSGi bundle activator for this package whose start only passes the bundle context to
 * BaseSupportActivator.
 */
package com.brabelor.fast.db.upgrade.support.activator;

import com.brabelor.framework.api.bundle.BaseSupportActivator;

import org.osgi.framework.BundleContext;

public class DbUpSupportActivator extends BaseSupportActivator {

    @Override
    public void start( BundleContext context ) throws Exception {
        super.start(context);
    }
}
