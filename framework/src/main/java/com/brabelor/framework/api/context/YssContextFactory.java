package com.brabelor.framework.api.context;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.website.WebsiteInfo;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.license.License4Client;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;

/** The platform's global and thread-local context. */
public class YssContextFactory {

	private static final YssContextFactory INSTANCE = new YssContextFactory();

	private final Map<String, BundleContextWrapper> bundleContexts = new ConcurrentHashMap<String, BundleContextWrapper>();
	private final Map<String, Object> taskItems = new java.util.concurrent.ConcurrentHashMap<String, Object>();
	private final ThreadLocal<LoggingInfo> logInfo = new ThreadLocal<LoggingInfo>();
	private volatile BundleContext osgiContext;
	private volatile Boolean dbUpgrading;
	private volatile boolean zkLost;
	private volatile License4Client license;

	public static YssContextFactory getInstance() {
		return INSTANCE;
	}

	private final Map<String, Object> data = new ConcurrentHashMap<String, Object>();
	private final ThreadLocal<ServiceChainContext> serviceChain = new ThreadLocal<ServiceChainContext>();

	/** Shared data of the platform (settings the bundles load). */
	public Object getData(String key) {
		return data.get(key);
	}

	public void setData(String key, Object value) {
		data.put(key, value);
	}

	public void setDatas(Map<String, ?> values) {
		data.putAll(values);
	}

	/** The calling thread's service chain step, made on first use. */
	public ServiceChainContext getServiceChain() {
		if (serviceChain.get() == null) {
			serviceChain.set(new ServiceChainContext());
		}
		return serviceChain.get();
	}

	/** The function of the calling thread's request (its service chain's). */
	public String getMenuId() {
		return serviceChain.get() == null ? null : serviceChain.get().getFunCode();
	}

	public void removeServiceChain() {
		serviceChain.remove();
	}

	/** Whether the platform runs inside the OSGi host. */
	public boolean getOSGI() {
		return osgiContext != null;
	}

	/** The framework's context (the system bundle's), for service look-ups across bundles. */
	public BundleContext getOsgiContext() {
		return osgiContext;
	}

	public void setOsgiContext(BundleContext context) {
		this.osgiContext = context;
	}

	/** Records a started bundle's context under its app code. */
	public void addBundleContext(BundleContext context) {
		if (osgiContext == null) {
			osgiContext = context.getBundle(0).getBundleContext();
		}
		BundleContextWrapper wrapper = new BundleContextWrapper(context);
		bundleContexts.put(wrapper.getAppCode(), wrapper);
	}

	public void removeBundleContext(BundleContext context) {
		bundleContexts.remove(BundleContextWrapper.appCodeOf(context.getBundle()));
	}

	public BundleContextWrapper getBundleContext(String appCode) {
		return bundleContexts.get(appCode);
	}

	/** The context of the bundle that holds the class. */
	public BundleContextWrapper getBundleContext(Class<?> clazz) {
		Bundle bundle = FrameworkUtil.getBundle(clazz);
		return bundle == null ? null : bundleContexts.get(BundleContextWrapper.appCodeOf(bundle));
	}

	/** Whether the DB upgrade runs at start (runtime.properties enableDbUpgrade, default true). */
	public boolean isEnableDbUpgrade() {
		return Boolean.parseBoolean(PropertiesUtil.getRuntimeProperty("enableDbUpgrade", "true"));
	}

	/** True from the start (where the upgrade is enabled) until the upgrade says it is done. */
	public boolean isDbUpgrading() {
		if (dbUpgrading == null) {
			dbUpgrading = isEnableDbUpgrade();
		}
		return dbUpgrading;
	}

	public void setDbUpgrading(boolean dbUpgrading) {
		this.dbUpgrading = dbUpgrading;
	}

	public String getPlatformDbUpState() {
		if (platformDbUpState != null) {
			return platformDbUpState;
		}
		return !isEnableDbUpgrade() ? "stateless" : isDbUpgrading() ? "updating" : "success";
	}

	public boolean isZkLost() {
		return zkLost;
	}

	public void setZkLost(boolean zkLost) {
		this.zkLost = zkLost;
	}

	public License4Client getLicense() {
		return license;
	}

	public LoggingInfo getLogInfo() {
		LoggingInfo info = logInfo.get();
		return info == null ? new LoggingInfo() : info;
	}

	public void setLocalLogInfo(LoggingInfo info) {
		logInfo.set(info);
	}

	public String getUserCode() {
		LoggingInfo info = logInfo.get();
		return info == null ? null : info.getLoggingUserCode();
	}

	public IApplication getPlatformInfo() {
		return platformInfo != null ? platformInfo : AppContext.getInstance().getLocalAppInfo();
	}

