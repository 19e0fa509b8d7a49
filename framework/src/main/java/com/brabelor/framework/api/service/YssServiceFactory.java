package com.brabelor.framework.api.service;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.FormParam;
import javax.ws.rs.Path;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.Protocol;
import com.brabelor.framework.api.distributed.registry.Registry;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.util.HttpClientTool;
import com.brabelor.framework.api.util.JsonUtil;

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
	public void registLocalService(String iface, String impl, String custom, String menuId, boolean toNewMap, String activatorClass) {
		Bundle bundle = bundleOfActivator(activatorClass);
		Class<?> clazz;
		try {
			clazz = bundle.loadClass(impl);
		} catch (ClassNotFoundException e) {
			throw new ServiceException("未找到服务实现: " + impl, e);
		}
		localServices.put(key(iface, custom), clazz);
		Object instance = newInstance(clazz);
		singletons.put(key(iface, custom), instance);
		registLocalService(bundle.getBundleContext(), iface, impl, instance, custom, toNewMap);
	}

	/**
	 * Publishes instance (of implementation impl) as the bundle's service of interface iface, marked
	 * with custom: an OSGi service, and in the cluster's registry as served by the bundle's
	 * application on this node.
	 */
	public void registLocalService(BundleContext context, String iface, String impl, Object instance, String custom, boolean toNewMap) {
		Dictionary<String, Object> props = new Hashtable<String, Object>();
		props.put(MUTIPLE_SERVICE_MARK, custom == null ? "" : custom);
		context.registerService(iface, instance, props);
		Registry registry = getSingletonService(Registry.class);
		if (registry != null) {
			ServiceMap map = new ServiceMap();
			map.setInterfaceName(iface);
			map.getServiceInfo().setClassName(impl);
			Application app = new Application();
			app.setAppCode(BundleContextWrapper.appCodeOf(context.getBundle()));
			app.setIp(AppContext.getInstance().getCurrentNode().getIp());
			app.setPort(AppContext.getInstance().getCurrentNode().getPort());
			map.setApp(app);
			map.setNewFlag(toNewMap ? 1 : 0);
			registry.register(map);
		}
	}

	/**
	 * Records that the application app serves the interface with implementation impl (marked
	 * with custom) to the cluster: a ServiceMap of its node in the full map (and the new or the
	 * regular map), which the other nodes' proxies reach.
	 */
	public void registRemoteService(String impl, String custom, String iface, String menuId, boolean toNewMap, Application app) {
		com.brabelor.mvc.pojo.sysinit.ClassesInfo info = new com.brabelor.mvc.pojo.sysinit.ClassesInfo();
		info.setInteface(iface);
		info.setClassName(impl);
		info.setClassId(key(iface, custom));
		info.setMenuId(menuId);
		ServiceMap sm = new ServiceMap();
		sm.setServiceInfo(info);
		sm.setApp(app);
		sm.setNewFlag(toNewMap ? 1 : 0);
		YssContextFactory.getInstance().addFullServiceMap(sm);
		if (toNewMap) {
			YssContextFactory.getInstance().addNewServiceMap(sm);
		} else {
			YssContextFactory.getInstance().addServiceMap(sm);
		}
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
			if (refs == null || refs.length == 0) {
				return null;
			}
			Object service = ctx.getService(refs[0]);
			ctx.ungetService(refs[0]);
			return service;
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

	/** The service of an interface whose data are of the given pojo class (the service reads that class from the caller). */
	public <T> T createServiceWithGenericPojo(Class<T> iface, Class<?> pojoClass) {
		return createService(iface);
	}

	/** A new instance of the named implementation (the local one where registered), from the bundle that holds it. */
	@SuppressWarnings("unchecked")
	public <T> T createServiceByImplClass(Class<T> iface, String impl) {
		Class<?> clazz = localServices.get(iface.getName());
		if (clazz == null || !clazz.getName().equals(impl)) {
			// registered under a custom mark, by the bundle that holds it
			for (Class<?> registered : localServices.values()) {
				if (registered.getName().equals(impl)) {
					clazz = registered;
				}
			}
		}
		try {
			if (clazz == null || !clazz.getName().equals(impl)) {
				clazz = implClass(impl, iface.getClassLoader());
			}
		} catch (ClassNotFoundException e) {
			throw new ServiceException("未找到服务实现: " + impl, e);
		}
		return (T) newInstance(clazz);
	}

	/** The class by the interface's loader, else by the bundle that holds it (an interface of another bundle). */
	private static Class<?> implClass(String impl, ClassLoader loader) throws ClassNotFoundException {
		try {
			return Class.forName(impl, true, loader);
		} catch (ClassNotFoundException e) {
			BundleContext ctx = YssContextFactory.getInstance().getOsgiContext();
			for (Bundle b : ctx == null ? new Bundle[0] : ctx.getBundles()) {
				try {
					return b.loadClass(impl);
				} catch (ClassNotFoundException | IllegalStateException notThere) {
					// the next bundle
				}
			}
			throw e;
		}
	}

	/** Every product line runs on this node here: the local service. */
	public <T> T createServiceByProductLine(Class<T> iface, ProductLine productLine) {
		return createService(iface);
	}

	/** A new instance of the implementation registered under custom (an application's own), else the OSGi service with that mark. */
	@SuppressWarnings("unchecked")
	public <T> T createServiceByCustom(Class<T> iface, String custom) {
		Class<?> clazz = localServices.get(key(iface.getName(), custom));
		Object o = clazz != null ? newInstance(clazz) : osgiService(iface.getName(), custom);
		if (o == null) {
			throw new ServiceException("未找到服务: " + iface.getName() + "(" + custom + ")");
		}
		return (T) o;
	}

	/** As above; every node is this one here, so the balance protocol picks nothing. */
	public <T> T createServiceByCustom(Class<T> iface, String custom, com.brabelor.framework.api.distributed.balance.BalanceProtocol protocol) {
		return createServiceByCustom(iface, custom);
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
	@SuppressWarnings("unchecked")
	public <T> T createService(String serviceId) {
		for (String iface : localServices.keySet()) {
			if (iface.equals(serviceId) || iface.endsWith("." + serviceId)) {
				return (T) newInstance(localServices.get(iface));
			}
		}
		Object o = osgiService(serviceId, null);
		if (o == null) {
			throw new ServiceException("未找到服务: " + serviceId);
		}
		return (T) o;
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

	/** Whether a service of the interface is at hand (local or OSGi). */
	public boolean isServiceExists(Class<?> iface) {
		return localServices.containsKey(iface.getName()) || hasOsgiService(iface);
	}

	/** The service of the named interface, which extends the parent interface. */
	@SuppressWarnings("unchecked")
	public <T> T createServiceByChildInterface(Class<T> parent, String childInterface) {
		return (T) createService(childInterface);
	}

	/**
	 * The service of the map: over HTTP, a proxy of its interface that POSTs each call's form
	 * parameters to the REST controller of the node named by the map's application
	 * (http://ip:port/&lt;webContent&gt;/ws/&lt;its controller&gt;/&lt;path&gt;); else the local service.
	 */
	public Object createService(final ServiceMap serviceMap) {
		final Class<?> iface = serviceMap.getInterfaceClazz();
		if (serviceMap.getProtocol() != Protocol.HTTP) {
			// a map from the registry names its interface only
			return iface == null ? createService(serviceMap.getInterfaceName()) : createService(iface);
		}
		final Class<?> controller = controllerOf(iface);
		final Application app = serviceMap.getApp();
		final String base = "http://" + app.getIp() + ":" + app.getPort() + "/" + app.getWebContent() + "/ws/"
				+ controller.getName().replace('.', '/');
		return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				for (Method m : controller.getMethods()) {
					if (m.getName().equals(method.getName()) && m.getParameterTypes().length == method.getParameterTypes().length) {
						Map<String, String> form = new LinkedHashMap<String, String>();
						Annotation[][] params = m.getParameterAnnotations();
						for (int i = 0; i < params.length; i++) {
							for (Annotation a : params[i]) {
								if (a instanceof FormParam) {
									form.put(((FormParam) a).value(), String.valueOf(args[i]));
								}
							}
						}
						String answer = HttpClientTool.sendPost(base + m.getAnnotation(Path.class).value(), form);
						return method.getReturnType() == String.class ? answer : JsonUtil.toBean(answer, method.getReturnType());
					}
				}
				throw new ServiceException("未找到远程方法: " + controller.getName() + "." + method.getName());
			}
		});
	}

	/** The service of a service id (its interface's simple or full name), as the interface. */
	public <T> T createServiceByServiceId(Class<T> iface, String serviceId) {
		return iface.cast(createService(serviceId));
	}

	/** The service of the map, from the bundle of its application. */
	public Object getService(BundleContextWrapper context, ServiceMap serviceMap) {
		try {
			return createService(context.getBundle().loadClass(serviceMap.getInterfaceName()));
		} catch (ClassNotFoundException e) {
			throw new ServiceException("未找到服务接口: " + serviceMap.getInterfaceName(), e);
		}
	}

	/** The service as the node serves it: this node's own, else a proxy calling that node over HTTP. */
	public <T> T createServiceByNode(Class<T> iface, com.brabelor.framework.api.distributed.Node node) {
		if (node == null || node.equals(AppContext.getInstance().getCurrentNode())) {
			return createService(iface);
		}
		Application app = new Application();
		app.setIp(node.getIp());
		app.setPort(node.getPort());
		app.setWebContent(com.brabelor.framework.api.common.YssConstant.YSSUCOBRIDGE_MARK);
		ServiceMap map = new ServiceMap();
		map.setInterfaceName(iface.getName());
		map.setInterfaceClazz(iface);
		map.setApp(app);
		map.setProtocol(Protocol.HTTP);
		return iface.cast(createService(map));
	}

	/** The REST controller of a service interface: controller.I&lt;Name&gt;Controller, or with its "Service" dropped. */
	private static Class<?> controllerOf(Class<?> iface) {
		String base = iface.getPackage().getName() + ".controller." + iface.getSimpleName();
		for (String name : new String[] { base + "Controller", base.replaceAll("Service$", "") + "Controller" }) {
			try {
				return Class.forName(name, true, iface.getClassLoader());
			} catch (ClassNotFoundException e) {
				// the next form
			}
		}
		throw new ServiceException("未找到远程服务的控制器: " + iface.getName());
	}
}
