package com.brabelor.framework.api.bundle;

import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.registry.Registry;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.service.YssServiceFactory;

/**
 * Activator of an application bundle. start() records the bundle and its application, then runs
 * the start sequence on the thread {@code <appCode>-StartThread}: wait for the DB upgrade (unless
 * needWaitDbUp is false), registerService, registerManageInterface, registerBundleOperInterface,
 * registerTaskItem, registerFastDeploy, child bundles, afterStart; then the application is started.
 * The bundle's caches are registered once every bundle has started ({@link #registerCaches(BundleContext)});
 * stop() takes them off again.
 */
public abstract class BaseInternalApplicationActivator extends BaseActivator {

	private final Logger log = LogManager.getLogger(getClass());

	protected boolean needWaitDbUp = true;
	protected boolean loadServiceToNewMap;
	protected Application app;
	private volatile boolean servicesRegistered;

	public void start(final BundleContext context) throws Exception {
		YssContextFactory.getInstance().addBundleContext(context);
		app = new Application();
		app.setAppCode(BundleContextWrapper.appCodeOf(context.getBundle()));
		app.setAppName(context.getBundle().getSymbolicName());
		app.setIp(AppContext.getInstance().getCurrentNode().getIp());
		app.setPort(AppContext.getInstance().getCurrentNode().getPort());
		app.setWebContent(YssConstant.YSSUCOBRIDGE_MARK);
		AppContext.getInstance().getApps().add(new ApplicationWrapper(app));
		pendingStarts.add(this);
		// before the start thread, so that bundles started after this one find these services
		try {
			registerServiceMap(context.getBundle());
		} catch (Exception e) {
			AppContext.getInstance().getApps().remove(new ApplicationWrapper(app));
			pendingStarts.remove(this);
			YssContextFactory.getInstance().removeBundleContext(context);
			throw e;
		}
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					if (needWaitDbUp) {
						waitForDbUpgrade();
					}
					registerService(context);
					registerManageInterface(context);
					registerBundleOperInterface(context);
					registerTaskItem();
					registerFastDeploy(context);
					aterStartChildBundles(new ArrayList<Bundle>());
					afterStart(context);
					app.setState(ApplicationState.started);
					Registry registry = YssServiceFactory.getInstance().getSingletonService(Registry.class);
					if (registry != null) {
						registry.register(app);
					}
					log.info("{} 启动完成", app.getAppCode());
				} catch (Throwable e) {
					log.error(app.getAppCode() + " 启动失败: " + e.getMessage(), e);
				} finally {
					pendingStarts.remove(BaseInternalApplicationActivator.this);
				}
			}
		}, app.getAppCode() + "-StartThread");
		thread.start();
		registerCaches(context);
	}

	public void stop(BundleContext context) throws Exception {
		doStop(context);
		removeCaches(context);
		app.setState(ApplicationState.stopped);
		AppContext.getInstance().getApps().remove(new ApplicationWrapper(app));
		pendingStarts.remove(this);
		YssContextFactory.getInstance().removeBundleContext(context);
	}

	protected abstract void doStop(BundleContext context);

	protected abstract void registerManageInterface(BundleContext context);

	protected abstract void registerBundleOperInterface(BundleContext context);

	/**
	 * Registers the services that the bundle's controllers serve: for each *ControllerImpl class,
	 * the implementation its interface's @RestfulClient names. Runs once.
	 */
	protected synchronized void registerService(BundleContext context) throws Exception {
		if (servicesRegistered) {
			return;
		}
		servicesRegistered = true;
		List<RestfulClient> later = new ArrayList<RestfulClient>();
		for (Class<?> controller : controllerClasses(context.getBundle())) {
			for (Class<?> i : controller.getInterfaces()) {
				RestfulClient rc = i.getAnnotation(RestfulClient.class);
				if (rc == null || rc.impl().length() == 0 || rc.interfaceClass() == Object.class) {
					continue;
				}
				try {
					registLocalService(rc);
				} catch (Throwable e) {
					later.add(rc);
				}
			}
		}
		// a service that looks up another service of the bundle when it is created comes after it
		for (RestfulClient rc : later) {
			try {
				registLocalService(rc);
			} catch (Throwable e) {
				log.error("注册服务" + rc.impl() + "失败: " + e.getMessage(), e);
			}
		}
	}

	private void registLocalService(RestfulClient rc) throws Exception {
		YssServiceFactory.getInstance().registLocalService(rc.interfaceClass().getName(), rc.impl(), rc.custom(),
				rc.menuId(), loadServiceToNewMap, getClass().getName());
	}

	/** Where a bundle lists its local services: {@code <services><class id="impl" interface="iface" [custom] [menuId]/>}. */
	public static final String SERVICE_MAP = "META-INF/config/service/service/ServiceMap.xml";

	/**
	 * Registers each service of the bundle's ServiceMap.xml (none where the bundle ships none), at
	 * start; a bad entry is logged and skipped.
	 */
	protected void registerServiceMap(Bundle bundle) throws Exception {
		URL url = bundle.getEntry(SERVICE_MAP);
		if (url == null) {
			return;
		}
		org.dom4j.io.SAXReader reader = new org.dom4j.io.SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		java.io.InputStream in = url.openStream();
		try {
			for (Object o : reader.read(in).getRootElement().elements("class")) {
				org.dom4j.Element e = (org.dom4j.Element) o;
				try {
					YssServiceFactory.getInstance().registLocalService(e.attributeValue("interface"), e.attributeValue("id"),
							e.attributeValue("custom", ""), e.attributeValue("menuId", ""), loadServiceToNewMap, getClass().getName());
				} catch (Throwable t) {
					log.error("注册服务" + e.attributeValue("id") + "失败: " + t.getMessage(), t);
				}
			}
		} finally {
			in.close();
		}
	}

	/** The bundle's REST classes: *ControllerImpl, *RestfulService and *RestfulServiceImpl, concrete ones only. */
	public static List<Class<?>> controllerClasses(Bundle bundle) {
		List<Class<?>> list = new ArrayList<Class<?>>();
		for (String pattern : new String[] { "*ControllerImpl.class", "*RestfulService.class", "*RestfulServiceImpl.class", "*RestService.class" }) {
			Enumeration<?> e = bundle.findEntries("/", pattern, true);
			while (e != null && e.hasMoreElements()) {
				String path = ((URL) e.nextElement()).getPath();
				String name = path.substring(1, path.length() - ".class".length()).replace('/', '.');
				try {
					Class<?> c = bundle.loadClass(name);
					if (!c.isInterface() && !Modifier.isAbstract(c.getModifiers())) {
						list.add(c);
					}
				} catch (Throwable t) {
					LogManager.getLogger(BaseInternalApplicationActivator.class).warn("加载" + name + "失败: " + t);
				}
			}
		}
		return list;
	}

	/**
	 * Where a bundle declares its task items:
	 * {@code <TaskItems appName productCode productDimension><TaskItem code name clazz [taskCode taskType funCode ...]>
	 * <customParam code name type .../> <paramMeta key name/></TaskItem></TaskItems>}, each attribute a property of
	 * {@code xmlPojo.TaskItem}, the root's attributes those of every item.
	 */
	public static final String TASK_ITEMS = "META-INF/config/task/TaskItems.xml";

	private static final String TASK_API = "com.brabelor.framework.api.task.";
	private static final String EXECUTOR = "com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService";

	/**
	 * Registers the task items of the bundle's TaskItems.xml (none where it ships none) under the bundle's
	 * symbolic name (sysCode, unless an item names its own): each item's class as the I_Auto_Task / I_Task
	 * service marked {@code <sysCode>_<code>}, an automatic task's application with its executor on this node
	 * (as an application's timed task is), and the items in the task-item registry (ITaskItemService, once served).
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void registerTaskItem() {
		BundleContextWrapper context = YssContextFactory.getInstance().getBundleContext(getClass());
		Bundle bundle = context == null ? null : context.getBundle();
		URL url = bundle == null ? null : bundle.getEntry(TASK_ITEMS);
		if (url == null) {
			return;
		}
		String sysId = bundle.getSymbolicName();
		try {
			org.dom4j.io.SAXReader reader = new org.dom4j.io.SAXReader();
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			org.dom4j.Element root;
			java.io.InputStream in = url.openStream();
			try {
				root = reader.read(in).getRootElement();
			} finally {
				in.close();
			}
			Class<?> itemClass = bundle.loadClass(TASK_API + "xmlPojo.TaskItem");
			List items = new ArrayList();
			for (Object o : root.elements()) {
				org.dom4j.Element e = (org.dom4j.Element) o;
				java.util.Map<String, Object> map = new java.util.LinkedHashMap<String, Object>();
				map.put("sysCode", sysId);
				putAttributes(root, map);
				putAttributes(e, map);
				for (Object c : e.elements()) {
					org.dom4j.Element child = (org.dom4j.Element) c;
					java.util.Map<String, Object> m = new java.util.LinkedHashMap<String, Object>();
					putAttributes(child, m);
					if (!map.containsKey(child.getName())) {
						map.put(child.getName(), new ArrayList<Object>());
					}
					((List<Object>) map.get(child.getName())).add(m);
				}
				Object item = com.brabelor.framework.api.util.JsonUtil.toBean(com.brabelor.framework.api.util.JsonUtil.toString(map), itemClass);
				String key = map.get("sysCode") + "_" + map.get("code");
				Object task = bundle.loadClass((String) map.get("clazz")).getDeclaredConstructor().newInstance();
				java.util.Hashtable<String, String> mark = new java.util.Hashtable<String, String>();
				mark.put(YssServiceFactory.MUTIPLE_SERVICE_MARK, key);
				for (String api : new String[] { "I_Auto_Task", "I_Task" }) {
					if (bundle.loadClass(TASK_API + "api." + api).isInstance(task)) {
						context.registerService(TASK_API + "api." + api, task, mark);
					}
				}
				YssContextFactory.getInstance().addTaskItem(key, item);
				String appName = (String) map.get("appName");
				if (map.containsKey("taskCode") && appName != null && !YssServiceFactory.getInstance().hasOsgiService(EXECUTOR, appName)) {
					YssServiceFactory.getInstance().registLocalService(EXECUTOR, "com.brabelor.fast.task.client.automatic.executor.AutomaticTaskExecuteService",
							appName, "TaskExecute", false, "com.brabelor.fast.task.client.activator.TaskClientActivator");
				}
				items.add(item);
			}
			// the registry's service may come later (001 registers it once its own start returns)
			Object service = null;
			for (int i = 0; service == null && i < 50; i++) {
				try {
					service = YssServiceFactory.getInstance().createService(TASK_API + "service.ITaskItemService");
				} catch (Exception notYet) {
					Thread.sleep(1000L);
				}
			}
			service.getClass().getMethod("initTaskConfig", List.class, String.class).invoke(service, items, sysId);
			log.info("{} 注册任务项{}个", sysId, items.size());
		} catch (Exception e) {
			log.error(sysId + " 注册任务项失败: " + e.getMessage(), e);
		}
	}

	private static void putAttributes(org.dom4j.Element e, java.util.Map<String, Object> map) {
		for (Object a : e.attributes()) {
			map.put(((org.dom4j.Attribute) a).getName(), ((org.dom4j.Attribute) a).getValue());
		}
	}

	protected void registerFastDeploy(BundleContext context) {
	}

	protected void aterStartChildBundles(List<Bundle> bundles) {
	}

	protected void afterStart(BundleContext context) {
	}
}
