/*
 * Builds a fake OSGi bundle context from dynamic proxies and hands it to YssContextFactory. It
 * returns a proxy of the wanted interface whose calls all go to the given handler; clear passes
 * null to the same setter.
 */
package com.brabelor.fast.systemmanager.support;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import com.brabelor.framework.api.context.YssContextFactory;

/** Test helper: an OSGi registry that hands out one service, as the host does for another bundle's service. */
public final class OsgiServices {

	private OsgiServices() {
	}

	@SuppressWarnings("unchecked")
	public static <T> T register(Class<T> iface, InvocationHandler handler) {
		ClassLoader cl = OsgiServices.class.getClassLoader();
		Object service = Proxy.newProxyInstance(cl, new Class<?>[] { iface }, handler);
		// This reference answers null to every method and only serves as a token that the context
		// hands back.
		ServiceReference ref = (ServiceReference) Proxy.newProxyInstance(cl, new Class<?>[] { ServiceReference.class }, (p, m, a) -> null);
		// Only getServiceReferences with this interface's name returns the reference. getService
		// returns the service for any reference, ungetService returns true, and every other call
		// returns null.
		BundleContext ctx = (BundleContext) Proxy.newProxyInstance(cl, new Class<?>[] { BundleContext.class },
				(p, m, a) -> "getServiceReferences".equals(m.getName()) && iface.getName().equals(a[0]) ? new ServiceReference[] { ref }
						: "getService".equals(m.getName()) ? service : "ungetService".equals(m.getName()) ? Boolean.TRUE : null);
		YssContextFactory.getInstance().setOsgiContext(ctx);
		return (T) service;
	}

	public static void clear() {
		YssContextFactory.getInstance().setOsgiContext(null);
	}
}
