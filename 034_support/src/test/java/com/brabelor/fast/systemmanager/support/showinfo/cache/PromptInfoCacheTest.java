/*
 * Checks that PromptInfoCache loads its extension, resource and operation-type catalogues through
 * a bundle context built from dynamic proxies over the Bundle and BundleContext interfaces.
 */
package com.brabelor.fast.systemmanager.support.showinfo.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Error;
import com.brabelor.fast.systemmanager.support.showinfo.bean.infoopertype.InfoOperation;

class PromptInfoCacheTest {

	/** The bundle's entries are the module's resources. */
	private static BundleContext bundleContext() {
		ClassLoader cl = PromptInfoCacheTest.class.getClassLoader();
		// Only getEntry answers, by looking the path up with this class's loader; every other
		// Bundle method returns null.
		Bundle bundle = (Bundle) Proxy.newProxyInstance(cl, new Class<?>[] { Bundle.class },
				(p, m, a) -> "getEntry".equals(m.getName()) ? cl.getResource((String) a[0]) : null);
		// getBundle returns the proxy bundle, and every other context method returns null.
		return (BundleContext) Proxy.newProxyInstance(cl, new Class<?>[] { BundleContext.class },
				(p, m, a) -> "getBundle".equals(m.getName()) ? bundle : null);
	}

	@SuppressWarnings("unchecked")
	@Test
	void loadsTheThreeCataloguesOfTheBundle() throws Exception {
		PromptInfoCache cache = PromptInfoCache.getInstance();
		cache.loadInfoByBundel(bundleContext());
		Map<String, Map<String, ?>> ext = cache.getExtendsMap();
		// The values come from the resources on the test class path, reached through the proxy's
		// getEntry.
		assertEquals("SYS", ext.get("MODULE").get("system"));
		Error err = (Error) ext.get("ERROR").get("E001");
		assertEquals("004", err.getMessage().getId());
		assertEquals("操作失败：#Detail#", cache.getResourceMap().get("system004").getContent());
		InfoOperation add = cache.getOperTypeMap().get("add");
		assertEquals("新增", add.getCaption());
	}
}
