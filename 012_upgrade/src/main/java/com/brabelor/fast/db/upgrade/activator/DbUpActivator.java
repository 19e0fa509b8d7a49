/*
 * Starts the table-structure upgrade bundle inside OSGi. It publishes a table info registry as a
 * service and subscribes a listener to it, then runs the framework's base start. After that it
 * scans every installed bundle, records in the shared DbUpContext singleton whether the platform
 * bundle is present and which bundles need an upgrade, and finally runs DbUpInitializer. Stopping
 * only resets the shared upgrade init waiter.
 */
package com.brabelor.fast.db.upgrade.activator;

import com.brabelor.fast.db.upgrade.init.DbUpInitializer;
import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.zk.registry.TableInfoRegistry;
import com.brabelor.fast.db.upgrade.zk.listener.TableInfoListenerImpl;
import com.brabelor.fast.db.upgrade.zk.registry.ZKTableInfoRegistry;
import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;
import com.brabelor.framework.api.dbupgrade.DatabaseUpgradeUtil;
import com.brabelor.framework.api.dbupgrade.DbUpgradeInitWaiter;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.util.CloseUtil;

import java.io.File;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * 表结构升级插件组激活器
 */
public class DbUpActivator extends BaseInternalApplicationActivator {
	private static final Logger LOG = LogManager.getLogger(DbUpActivator.class);
	/**
	 * Compared with each installed bundle's symbolic name in checkFastDbUp; a match sets
	 * hasFastUpBundle on the shared context.
	 */
	private static final String PLATFORM_SYMBOL_NAME = "com.brabelor.fast.db.upgrade.platform";

	protected void doStop(BundleContext context) {
		// 重置初始化等待器
		DbUpgradeInitWaiter.reset();

	}

	protected void registerManageInterface(BundleContext context) {

	}

	protected void registerBundleOperInterface(BundleContext context) {
	}

	@Override
	public void start(BundleContext context) throws Exception {
		// 此插件不需要等待表结构升级
		needWaitDbUp = false;
		// 注册表信息监听器
		registerTableInfoRegistry(context);
		// 自带的注册
		this.registerService(context);
		// The registry and its listener are in place before the base start runs, while the bundle
		// scan and the initializer run only after it.
		super.start(context);
		// 检测数据库升级插件
		checkFastDbUp(context);
		DbUpInitializer initializer = new DbUpInitializer();
		initializer.init();
	}

	/**
	 * 注册表信息监听器
	 * 
	 * @param context
	 *            BundleContext
	 */
	private void registerTableInfoRegistry(BundleContext context) {
		ZKTableInfoRegistry registry = new ZKTableInfoRegistry();
		// Registered with no service properties, before any subscription is made on the registry.
		context.registerService(TableInfoRegistry.class, registry, null);
		// 订阅所有表的升级信息
		registry.doSubscribe();
		// 添加表信息监听器
		registry.subscribe(new TableInfoListenerImpl());
		LOG.info("注册表信息监听完成");
	}

	/**
	 * 判读是否需要升级
	 * 
	 * @param bundle
	 *            Bundle
	 * @return boolean
	 */
	private boolean isDbupgradeBundle(Bundle bundle) {
		return DatabaseUpgradeUtil.needUpgrade(bundle);
	}

	/**
	 * A bundle can both match the platform name and be recorded as needing an upgrade. Bundles
	 * sharing a symbolic name fall under one map key, and the map value is always an empty string.
	 */
	private void checkFastDbUp(BundleContext bundleContext) {
		DbUpContext context = DbUpContext.getInstance();
		Bundle[] bundles = bundleContext.getBundles();
		for (Bundle bundle : bundles) {
			if (PLATFORM_SYMBOL_NAME.equals(bundle.getSymbolicName())) {
				context.setHasFastUpBundle(true);
			}
			if (this.isDbupgradeBundle(bundle)) {
				String symbolicName = bundle.getSymbolicName();
				context.getPluginSymbolicMap().put(symbolicName, "");
			}
		}
	}

	/**
	 * Returns the manifest's Bundle-SymbolicName only when the jar holds both the
	 * META-INF/config/dbupgrade entry and a manifest. It returns null when either entry is missing
	 * or when opening or reading the jar throws. The jar is closed in every case.
	 */
	private static String getDbUpPluginSymbolicName(File file) {
		String symbolicName = null;
		JarFile jarfile = null;
		try {
			jarfile = new JarFile(file);
			ZipEntry entry = jarfile
					.getEntry("META-INF/config/dbupgrade");
			if (entry != null) {
				ZipEntry maniEntry = jarfile.getEntry("META-INF/MANIFEST.MF");
				if (maniEntry != null) {
					Manifest manifest = new Manifest(jarfile
							.getInputStream(maniEntry));
					Attributes attrs = manifest.getMainAttributes();
					symbolicName = attrs.getValue("Bundle-SymbolicName");
				}
			}
		} catch (Exception e) {
			// 读取失败时返回已取得的名称
		} finally {
			CloseUtil.close(jarfile);
		}
		return symbolicName;
	}
}
