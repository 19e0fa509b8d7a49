/*
 * OSGi bundle activator for the sso-server module; it hands its own runtime class to the web-plus
 * base activator.
 */
package com.brabelor.fast.sso.server.activator;

import com.brabelor.fast.webplus.support.activator.BaseWebPlusActivator;

/**
 * sso-server模块的osgi Bundle定义类
 */
public class SsoServerActivator extends BaseWebPlusActivator {

    /**
     * {@inheritDoc}
     */
    @Override
    protected Class<?> getBundleClass() {
        return getClass();
    }
}
