package com.brabelor.framework.api.service;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

/**
 * Finds services. Local services are registered by interface (and an optional custom mark) with
 * their implementation class and bundle; createService gives a new instance of it, getSingletonService
 * one shared instance. Services that bundles put into the OSGi registry are found there as well.
 */
public class YssServiceFactory {

	public static final String MUTIPLE_SERVICE_MARK = "MUTIPLE_SERVICE_MARK";

	private static final YssServiceFactory INSTANCE = new YssServiceFactory();

	private final Map<String, Class<?>> localServices = new ConcurrentHashMap<String, Class<?>>();
	private final Map<String, Object> singletons = new ConcurrentHashMap<String, Object>();

	public static YssServiceFactory getInstance() {
		return INSTANCE;
	}

	private static String key(String iface, String custom) {
		return custom == null || custom.length() == 0 ? iface : iface + "#" + custom;
	}

	/**
	 * Registers implementation impl of interface iface, loaded by the bundle whose activator is
	 * activatorClass, and publishes one instance as an OSGi service marked with custom.
	 */
	public void registLocalService(String iface, String impl, String custom, String menuId, boolean toNewMap, String activatorClass) throws Exception {
		Bundle bundle = bundleOfActivator(activatorClass);
		Class<?> clazz = bundle.loadClass(impl);
		localServices.put(key(iface, custom), clazz);
		Object instance = newInstance(clazz);
		singletons.put(key(iface, custom), instance);
		Dictionary<String, Object> props = new Hashtable<String, Object>();
		props.put(MUTIPLE_SERVICE_MARK, custom == null ? "" : custom);
		bundle.getBundleContext().registerService(iface, instance, props);
	}

	private Bundle bundleOfActivator(String activatorClass) {
		for (Bundle b : osgi().getBundles()) {
			if (activatorClass.equals(b.getHeaders().get("Bundle-Activator"))) {
				return b;
			}
		}
		throw new ServiceException("没有激活器为" + activatorClass + "的插件");
	}

	private BundleContext osgi() {
		BundleContext ctx = YssContextFactory.getInstance().getOsgiContext();
		if (ctx == null) {
			throw new ServiceException("OSGi框架未启动");
		}
		return ctx;
	}

	private Object newInstance(Class<?> clazz) {
		try {
			Object o = clazz.getDeclaredConstructor().newInstance();
			if (o instanceof IServiceBus) {
				BundleContextWrapper wrapper = YssContextFactory.getInstance().getBundleContext(clazz);
				if (wrapper != null) {
					((IServiceBus) o).setBundlContext(wrapper);
				}
			}
			return o;
		} catch (Exception e) {
			throw new ServiceException("创建服务" + clazz.getName() + "失败: " + e.getMessage(), e);
		}
	}

	private Object osgiService(String iface, String custom) {
		BundleContext ctx = YssContextFactory.getInstance().getOsgiContext();
		if (ctx == null) {
			return null;
		}
		try {
			String filter = custom == null ? null : "(" + MUTIPLE_SERVICE_MARK + "=" + custom + ")";
			ServiceReference[] refs = ctx.getServiceReferences(iface, filter);
			return refs == null || refs.length == 0 ? null : ctx.getService(refs[0]);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/** A new instance of the local implementation, else the OSGi service. */
	@SuppressWarnings("unchecked")
	public <T> T createService(Class<T> iface) {
		Class<?> clazz = localServices.get(iface.getName());
		Object o = clazz != null ? newInstance(clazz) : osgiService(iface.getName(), null);
		if (o == null) {
			throw new ServiceException("未找到服务: " + iface.getName());
		}
		return (T) o;
	}

	/** A new instance of the named implementation (the local one where registered). */
	@SuppressWarnings("unchecked")
	public <T> T createServiceByImplClass(Class<T> iface, String impl) {
		Class<?> clazz = localServices.get(iface.getName());
		try {
			if (clazz == null || !clazz.getName().equals(impl)) {
				clazz = Class.forName(impl, true, iface.getClassLoader());
			}
		} catch (ClassNotFoundException e) {
			throw new ServiceException("未找到服务实现: " + impl, e);
		}
		return (T) newInstance(clazz);
	}

	/** Every product line runs on this node here: the local service. */
	public <T> T createServiceByProductLine(Class<T> iface, ProductLine productLine) {
		return createService(iface);
	}

	/** The shared instance (the OSGi service, else the local one), or null where there is none. */
	public <T> T getSingletonService(Class<T> iface) {
		return getSingletonService(iface, null);
	}

	@SuppressWarnings("unchecked")
	public <T> T getSingletonService(Class<T> iface, String mark) {
		Object o = osgiService(iface.getName(), mark);
		if (o == null) {
			o = singletons.get(key(iface.getName(), mark));
		}
		return (T) o;
	}

	public boolean isOsgiServiceExists(Class<?> iface) {
		return hasOsgiService(iface);
	}

	/** The service whose interface has that simple or full name. */
	public Object createService(String serviceId) {
		for (String iface : localServices.keySet()) {
			if (iface.equals(serviceId) || iface.endsWith("." + serviceId)) {
				return newInstance(localServices.get(iface));
			}
		}
		Object o = osgiService(serviceId, null);
		if (o == null) {
			throw new ServiceException("未找到服务: " + serviceId);
		}
		return o;
	}

	public boolean hasOsgiService(Class<?> iface) {
		return osgiService(iface.getName(), null) != null;
	}

	public boolean hasOsgiService(String iface, String custom) {
		return osgiService(iface, custom) != null;
	}

	/** Publishes an instance as an OSGi service of the interface, marked with mark. */
	public void registerService(BundleContext context, Class<?> iface, Object instance, String mark) {
		Dictionary<String, Object> props = new Hashtable<String, Object>();
		props.put(MUTIPLE_SERVICE_MARK, mark == null ? "" : mark);
		context.registerService(iface.getName(), instance, props);
	}
}
