/*
 * Registers the platform module with the shared upgrade activator. On bundle start it simply runs
 * the base start logic, and it supplies the module code FAST and the display name that the base
 * class asks for.
 */
package com.brabelor.fast.db.upgrade.platform.activator;

import com.brabelor.fast.db.upgrade.support.bundle.BaseDbUpgradeActivator;

import org.osgi.framework.BundleContext;

/**
 * Platform 数据库升级工具激活点
 *
 */
public class PlatformDbUpActivator extends BaseDbUpgradeActivator {
    @Override
    public void start(BundleContext bundleContext) throws Exception {
        super.start(bundleContext);
    }

    /**
     * 应用模块编码
     *
     * @return 应用模块编码
     */
    @Override
    protected String getAppCode() {
        return "FAST";
    }

    /**
     * 应用模块的名称
     *
     * @return 应用模块名称
     */
    @Override
    protected String getAppName() {
        return "系统平台";
    }

}