	private volatile IApplication platformInfo;
	private volatile String platformDbUpState;
	private final Set<String> msgIds = ConcurrentHashMap.newKeySet();

	/** The platform application, as the container was told of it. */
	public void setPlatformInfo(IApplication platformInfo) {
		this.platformInfo = platformInfo;
	}

	/** The platform's upgrade state, as the container was told of it. */
	public void setPlatformDbUpState(String state) {
		this.platformDbUpState = state;
	}

	/** The ids of the messages this node sent (a node skips its own broadcasts). */
	public Set<String> getMsgIds() {
		return msgIds;
	}

	/** The function of the calling thread's request. */
	public void setMenuId(String menuId) {
		getServiceChain().setFunCode(menuId);
	}

	/** The calling thread's request. */
	public void setRequest(javax.servlet.http.HttpServletRequest request) {
		AppContext.getInstance().setRequest(request);
	}

	/** Forgets the calling thread's request, user and service chain. */
	public void removeThreadObject() {
		AppContext.getInstance().setRequest(null);
		logInfo.remove();
		serviceChain.remove();
	}

	/** The provider of a service id (an interface's full or simple name) in a map: this node's first. */
	private static ServiceMap find(Map<String, Set<ServiceMap>> maps, String serviceId) {
		Set<ServiceMap> set = maps.get(serviceId);
		if (set == null && serviceId != null && !serviceId.contains(".")) {
			for (Map.Entry<String, Set<ServiceMap>> e : maps.entrySet()) {
				if (e.getKey().endsWith("." + serviceId)) {
					set = e.getValue();
					break;
				}
			}
		}
		if (set == null || set.isEmpty()) {
			return null;
		}
		Node here = AppContext.getInstance().getCurrentNode();
		for (ServiceMap sm : set) {
			if (sm.getApp() != null && here.equals(sm.getApp().getNode())) {
				return sm;
			}
		}
		return set.iterator().next();
	}

	private static Map<String, ServiceMap> flat(Map<String, Set<ServiceMap>> maps) {
		Map<String, ServiceMap> all = new java.util.TreeMap<String, ServiceMap>();
		for (Set<ServiceMap> set : maps.values()) {
			for (ServiceMap sm : set) {
				all.put(sm.toStaticString(), sm);
			}
		}
		return all;
	}

	public ServiceMap getFullServiceMap(String serviceId) {
		return find(fullServiceMaps, serviceId);
	}

	public ServiceMap getServiceMap(String serviceId) {
		return find(serviceMaps, serviceId);
	}

	public ServiceMap getNewServiceMap(String serviceId) {
		return find(newServiceMaps, serviceId);
	}

	/** Every provider of a map, by its registry name. */
	public Map<String, ServiceMap> getFullServiceMap() {
		return flat(fullServiceMaps);
	}

	public Map<String, ServiceMap> getServiceMaps() {
		return flat(serviceMaps);
	}

	public Map<String, ServiceMap> getNewServiceMaps() {
		return flat(newServiceMaps);
	}

	/** Every provider of the cluster, by interface. */
	public Map<String, com.brabelor.framework.util.ConcurrentHashSet<ServiceMap>> getAllFullServiceMaps() {
		Map<String, com.brabelor.framework.util.ConcurrentHashSet<ServiceMap>> all = new java.util.TreeMap<String, com.brabelor.framework.util.ConcurrentHashSet<ServiceMap>>();
		for (Map.Entry<String, Set<ServiceMap>> e : fullServiceMaps.entrySet()) {
			com.brabelor.framework.util.ConcurrentHashSet<ServiceMap> set = new com.brabelor.framework.util.ConcurrentHashSet<ServiceMap>();
			set.addAll(e.getValue());
			all.put(e.getKey(), set);
		}
		return all;
	}

	private final Map<String, Set<ServiceMap>> fullServiceMaps = new ConcurrentHashMap<String, Set<ServiceMap>>();
	private final Map<String, Set<ServiceMap>> serviceMaps = new ConcurrentHashMap<String, Set<ServiceMap>>();
	private final Map<String, Set<ServiceMap>> newServiceMaps = new ConcurrentHashMap<String, Set<ServiceMap>>();
	private final Set<FastDeployConfig> deployConfigs = ConcurrentHashMap.newKeySet();
	private final Set<WebsiteInfo> websiteInfos = ConcurrentHashMap.newKeySet();

	private static void put(Map<String, Set<ServiceMap>> maps, ServiceMap sm) {
		maps.computeIfAbsent(sm.getServiceInfo().getInteface(), k -> ConcurrentHashMap.newKeySet()).add(sm);
	}

