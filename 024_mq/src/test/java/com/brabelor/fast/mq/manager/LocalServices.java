/*
 * Fakes just enough of OSGi with dynamic proxies for the framework's service factory to register
 * implementations in a test. The Bundle proxy reports an activator header, loads classes by name
 * and returns the context. The BundleContext proxy lists only that bundle. The context is
 * installed in YssContextFactory before any service is registered.
 */
package com.brabelor.fast.mq.manager;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.service.YssServiceFactory;

/** Registers services as the bundle's activator does (YssServiceFactory.registLocalService), on a bare OSGi context holding one bundle. */
final class LocalServices {
	private LocalServices() {
	}

	/** Pairs of interface and implementation class. */
	static void register(Class<?>... ifaceImpl) throws Exception {
		ClassLoader loader = LocalServices.class.getClassLoader();
		BundleContext[] ctx = new BundleContext[1];
		// The handler reads the context through a one-element array because the context proxy is
		// built after the bundle. ctx[0] is filled in before anything can call getBundleContext.
		Bundle bundle = (Bundle) Proxy.newProxyInstance(loader, new Class<?>[] { Bundle.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "getHeaders":
				Hashtable<String, String> headers = new Hashtable<>();
				headers.put("Bundle-Activator", "test");
				return headers;
			case "loadClass":
				return Class.forName((String) a[0]);
			case "getBundleContext":
				return ctx[0];
			default:
				// A proxy that returns null for a primitive return type throws, so int and boolean
				// methods get 0 and false. Every other call gets null.
				return m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		});
		ctx[0] = (BundleContext) Proxy.newProxyInstance(loader, new Class<?>[] { BundleContext.class },
				(p, m, a) -> "getBundles".equals(m.getName()) ? new Bundle[] { bundle }
						: m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
		YssContextFactory.getInstance().setOsgiContext(ctx[0]);
		// Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException when
		// the last interface is reached.
		for (int i = 0; i < ifaceImpl.length; i += 2) {
			YssServiceFactory.getInstance().registLocalService(ifaceImpl[i].getName(), ifaceImpl[i + 1].getName(), null, null, false, "test");
		}
	}
}
