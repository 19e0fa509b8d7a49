/*
 * Lets tests register services through YssServiceFactory as a bundle would. On the first register
 * call it builds a dynamic-proxy OSGi Bundle and BundleContext, and it hands that context to
 * YssContextFactory on every call. Services of other bundles go into PUBLISHED by interface name,
 * and the context's getServiceReferences answers from that map. publish calls register first so
 * the context exists, and caches relies on both the published cache manager and the bundle.
 */
package com.brabelor.fast.right;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.cache.CacheManagerImpl;
import com.brabelor.fast.cache.CachePublisherImpl;
import com.brabelor.framework.api.bundle.BaseActivator;
import com.brabelor.framework.api.cache.ICacheManager;
import com.brabelor.framework.api.cache.ICachePublisher;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.pi.ISafeDataDataService;
import com.brabelor.framework.api.context.AppSessionService;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.msgcenter.IFrameworkPublisher;
import com.brabelor.framework.api.msgcenter.IFrameworkSubscriber;
import com.brabelor.framework.api.service.YssServiceFactory;

/**
 * Registers services as the bundle's activator does (YssServiceFactory.registLocalService), on a
 * bare OSGi context holding one bundle, and services other bundles publish as OSGi services.
 */
final class LocalServices {
	/**
	 * Keyed by interface name, so a later publish of the same interface replaces the earlier
	 * service.
	 */
	private static final Map<String, Object> PUBLISHED = new ConcurrentHashMap<String, Object>();
	private static BundleContext context;
	private static Bundle bundle;

	private LocalServices() {
	}

	/** Pairs of interface and implementation class. */
	static synchronized void register(Class<?>... ifaceImpl) throws Exception {
		// The proxies are built only once; later calls reuse them.
		if (context == null) {
			ClassLoader loader = LocalServices.class.getClassLoader();
			// A one-element array lets the bundle proxy return the context even though the context
			// is created after it.
			BundleContext[] ctx = new BundleContext[1];
			Bundle bundle = (Bundle) Proxy.newProxyInstance(loader, new Class<?>[] { Bundle.class }, (p, m, a) -> {
				switch (m.getName()) {
				case "getHeaders":
					Hashtable<String, String> headers = new Hashtable<>();
					headers.put("Bundle-Activator", "test");
					return headers;
				case "loadClass":
					return Class.forName((String) a[0]);
				case "getEntry":
					// getEntry strips the leading slash so the path resolves on the test class
					// loader.
					return loader.getResource(((String) a[0]).substring(1));
				case "getBundleContext":
					return ctx[0];
				default:
					// Other methods return 0 for int, false for boolean and null otherwise,
					// because a null return for a primitive type would throw on unboxing.
					return m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? Boolean.FALSE : null;
				}
			});
			ctx[0] = (BundleContext) Proxy.newProxyInstance(loader, new Class<?>[] { BundleContext.class }, (p, m, a) -> {
				switch (m.getName()) {
				case "getBundles":
					return new Bundle[] { bundle };
				case "getServiceReferences":
					Object service = PUBLISHED.get((String) a[0]);
					// The reference proxy answers 0 to hashCode and the service to every other
					// call, so getProperty("service") below yields the service.
					return service == null ? null : new ServiceReference[] { (ServiceReference) Proxy.newProxyInstance(loader,
							new Class<?>[] { ServiceReference.class }, (rp, rm, ra) -> "hashCode".equals(rm.getName()) ? 0 : service) };
				case "getService":
					return ((ServiceReference) a[0]).getProperty("service");
				default:
					return m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? Boolean.FALSE : null;
				}
			});
			context = ctx[0];
			LocalServices.bundle = bundle;
		}
		YssContextFactory.getInstance().setOsgiContext(context);
		for (int i = 0; i < ifaceImpl.length; i += 2) {
			// Interfaces sit at even indexes with their implementation right after; an odd count
			// throws on the last index.
			YssServiceFactory.getInstance().registLocalService(ifaceImpl[i].getName(), ifaceImpl[i + 1].getName(), null, null, false, "test");
		}
	}

	/**
	 * What the other bundles publish around the rights pages: the SSO session (nobody logged in),
	 * the system's safe-data settings (defaults), the message bus (takes everything) and the cache
	 * publisher.
	 */
	static void platform() throws Exception {
		publish(AppSessionService.class, nothing(AppSessionService.class));
		publish(ISafeDataDataService.class, Proxy.newProxyInstance(ISafeDataDataService.class.getClassLoader(),
				new Class<?>[] { ISafeDataDataService.class }, (p, m, a) -> new SafeData()));
		publish(IFrameworkSubscriber.class, nothing(IFrameworkSubscriber.class));
		publish(IFrameworkPublisher.class, nothing(IFrameworkPublisher.class));
		publish(ICachePublisher.class, new CachePublisherImpl());
	}

	/**
	 * Every method returns null, so this suits only calls that return objects or void.
	 */
	private static Object nothing(Class<?> iface) {
		return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface }, (p, m, a) -> null);
	}

	/** Registers the bundle's declared caches (META-INF/config/ehcache.xml) as its start does, and loads those groups now. */
	static void caches(CacheGroup... groups) throws Exception {
		publish(ICacheManager.class, new CacheManagerImpl());
		BaseActivator.registerCaches(bundle, LocalServices.class.getClassLoader());
		CacheManager manager = CacheManager.getInstance();
		for (CacheGroup group : groups) {
			// Waits up to 100 times 50 ms, five seconds in all, for the group's cache to appear;
			// if it never does, getCache returns null and reloadData throws.
			for (int i = 0; i < 100 && manager.getCache(group) == null; i++) {
				Thread.sleep(50);
			}
			manager.getCache(group).reloadData();
		}
	}

	/** A service another bundle publishes. */
	static void publish(Class<?> iface, Object service) throws Exception {
		// register with no pairs makes sure the OSGi context exists before anything is published.
		register();
		PUBLISHED.put(iface.getName(), service);
	}
}
