/*
 * Lets code that looks services up through the platform's OSGi context find plain objects:
 * register stores each object under its interface's name in one static map and installs a fresh
 * proxy BundleContext that reads that map. A lookup returns a one-element array of proxy
 * ServiceReferences that answer with the service, so getService on that reference gives the object
 * back. Because the map is shared, earlier registrations stay visible after a later register call
 * replaces the context.
 */
package com.brabelor.fast.mq.support;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import com.brabelor.framework.api.context.YssContextFactory;

/** An OSGi service registry holding the given services, set as the platform's OSGi context, so YssServiceFactory finds them. */
public final class FakeOsgi {
	private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

	private FakeOsgi() {
	}

	public static synchronized void register(Class<?> iface, Object service) {
		SERVICES.put(iface.getName(), service);
		ClassLoader loader = FakeOsgi.class.getClassLoader();
		YssContextFactory.getInstance().setOsgiContext((BundleContext) Proxy.newProxyInstance(loader,
				new Class<?>[] { BundleContext.class }, (p, m, a) -> {
					switch (m.getName()) {
					case "getServiceReferences":
						// The first argument is taken as the interface name and any filter
						// argument is ignored; an unregistered name gives null rather than an
						// empty array.
						Object svc = SERVICES.get((String) a[0]);
						return svc == null ? null : new ServiceReference[] { (ServiceReference) Proxy.newProxyInstance(loader,
								new Class<?>[] { ServiceReference.class }, (rp, rm, ra) -> "hashCode".equals(rm.getName()) ? 0 : svc) };
					case "getService":
						return ((ServiceReference) a[0]).getProperty("service");
					case "ungetService":
						return true;
					case "getBundles":
						return new org.osgi.framework.Bundle[0];
					case "hashCode":
						return System.identityHashCode(p);
					case "equals":
						return p == a[0];
					default:
						return null;
					}
				}));
	}
}
