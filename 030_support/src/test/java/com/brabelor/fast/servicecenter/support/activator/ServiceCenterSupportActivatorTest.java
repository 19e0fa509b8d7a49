/*
 * Starts ServiceCenterSupportActivator against a hand-built OSGi bundle context made of dynamic
 * proxies that record every registered service, then checks which Registry was offered. Without
 * ZooKeeper the activator must finish quickly and offer NoneRegistry; with the shared test server
 * it offers ZookeeperRegistry and the current node's temporary path exists.
 */
package com.brabelor.fast.servicecenter.support.activator;

import com.brabelor.fast.servicecenter.support.ZkTestSupport;
import com.brabelor.fast.servicecenter.support.registry.common.NoneRegistry;
import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.util.ZkPathUtils;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.distributed.configCenter.ConfigCenterRegistry;
import com.brabelor.framework.api.distributed.registry.Registry;
import com.brabelor.framework.api.proxy.service.IProxyRegist;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ServiceCenterSupportActivatorTest {

	/**
	 * Keyed by service class name; a later registration under the same name replaces the earlier
	 * one.
	 */
	private final Map<String, Object> services = new ConcurrentHashMap<>();

	@Test
	void startsWithoutZookeeperOfferingTheNoneRegistry() {
		// RPC_CONFIG is global state shared by every test in the JVM, so the flag is restored in
		// finally.
		boolean registerToZk = RpcConstants.RPC_CONFIG.isRegisterToZk();
		RpcConstants.RPC_CONFIG.setRegisterToZk(false);
		try {
			BundleContext context = osgiContext();
			// Runs preemptively with a 20 second limit, so a start that blocks waiting for
			// ZooKeeper fails instead of hanging.
			assertTimeoutPreemptively(Duration.ofSeconds(20), () -> new ServiceCenterSupportActivator().start(context));
			assertSame(NoneRegistry.getInstance(), services.get(Registry.class.getName()));
			assertTrue(services.containsKey(IProxyRegist.class.getName()));
			assertTrue(services.containsKey(ConfigCenterRegistry.class.getName()));
		} finally {
			RpcConstants.RPC_CONFIG.setRegisterToZk(registerToZk);
		}
	}

	@Test
	void startWithZookeeperRegistersTheCurrentNode() throws Exception {
		// Also sets the registry address and the registration flag, so the activator connects to
		// the test server.
		ZkTestSupport.startZk();
		new ServiceCenterSupportActivator().start(osgiContext());
		assertSame(ZookeeperRegistry.getInstance(), services.get(Registry.class.getName()));
		assertTrue(ZookeeperRegistry.getInstance().getZkClient()
				.isExists(ZkPathUtils.getNodeTempPath(AppContext.getInstance().getCurrentNode())));
	}

	/** A bundle context holding the services registered through it, set as the platform's OSGi context. */
	private BundleContext osgiContext() {
		Map<Object, Object> references = new IdentityHashMap<>();
		// The two proxies refer to each other, and lambdas capture only effectively final locals,
		// so an array carries them: index 0 is the bundle, index 1 the context.
		Object[] holder = new Object[2];
		ClassLoader loader = getClass().getClassLoader();
		holder[0] = Proxy.newProxyInstance(loader, new Class<?>[] { Bundle.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "getHeaders":
				return new Hashtable<String, String>();
			case "getSymbolicName":
				return "com.brabelor.fast.servicecenter.support";
			case "getBundleContext":
				return holder[1];
			default:
				return basic(p, m.getName(), a);
			}
		});
		holder[1] = Proxy.newProxyInstance(loader, new Class<?>[] { BundleContext.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "registerService":
				// The service may be named by Class or by class-name string; both end up under the
				// same key.
				services.put(a[0] instanceof Class ? ((Class<?>) a[0]).getName() : (String) a[0], a[1]);
				return null;
			case "getServiceReferences":
				Object service = services.get(String.valueOf(a[0] instanceof Class ? ((Class<?>) a[0]).getName() : a[0]));
				// No matching service yields null rather than an empty array, as
				// BundleContext.getServiceReferences does.
				if (service == null) {
					return null;
				}
				Object reference = Proxy.newProxyInstance(loader, new Class<?>[] { ServiceReference.class },
						(rp, rm, ra) -> basic(rp, rm.getName(), ra));
				// Each lookup makes a fresh reference proxy, remembered by identity so getService
				// can return the service behind it.
				references.put(reference, service);
				return new ServiceReference[] { (ServiceReference) reference };
			case "getService":
				return references.get(a[0]);
			case "ungetService":
				return true;
			case "getBundle":
				return holder[0];
			default:
				return basic(p, m.getName(), a);
			}
		});
		// Also installed as the platform's OSGi context, so code that fetches it from
		// YssContextFactory sees the same recording proxy.
		YssContextFactory.getInstance().setOsgiContext((BundleContext) holder[1]);
		return (BundleContext) holder[1];
	}

	/**
	 * Gives the proxies identity-based hashCode and equals so they work as map keys; every other
	 * method returns null.
	 */
	private static Object basic(Object proxy, String method, Object[] args) {
		switch (method) {
		case "hashCode":
			return System.identityHashCode(proxy);
		case "equals":
			return proxy == args[0];
		case "toString":
			return "test-osgi";
		default:
			return null;
		}
	}
}
