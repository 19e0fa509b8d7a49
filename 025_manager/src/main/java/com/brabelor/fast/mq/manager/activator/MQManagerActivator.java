package com.brabelor.fast.mq.manager.activator;

import com.brabelor.fast.webplus.support.activator.BaseWebPlusActivator;

import org.osgi.framework.BundleContext;

/**
 * Bundle activator for this module; start runs only the base class start logic.
 */
public class MQManagerActivator extends BaseWebPlusActivator {

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	@Override
	public void stop(BundleContext context) throws Exception {

	}

	@Override
	protected Class<?> getBundleClass() {
		// The base activator is given this activator's own runtime class as the bundle class.
		return this.getClass();
	}
}
