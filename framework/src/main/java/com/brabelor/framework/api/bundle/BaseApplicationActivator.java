package com.brabelor.framework.api.bundle;

/**
 * Activator of an application bundle of a product line (009's DIFastActivator): the start
 * sequence of {@link BaseInternalApplicationActivator}.
 */
public abstract class BaseApplicationActivator extends BaseInternalApplicationActivator {
}
