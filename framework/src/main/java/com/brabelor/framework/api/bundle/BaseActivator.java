package com.brabelor.framework.api.bundle;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import com.brabelor.framework.api.bundle.bean.WaitLock;
import com.brabelor.framework.api.cache.ICacheManager;
import com.brabelor.framework.api.cache.cfgbean.Ehcache;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;

/** Base of the platform's activators: the start bookkeeping that allBundleStarted() reads. */
public abstract class BaseActivator implements BundleActivator {

	/** The locks that start threads wait on until the DB upgrade is done (the upgrade wakes them). */
	public static final List<WaitLock> waitLocks = Collections.synchronizedList(new ArrayList<WaitLock>());

	/** Activators whose whole start sequence has not finished yet. */
	protected static final Set<Object> pendingStarts = ConcurrentHashMap.newKeySet();

	/** True once every bundle is active and every start sequence has finished. */
	public static boolean allBundleStarted() {
		BundleContext ctx = YssContextFactory.getInstance().getOsgiContext();
		if (ctx == null || !pendingStarts.isEmpty()) {
			return false;
		}
		for (Bundle b : ctx.getBundles()) {
			if (b.getState() != Bundle.ACTIVE && b.getHeaders().get("Fragment-Host") == null) {
				return false;
			}
		}
		return true;
	}

	/** Blocks while the DB upgrade runs. */
	protected static void waitForDbUpgrade() throws InterruptedException {
		YssContextFactory factory = YssContextFactory.getInstance();
		if (!factory.isEnableDbUpgrade() || !factory.isDbUpgrading()) {
			return;
		}
		WaitLock lock = new WaitLock();
		waitLocks.add(lock);
		try {
			synchronized (lock) {
				while (factory.isDbUpgrading()) {
					lock.wait(1000);
				}
			}
		} finally {
			waitLocks.remove(lock);
		}
	}

	/** Where a bundle declares its caches: {@code <ehcache><cache name=".."><bootstrapCacheLoaderFactory properties="cacheClass=.."/></cache></ehcache>}. */
	public static final String CACHE_CONFIG = "/META-INF/config/ehcache.xml";

	private volatile boolean cachesRegistered;

	private volatile Thread cacheThread;

	/**
	 * Registers the caches the bundle declares ({@link #CACHE_CONFIG}) once every bundle has started:
	 * they load from the services and tables of their own and other bundles, and the cache manager
	 * listens on the bus, which is up by then.
	 */
	protected void registerCaches(final BundleContext context) {
		if (context.getBundle().getEntry(CACHE_CONFIG) == null) {
			return;
		}
		final ClassLoader loader = getClass().getClassLoader();
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					while (!allBundleStarted()) {
						Thread.sleep(2000);
					}
					cachesRegistered = registerCaches(context.getBundle(), loader);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}, context.getBundle().getSymbolicName() + "-Caches");
		thread.setDaemon(true);
		cacheThread = thread;
		thread.start();
	}

	/** Takes the caches that {@link #registerCaches(BundleContext)} registered off the cache manager. */
	protected void removeCaches(BundleContext context) {
		Thread thread = cacheThread;
		if (thread != null) {
			cacheThread = null;
			thread.interrupt();
			try {
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		if (cachesRegistered) {
			cachesRegistered = false;
			try {
				YssServiceFactory.getInstance().createService(ICacheManager.class).removeCache(cachesOf(context.getBundle()));
			} catch (Exception e) {
				LogManager.getLogger(BaseActivator.class).error("移除缓存失败: " + context.getBundle().getSymbolicName(), e);
			}
		}
	}

	/**
	 * Hands the caches the bundle declares to the cache manager, which loads them with the bundle's
	 * class loader; true when it took them.
	 */
	public static boolean registerCaches(Bundle bundle, ClassLoader classLoader) {
		try {
			Ehcache ehcache = cachesOf(bundle);
			if (ehcache != null) {
				YssServiceFactory.getInstance().createService(ICacheManager.class).registerCache(ehcache, classLoader);
				return true;
			}
		} catch (Exception e) {
			LogManager.getLogger(BaseActivator.class).error("注册缓存失败: " + bundle.getSymbolicName(), e);
		}
		return false;
	}

	private static Ehcache cachesOf(Bundle bundle) throws Exception {
		URL url = bundle.getEntry(CACHE_CONFIG);
		return url == null ? null : (Ehcache) new JAXBProcessor().unMarshal(new Ehcache(), url);
	}
}