	private static void remove(Map<String, Set<ServiceMap>> maps, ServiceMap sm) {
		Set<ServiceMap> set = maps.get(sm.getServiceInfo().getInteface());
		if (set != null) {
			set.remove(sm);
		}
	}

	private final Map<String, String> showStates = new ConcurrentHashMap<String, String>();

	/** Whether a menu's data are shown unmasked ("true"), as set for it; null where nothing is set. */
	public String getShowStateByKey(String menuId) {
		return menuId == null ? null : showStates.get(menuId);
	}

	/** Every provider of the cluster, by interface. */
	public void addFullServiceMap(ServiceMap sm) {
		put(fullServiceMaps, sm);
	}

	public void removeFullServiceMap(ServiceMap sm) {
		remove(fullServiceMaps, sm);
	}

	/** The providers this node may call, by interface (the regular map). */
	public void addServiceMap(ServiceMap sm) {
		put(serviceMaps, sm);
	}

	public void removeServiceMap(ServiceMap sm) {
		remove(serviceMaps, sm);
	}

	/** The providers of the new map. */
	public void addNewServiceMap(ServiceMap sm) {
		put(newServiceMaps, sm);
	}

	public void removeNewServiceMap(ServiceMap sm) {
		remove(newServiceMaps, sm);
	}

	/** Drops every provider at that address. */
	public void removeRemoteService(String ip, String port) {
		Node node = new Node(ip, port);
		for (Map<String, Set<ServiceMap>> maps : Arrays.asList(fullServiceMaps, serviceMaps, newServiceMaps)) {
			for (Set<ServiceMap> set : maps.values()) {
				set.removeIf(sm -> sm.getApp() != null && node.equals(sm.getApp().getNode()));
			}
		}
	}

	public void addDeployConfig(FastDeployConfig config) {
		deployConfigs.remove(config);
		deployConfigs.add(config);
	}

	public void removeDeployConfig(FastDeployConfig config) {
		deployConfigs.remove(config);
	}

	public void addFullWebsiteInfo(WebsiteInfo info) {
		websiteInfos.remove(info);
		websiteInfos.add(info);
	}

	public void removeWebsiteInfo(WebsiteInfo info) {
		websiteInfos.remove(info);
	}

	/** The context of one application (app code). */
	public Context getAppContext(final String appCode) {
		return appContext(appCode);
	}

	/** The context of the application of the bundle that holds the class (its activator). */
	public Context getAppContext(Class<?> clazz) {
		Bundle bundle = FrameworkUtil.getBundle(clazz);
		return appContext(bundle == null ? null : BundleContextWrapper.appCodeOf(bundle));
	}

	private Context appContext(final String appCode) {
		return new Context() {
			public ListHeadDtl getListHeadMap(String menuId) {
				BundleContextWrapper bundle = appCode == null ? null : bundleContexts.get(appCode);
				return AppContext.getInstance().getListHeadMap(menuId, bundle == null ? null : bundle.getBundle());
			}

			public IApplication getLocalAppInfo() {
				synchronized (AppContext.getInstance().getApps()) {
					for (IApplication app : AppContext.getInstance().getApps()) {
						if (appCode != null && appCode.equals(app.getAppCode())) {
							return app;
						}
					}
				}
				return null;
			}

			public IApplication getPlatformInfo() {
				return AppContext.getInstance().getPlatformInfo();
			}

			public String getUserCode() {
				return YssContextFactory.this.getUserCode();
			}

			public LoggingInfo getLogInfo() {
				return YssContextFactory.this.getLogInfo();
			}

			public String getMenuId() {
				return YssContextFactory.this.getMenuId();
			}
		};
	}

	/** Whether a bundle of this node has that app code. */
	public boolean isContainsApp(String appCode) {
		return appCode != null && bundleContexts.containsKey(appCode);
	}

	/** This node's product lines (runtime.properties rpc.productLines, names separated by commas). */
	public java.util.List<com.brabelor.framework.api.distributed.ProductLine> getProductLines() {
		java.util.List<com.brabelor.framework.api.distributed.ProductLine> lines = new java.util.ArrayList<com.brabelor.framework.api.distributed.ProductLine>();
		for (String name : com.brabelor.framework.api.util.file.PropertiesUtil.getRuntimeProperty("rpc.productLines", "").split(",")) {
			if (!name.trim().isEmpty()) {
				lines.add(com.brabelor.framework.api.distributed.ProductLine.valueOf(name.trim()));
			}
		}
		return lines;
	}

	/** A task item an application registered on this node, by "<app code>_<task code>". */
	public void addTaskItem(String key, Object taskItem) {
		taskItems.put(key, taskItem);
	}

	/** Whether the application runs on other nodes only (its services are then called over HTTP). */
	public boolean isCluster(String appCode) {
		return getBundleContext(appCode) == null;
	}
}
