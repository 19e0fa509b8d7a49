/*
 * Keeps an in-memory registry of apps, nodes, services, plugins, deploy configs and websites, each
 * held in its own ContentContainer. Register, unregister, subscribe and unsubscribe delegate to
 * the matching container and return its result. Services, plugins and websites are also indexed by
 * a key: app code, plugin type and website code. Those index sets are created lazily with get,
 * then putIfAbsent, then get again, so callers that race end up sharing a single set. Nodes, apps
 * and deploy configs have no index.
 */
package com.brabelor.fast.servicecenter.support.registry.common;

import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.PluginInfo;
import com.brabelor.framework.api.distributed.registry.NotifyListener;
import com.brabelor.framework.api.distributed.registry.Registry;
import com.brabelor.framework.api.distributed.website.WebsiteInfo;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.util.ConcurrentHashSet;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public abstract class AbstractRegistry implements Registry {

	//注册了的App
	protected ContentContainer<Application> appContainer = new ContentContainer<>();
	//注册了的节点
	protected ContentContainer<Node> nodeContainer = new ContentContainer<>();
	//注册了的服务
	protected ContentContainer<ServiceMap> serviceContainer = new ContentContainer<>();
	// 注册了的App下的所有服务
	protected ConcurrentMap<String, ConcurrentHashSet<ServiceMap>> serviceInApp = new ConcurrentHashMap<>();
	//注册的插件
	protected ContentContainer<PluginInfo> pluginInfoContainer = new ContentContainer<>();
	// 注册插件类型的节点
	protected ConcurrentMap<String, ConcurrentHashSet<PluginInfo>> pluginInfoInType = new ConcurrentHashMap<>();
	//注册的服务器
	protected ContentContainer<FastDeployConfig> deployConfigContainer = new ContentContainer<>();
	//注册的页面
	protected ContentContainer<WebsiteInfo> websiteContainer = new ContentContainer<>();
	// 注册App下的页面信息
	protected ConcurrentMap<String, ConcurrentHashSet<WebsiteInfo>> websiteInfos = new ConcurrentHashMap<>();

	@Override
	public boolean register(Node node) {
		return nodeContainer.register(node);
	}

	public boolean unregister(Node node) {
		return nodeContainer.unregister(node);
	}

	@Override
	public boolean subscribe(Node node, NotifyListener listener) {
		return nodeContainer.subscribe(node, listener);
	}

	public boolean unsubscribe(Node node, NotifyListener listener) {
		return nodeContainer.unsubscribe(node, listener);
	}

	public boolean register(Application app) {
		return appContainer.register(app);
	}

	public boolean unregister(Application app) {
		return appContainer.unregister(app);
	}

	@Override
	public boolean subscribe(Application app, NotifyListener listener) {
		return appContainer.subscribe(app, listener);
	}

	public boolean unsubscribe(Application app, NotifyListener listener) {
		return appContainer.unsubscribe(app, listener);
	}

	/**
	 * Looks up the set indexed under the app's code and unregisters each service in it from
	 * serviceContainer. The index set itself is left as it is. The method returns true whether or
	 * not the app had any services.
	 */
	public boolean unregisterServiceInApp(Application app) {
		ConcurrentHashSet<ServiceMap> services = serviceInApp.get(app.getAppCode());
		if (services != null) {
			Iterator<ServiceMap> iterator = services.iterator();
			while (iterator.hasNext()) {
				ServiceMap serviceMap = iterator.next();
				unregister(serviceMap);
			}
		} else {
			return true;
		}
		return true;
	}

	/**
	 * Both the service and its getApp() must be non-null. A null service fails here with an
	 * exception, instead of the false that the container would return.
	 */
	public boolean register(ServiceMap service) {
		// 将该服务纳入到APP的服务中
		ConcurrentHashSet<ServiceMap> services = serviceInApp.get(service.getApp().getAppCode());
		if(services == null){
			// Re-reading after putIfAbsent picks up whichever set won a concurrent insert, so no
			// service is added to a set that was discarded.
			serviceInApp.putIfAbsent(service.getApp().getAppCode(),new ConcurrentHashSet<ServiceMap>());
			services = serviceInApp.get(service.getApp().getAppCode());
		}
		// The service goes into the app index before the container; the return value reflects only
		// the container.
		services.add(service);
		return serviceContainer.register(service);
	}

	/**
	 * Unlike the plugin and website versions, this does not touch serviceInApp, so the service
	 * stays listed under its app.
	 */
	public boolean unregister(ServiceMap service) {
		return serviceContainer.unregister(service);
	}

	@Override
	public boolean subscribe(ServiceMap service, NotifyListener listener) {
		return serviceContainer.subscribe(service, listener);
	}

	public boolean unsubscribe(ServiceMap service, NotifyListener listener) {
		return serviceContainer.unsubscribe(service, listener);
	}

	/**
	 * Plugins are indexed by getType(), with the same lazy set creation as services.
	 */
	public boolean register(PluginInfo pluginInfo) {
		ConcurrentHashSet<PluginInfo> infos = pluginInfoInType.get(pluginInfo.getType());
		if(infos == null){
			pluginInfoInType.putIfAbsent(pluginInfo.getType(),new ConcurrentHashSet<PluginInfo>());
			infos = pluginInfoInType.get(pluginInfo.getType());
		}
		infos.add(pluginInfo);
		return pluginInfoContainer.register(pluginInfo);
	}

	public boolean unregister(PluginInfo pluginInfo) {
		// The set is removed from only when the type is already present; sets left empty stay in
		// the map.
		if(pluginInfoInType.containsKey(pluginInfo.getType())){
			pluginInfoInType.get(pluginInfo.getType()).remove(pluginInfo);
		}
		return pluginInfoContainer.unregister(pluginInfo);
	}

	@Override
	public boolean subscribe(PluginInfo pluginInfo, NotifyListener listener) {
		return pluginInfoContainer.subscribe(pluginInfo, listener);
	}

	public boolean unsubscribe(PluginInfo pluginInfo, NotifyListener listener) {
		return pluginInfoContainer.unsubscribe(pluginInfo, listener);
	}

	public boolean register(FastDeployConfig config) {
		return deployConfigContainer.register(config);
	}

	public boolean unregister(FastDeployConfig config) {
		return deployConfigContainer.unregister(config);
	}

	@Override
	public boolean subscribe(FastDeployConfig config, NotifyListener listener) {
		return deployConfigContainer.subscribe(config, listener);
	}

	public boolean unsubscribe(FastDeployConfig config, NotifyListener listener) {
		return deployConfigContainer.unsubscribe(config, listener);
	}

	/**
	 * The index key is getCode(). ConcurrentHashMap rejects null keys, so a website without a code
	 * throws here before reaching the container.
	 */
	public boolean register(WebsiteInfo websiteInfo) {
		ConcurrentHashSet<WebsiteInfo> set = websiteInfos.get(websiteInfo.getCode());
		if(set == null){
			websiteInfos.putIfAbsent(websiteInfo.getCode(), new ConcurrentHashSet<WebsiteInfo>());
			set = websiteInfos.get(websiteInfo.getCode());
		}
		set.add(websiteInfo);
		return websiteContainer.register(websiteInfo);
	}

	public boolean unregister(WebsiteInfo websiteInfo) {
		// 与register一致，按code查找
		if(websiteInfo.getCode() != null && websiteInfos.containsKey(websiteInfo.getCode())){
			websiteInfos.get(websiteInfo.getCode()).remove(websiteInfo);
		}
		return websiteContainer.unregister(websiteInfo);
	}

	@Override
	public boolean subscribe(WebsiteInfo websiteInfo, NotifyListener listener) {
		return websiteContainer.subscribe(websiteInfo, listener);
	}

	public boolean unsubscribe(WebsiteInfo websiteInfo, NotifyListener listener) {
		return websiteContainer.unsubscribe(websiteInfo, listener);
	}
}
