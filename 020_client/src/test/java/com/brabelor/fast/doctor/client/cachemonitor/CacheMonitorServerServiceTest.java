/*
 * Registers a one-row VOC cache with the cache manager under stubbed OSGi services and waits for
 * its group to appear. It then checks what CacheMonitorServerService reports: the group list,
 * statistics filtered by a "|" list, one value as JSON, the error for an unknown group, and a full
 * refresh that loads the data again. The OSGi stub must be in place before registerCache runs, and
 * the refresh check relies on the load counter kept by VocCache.
 */
package com.brabelor.fast.doctor.client.cachemonitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.doctor.client.cachemonitor.service.impl.CacheMonitorServerService;
import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.CacheStatistic;
import com.brabelor.framework.api.cache.cfgbean.BootstrapCacheLoaderFactory;
import com.brabelor.framework.api.cache.cfgbean.Cache;
import com.brabelor.framework.api.cache.cfgbean.Ehcache;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.msgcenter.IFrameworkSubscriber;

/** The node's side: the cache statistics, values and refreshes that the central cache console asks of a node. */
class CacheMonitorServerServiceTest {

	/** A cache of VOC holding one row. */
	public static class VocCache extends BaseCache<BasePojo> {
		/**
		 * Counts loadData calls; atomic because the test thread polls it while a load may run on
		 * another thread.
		 */
		static final AtomicInteger LOADS = new AtomicInteger();

		public CacheGroup getCacheGroup() {
			return CacheGroup.VOC;
		}

		public List<String> bindServiceNames() {
			return null;
		}

		/**
		 * Each load puts one row whose key and id are both "CNY", so the statistics show size 1
		 * and a lookup of "CNY" finds it.
		 */
		protected void loadData() {
			LOADS.incrementAndGet();
			BasePojo row = new BasePojo();
			row.setId("CNY");
			mapT.put("CNY", row);
		}

		/**
		 * Left empty: the test drives only full loads through loadData.
		 */
		protected void loadDataByIds(String ids) {
		}

		/**
		 * Returns the id, which matches the "CNY" key that loadData uses.
		 */
		protected String getCacheDataCode(BasePojo pojo) {
			return pojo.getId();
		}

		public BasePojo getCacheByKey(String key) {
			return mapT.get(key);
		}

		public List<BasePojo> getCacheList() {
			return mapT.getAllValues();
		}

		public void update(CacheRefreshInfo info) {
		}
	}

	@Test
	void aNodeAnswersItsCacheGroupsStatisticsValuesAndRefreshes() throws Exception {
		System.setProperty("YSS_FILE", Files.createTempDirectory("cache020").toString());
		// the bus subscription the cache manager makes at its creation, taken by no one
		Object subscriber = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IFrameworkSubscriber.class }, (p, m, a) -> null);
		// Every BundleContext call reaches this handler; only a service lookup for
		// IFrameworkSubscriber yields a reference, and that reference's own proxy answers null to
		// every call.
		YssContextFactory.getInstance().setOsgiContext((BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { BundleContext.class }, (p, m, a) -> {
					if (m.getName().equals("getServiceReferences") && IFrameworkSubscriber.class.getName().equals(a[0])) {
						return new ServiceReference[] { (ServiceReference) Proxy.newProxyInstance(getClass().getClassLoader(),
								new Class<?>[] { ServiceReference.class }, (rp, rm, ra) -> null) };
					}
					// hashCode and ungetService return primitives, and a proxy whose handler
					// returns null for a primitive result throws NullPointerException, so those
					// two get 0 and TRUE; getService hands back the do-nothing subscriber.
					return m.getName().equals("getService") ? subscriber : m.getName().equals("hashCode") ? 0 : m.getName().equals("ungetService") ? Boolean.TRUE : null;
				}));
		BootstrapCacheLoaderFactory factory = new BootstrapCacheLoaderFactory();
		factory.setProperties("cacheClass=" + VocCache.class.getName());
		Cache cache = new Cache();
		cache.setName(VocCache.class.getName());
		cache.setBootstrapCacheLoaderFactory(factory);
		Ehcache ehcache = new Ehcache();
		ehcache.setCache(new java.util.ArrayList<>(Collections.singletonList(cache)));
		CacheManager.getInstance().registerCache(ehcache, getClass().getClassLoader());
		// Waits up to 100 × 50 ms = 5 s for a group to show up and leaves as soon as one is
		// present; the asserts below fail if none ever does.
		for (int i = 0; i < 100 && CacheManager.getInstance().getCacheGroups().isEmpty(); i++) {
			Thread.sleep(50);
		}

		CacheMonitorServerService service = new CacheMonitorServerService();
		assertEquals(Arrays.asList("VOC"), service.getAllCacheGroup());
		// "MKT|VOC" names two groups, but only VOC is held here, so exactly one statistic comes
		// back.
		List<CacheStatistic> statistics = service.getCurrentCacheStatistic("MKT|VOC");
		assertEquals(1, statistics.size());
		assertEquals("VOC", statistics.get(0).getC_CACHE_GROUP());
		assertEquals(1, statistics.get(0).getN_CACHE_SIZE());
		assertEquals(1, service.getCurrentCacheStatistic(null).size(), "no filter: every group");
		assertTrue(service.getCurrentCacheStatistic("MKT").isEmpty(), "a group this node does not hold");
		assertTrue(service.getCacheValueByKey("VOC", "CNY").contains("\"CNY\""));
		assertThrows(IllegalArgumentException.class, () -> service.getCacheValueByKey("NOPE", "CNY"));
		assertEquals("0", service.getRefreshAllState("VOC"));
		// Read after the startup load, so that the reload can be told apart from it.
		int loads = VocCache.LOADS.get();
		assertEquals("1", service.refreshAll(Arrays.asList("VOC")));
		// The reload is awaited the same way, for up to 5 s.
		for (int i = 0; i < 100 && VocCache.LOADS.get() == loads; i++) {
			Thread.sleep(50);
		}
		assertEquals(loads + 1, VocCache.LOADS.get(), "the group is loaded again");
	}
}
