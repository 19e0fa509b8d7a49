/*
 * Bundle activator for the data-migration database upgrade: start only delegates to
 * BaseDbUpgradeActivator, and the two overrides supply the app code DATAMIG and its display name.
 */
package com.brabelor.fast.db.upgrade.datamig.activator;

import com.brabelor.fast.db.upgrade.support.bundle.BaseDbUpgradeActivator;

import org.osgi.framework.BundleContext;

/**
 * 数据迁移服务.
 */
public class DatamigDbUpActivator extends BaseDbUpgradeActivator {
    /**
     * {@inheritDoc}
     */
    @Override
    public void start(final BundleContext bundleContext) throws Exception {
        super.start(bundleContext);
    }

    protected String getAppCode() {
        return "DATAMIG";
    }

    protected String getAppName() {
        return "数据迁移";
    }
}
