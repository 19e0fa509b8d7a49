/*
 * Publishes six kinds of entries in ZooKeeper through one lazily built client: nodes,
 * applications, services, plugin infos, deploy configs and website infos. Each registration
 * creates a persistent path and an ephemeral status path; nodes and applications also get a config
 * path unless their profile is DEV. Each subscription wraps a NotifyListener in a ChildListener,
 * caches it per entity and listener, and attaches it to the entity's persistent path so that child
 * changes are decoded and passed to the inherited notify. After a session loss, registerWhenLostZk
 * replays everything held in the inherited containers, then table infos and proxy infos.
 */
package com.brabelor.fast.servicecenter.support.registry.zookeeper;

import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.fast.db.upgrade.support.pojo.TableInfo;
import com.brabelor.fast.db.upgrade.support.zk.registry.TableInfoRegistry;
import com.brabelor.fast.servicecenter.support.registry.common.FailbackRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.ChildListener;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.ZookeeperClient;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.StateListener;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.util.ZkPathUtils;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.PluginInfo;
import com.brabelor.framework.api.distributed.Profile;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.distributed.registry.NotifyListener;
import com.brabelor.framework.api.distributed.website.WebsiteInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.proxy.ProxyInfo;
import com.brabelor.framework.api.proxy.service.IProxyRegist;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.collections.CollectionUtils;

@SuppressWarnings({"rawtypes","unchecked"})
public class AbstractZookeeperNodeRegistry extends FailbackRegistry {

	private static Logger logger = LogManager
			.getLogger(AbstractZookeeperNodeRegistry.class);

	// Volatile so the double-checked lazy creation in getZkClient never hands another thread a
	// partly built client.
	private volatile ZookeeperClient zkClient;

	// ZK节点Child监听的抽象
	// 外部的监听者若是相同的，则ZkListener只用建立一次
	private final ConcurrentMap<Node, ConcurrentMap<NotifyListener, ChildListener>> zkNodesListeners = new ConcurrentHashMap<Node, ConcurrentMap<NotifyListener, ChildListener>>();
	// These maps follow the same pattern as zkNodesListeners, one map per entity kind, so a
	// subscribe and the matching unsubscribe find the same ChildListener instance; this relies on
	// each key type's equals and hashCode.
	private final ConcurrentMap<Application, ConcurrentMap<NotifyListener, ChildListener>> zkAppsListeners = new ConcurrentHashMap<Application, ConcurrentMap<NotifyListener, ChildListener>>();
	private final ConcurrentMap<ServiceMap, ConcurrentMap<NotifyListener, ChildListener>> zkServicesListeners = new ConcurrentHashMap<ServiceMap, ConcurrentMap<NotifyListener, ChildListener>>();
	private final ConcurrentMap<PluginInfo, ConcurrentMap<NotifyListener, ChildListener>> zkPluginInfosListeners = new ConcurrentHashMap<PluginInfo, ConcurrentMap<NotifyListener, ChildListener>>();
	private final ConcurrentMap<FastDeployConfig, ConcurrentMap<NotifyListener, ChildListener>> zkDeployConfigListeners = new ConcurrentHashMap<FastDeployConfig, ConcurrentMap<NotifyListener, ChildListener>>();
	private final ConcurrentMap<WebsiteInfo, ConcurrentMap<NotifyListener, ChildListener>> zkWebsiteInfoListeners = new ConcurrentHashMap<WebsiteInfo, ConcurrentMap<NotifyListener, ChildListener>>();

	// Builds the client on first use with double-checked locking. The lock is the class object,
	// but the field belongs to the instance, so each registry object gets its own client.
	public ZookeeperClient getZkClient() {
		if (zkClient == null) {
			synchronized (AbstractZookeeperNodeRegistry.class) {
				if (zkClient == null) {
					zkClient = new CuratorZookeeperClient("服务管理中心",RpcConstants.RPC_CONFIG.getRegistryAddress());
				}
			}
		}
		return zkClient;
	}

	/**
	 * 节点注册
	 */
	@Override
	public boolean doRegister(Node node) {
		// 持久化永久节点
		String fullPath = ZkPathUtils.getNodeFullPath(node);
		// The false flag makes this path persistent; doSubscribe watches the children of this same
		// path.
		this.getZkClient().create(fullPath, false);

		// 自身节点状态，临时节点的注册
		String statusPath = ZkPathUtils.getNodeTempPath(node);
		// The true flag makes this status path ephemeral, with the node's temp data as payload, so
		// it disappears with the session and must be re-created by registerWhenLostZk.
		this.getZkClient().create(statusPath, node.toTempData(), true);

		// 配置节点，DEV模式，不注册
		if (node.getProfile() != Profile.DEV) {
			String configPath = ZkPathUtils.getNodeConfigPath(node);
			this.getZkClient().create(configPath, false);
			// create with no data only guarantees the path exists; update then overwrites its
			// whole content with the current config on every registration, unlike the application
			// branch, which merges.
			this.getZkClient().update(configPath, node.toConfig());
		} else {
			logger.debug("节点{}，处于DEV模式，不注册永久节点", node.toStaticString());
		}
		// Returns true on every path; a failure inside the client can only surface as an
		// exception.
		return true;
	}

	@Override
	public boolean doUnregister(Node node) {

		// 自身节点状态，临时节点的删除
		String statusPath = ZkPathUtils.getNodeTempPath(node);
		// Only the ephemeral status path is removed, so watchers of the persistent path see the
		// child disappear.
		this.getZkClient().delete(statusPath);

		// 自身的永久节点，不用删除
		return true;
	}

	// Detaches the cached ChildListener but leaves it in the cache, so a later subscribe with the
	// same NotifyListener reuses that instance. An unknown node or listener is a no-op that still
	// returns true.
	@Override
	protected boolean doUnsubscribe(Node node, NotifyListener listener) {
		ConcurrentMap<NotifyListener, ChildListener> listeners = zkNodesListeners
				.get(node);
		if (listeners != null) {
			ChildListener zkListener = listeners.get(listener);
			if (zkListener != null) {
				this.getZkClient().removeChildListener(
						ZkPathUtils.getNodeFullPath(node), zkListener);
			}
		}
		return true;
	}

	@Override
	public boolean doSubscribe(Node node, NotifyListener listener) {
		String fullPath = ZkPathUtils.getNodeFullPath(node);
		// 从缓存中取出，已经建立过的监听者
		ConcurrentMap<NotifyListener, ChildListener> listeners = zkNodesListeners
				.get(node);
		if (listeners == null) {
			// putIfAbsent followed by get means that when two threads subscribe to the same node
			// at once, both end up holding whichever map was stored first.
			zkNodesListeners.putIfAbsent(node,
					new ConcurrentHashMap<NotifyListener, ChildListener>());
			listeners = zkNodesListeners.get(node);
		}
		// 如果缓存不存在，则重新建立一个ZkListener
		ChildListener zkListener = listeners.get(listener);
		if (zkListener == null) {
			// The get at the next step picks up the winning instance, so repeated subscriptions
			// with one NotifyListener share a single ChildListener.
			listeners.putIfAbsent(listener, new ChildListener() {

				@Override
				public void childChanged(ChildEvent event) {
					// The event path is decoded before delivery, so listeners receive readable
					// paths. The captured node and listener route the event to the inherited
					// notify.
					event.setPath(ZkPathUtils.decode(event.getPath()));
					AbstractZookeeperNodeRegistry.this.notify(node, listener, event);
				}

			});
			zkListener = listeners.get(listener);
		}
		// This runs on every subscribe, including when the ChildListener came from the cache.
		this.getZkClient().addChildListener(fullPath, zkListener);
		return true;
	}

	public List<Node> queryAllNodes() {
		return null;
	}

	public List<Node> query(Node node) {

		return null;
	}

	public List<Application> queryAllApps() {
		return null;
	}

	public List<Application> query(Application app) {
		return null;
	}

	// Static, so the count is shared across all instances. It counts every doRegister(Application)
	// call, including replays after a session loss, and appears only in the debug log.
	private static volatile AtomicInteger appCount = new AtomicInteger(0);

	@Override
	protected boolean doRegister(Application app) {
		// 持久化永久节点
		String fullPath = ZkPathUtils.getAppFullPath(app);
		logger.debug("开始注册应用上级节点{},路径为：{}", app.toStaticString(), fullPath);
		this.getZkClient().create(fullPath, false);

		// 自身节点状态，临时节点的注册
		String statusPath = ZkPathUtils.getAppTempPath(app);
		logger.debug("开始注册应用临时节点{},路径为：{}", app.toStaticString(), statusPath);
		this.getZkClient().create(statusPath, app.toTempData(), true);

		// 物理节点，DEV模式，不注册
		if (app.getProfile() != Profile.DEV) {
			String configPath = ZkPathUtils.getAppConfigPath(app);
			logger.debug("开始注册应用物理节点{},路径为：{}", app.toStaticString(), configPath);
			this.getZkClient().create(configPath, false);
			/**
			 * 物理节点已有信息时，只更新startTime
			 */
			if ("".equalsIgnoreCase(this.getZkClient().getData(configPath,"utf-8"))) {
				this.getZkClient().update(configPath, app.toConfig());
			} else {
				String dataOld = this.getZkClient()
						.getData(configPath, "utf-8");
				Map<String, Object> objJson = JsonUtil.toMap(dataOld,
						Object.class);
				// put adds startTime if it is absent and overwrites it if present; every other key
				// in the stored JSON is written back unchanged.
				objJson.put("startTime", app.getStartTime());
				this.getZkClient().update(configPath, JsonUtil.toString(objJson));
			}
		} else {
			logger.debug("应用{}的模式为DEV，不注册永久节点", app.toStaticString());
		}

		logger.debug("结束注册应用{}，数量{}", app.toStaticString(), appCount.incrementAndGet());

		return true;
	}

	@Override
	protected boolean doUnregister(Application app) {
		String statusPath = ZkPathUtils.getAppTempPath(app);
		this.getZkClient().delete(statusPath);
		return true;
	}

	@Override
	protected boolean doUnsubscribe(Application app, NotifyListener listener) {
		ConcurrentMap<NotifyListener, ChildListener> listeners = zkAppsListeners
				.get(app);
		if (listeners != null) {
			ChildListener zkListener = listeners.get(listener);
			if (zkListener != null) {
				this.getZkClient().removeChildListener(
						ZkPathUtils.getAppFullPath(app), zkListener);
			}
		}
		return true;
	}

	@Override
	protected boolean doSubscribe(Application app, NotifyListener listener) {
		String fullPath = ZkPathUtils.getAppFullPath(app);
		// 从缓存中取出，已经建立过的监听者
		ConcurrentMap<NotifyListener, ChildListener> listeners = zkAppsListeners
				.get(app);
		if (listeners == null) {
			zkAppsListeners.putIfAbsent(app,
					new ConcurrentHashMap<NotifyListener, ChildListener>());
			listeners = zkAppsListeners.get(app);
		}
		// 如果缓存不存在，则重新建立一个ZkListener
		ChildListener zkListener = listeners.get(listener);
		if (zkListener == null) {
			listeners.putIfAbsent(listener, new ChildListener() {

				@Override
				public void childChanged(ChildEvent event) {
					event.setPath(ZkPathUtils.decode(event.getPath()));
					AbstractZookeeperNodeRegistry.this.notify(app, listener, event);
				}

			});
			zkListener = listeners.get(listener);
		}
		this.getZkClient().addChildListener(fullPath, zkListener);
		return true;
	}

	public List<ServiceMap> query(ServiceMap service) {
		return null;
	}

	/**
	 * 注册服务
	 */
	@Override
	protected boolean doRegister(ServiceMap service) {
		// 持久化节点,不管是DEV、DIS，都注册。
		String fullPath = ZkPathUtils.getServiceFullPath(service);
		// Unlike nodes and applications, services have no DEV check and no config path.
		this.getZkClient().create(fullPath, false);
		String statusPath = ZkPathUtils.getServiceTempPath(service);
		this.getZkClient()
				.create(statusPath, service.getTempData(), true);
		return true;
	}

	@Override
	protected boolean doUnregister(ServiceMap service) {
		String statusPath = ZkPathUtils.getServiceTempPath(service);
		this.getZkClient().delete(statusPath);
		return true;
	}

	@Override
	protected boolean doSubscribe(ServiceMap service, NotifyListener listener) {
		String fullPath = ZkPathUtils.getServiceFullPath(service);
		// 从缓存中取出，已经建立过的监听者
		ConcurrentMap<NotifyListener, ChildListener> listeners = zkServicesListeners
				.get(service);
		if (listeners == null) {
			zkServicesListeners.putIfAbsent(service,
					new ConcurrentHashMap<NotifyListener, ChildListener>());
			listeners = zkServicesListeners.get(service);
		}
		// 如果缓存不存在，则重新建立一个ZkListener
		ChildListener zkListener = listeners.get(listener);
		if (zkListener == null) {
			listeners.putIfAbsent(listener, new ChildListener() {

				@Override
				public void childChanged(ChildEvent event) {
					event.setPath(ZkPathUtils.decode(event.getPath()));
					AbstractZookeeperNodeRegistry.this.notify(service, listener, event);
				}

			});
			zkListener = listeners.get(listener);
		}
		this.getZkClient().addChildListener(fullPath, zkListener);
		return true;
	}

	@Override
	protected boolean doUnsubscribe(ServiceMap service, NotifyListener listener) {
		ConcurrentMap<NotifyListener, ChildListener> listeners = zkServicesListeners
				.get(service);
		if (listeners != null) {
			ChildListener zkListener = listeners.get(listener);
			if (zkListener != null) {
				this.getZkClient().removeChildListener(
						ZkPathUtils.getServiceFullPath(service), zkListener);
			}
		}
		return true;
	}

	public List<ServiceMap> queryAllServiceMaps() {
		return null;
	}

	// Hands the listener to the client, creating the client first if no other call has done so
	// yet.
	public void addSessionStateListener(StateListener listener) {
		this.getZkClient().addStateListener(listener);
	}

	@Override
	protected boolean doRegister(PluginInfo pluginInfo) {
		// 持久化节点,不管是DEV、DIS，都注册。
		String fullPath = ZkPathUtils.getPluginInfoFullPath(pluginInfo);
		this.getZkClient().create(fullPath, false);

		// 自身节点状态，临时节点的注册
		String statusPath = ZkPathUtils.getPluginInfoTempPath(pluginInfo);
		// The plugin status path is created without a payload, unlike the status paths of nodes,
		// applications, services and websites.
		this.getZkClient().create(statusPath, true);
		return true;
	}

	@Override
	protected boolean doUnregister(PluginInfo pluginInfo) {
		String statusPath = ZkPathUtils.getPluginInfoTempPath(pluginInfo);
		this.getZkClient().delete(statusPath);
		return true;
	}

	@Override
	protected boolean doSubscribe(PluginInfo pluginInfo, NotifyListener listener) {
		String fullPath = ZkPathUtils.getPluginInfoFullPath(pluginInfo);
		// 从缓存中取出，已经建立过的监听者
		ConcurrentMap<NotifyListener, ChildListener> listeners = zkPluginInfosListeners
				.get(pluginInfo);
		if (listeners == null) {
			zkPluginInfosListeners.putIfAbsent(pluginInfo,
					new ConcurrentHashMap<NotifyListener, ChildListener>());
			listeners = zkPluginInfosListeners.get(pluginInfo);
		}
		// 如果缓存不存在，则重新建立一个ZkListener
		ChildListener zkListener = listeners.get(listener);
		if (zkListener == null) {
			listeners.putIfAbsent(listener, new ChildListener() {

				@Override
				public void childChanged(ChildEvent event) {
					event.setPath(ZkPathUtils.decode(event.getPath()));
					AbstractZookeeperNodeRegistry.this.notify(pluginInfo, listener, event);
				}

			});
			zkListener = listeners.get(listener);
		}
		this.getZkClient().addChildListener(fullPath, zkListener);
		return true;
	}

	@Override
	protected boolean doUnsubscribe(PluginInfo pluginInfo,
			NotifyListener listener) {
		ConcurrentMap<NotifyListener, ChildListener> listeners = zkPluginInfosListeners
				.get(pluginInfo);
		if (listeners != null) {
			ChildListener zkListener = listeners.get(listener);
			if (zkListener != null) {
				this.getZkClient().removeChildListener(
						ZkPathUtils.getPluginInfoFullPath(pluginInfo),
						zkListener);
			}
		}
		return true;
	}

	public List<PluginInfo> queryAllPluginInfos() {
		return null;
	}

	public List<PluginInfo> query(PluginInfo node) {
		return null;
	}

	public List<FastDeployConfig> queryAllDeployInfos() {
		return null;
	}

	public List<FastDeployConfig> query(FastDeployConfig node) {
		return null;
	}

	@Override
	protected boolean doRegister(FastDeployConfig config) {
		// 持久化节点,不管是DEV、DIS，都注册。
		String fullPath = ZkPathUtils.getDeployConfigFullPath(config);
		this.getZkClient().create(fullPath, false);

		// 自身节点状态，临时节点的注册
		String statusPath = ZkPathUtils.getDeployConfigTempPath(config);
		// Like plugin infos, the deploy-config status path carries no payload.
		this.getZkClient().create(statusPath, true);
		return true;
	}

	@Override
	protected boolean doUnregister(FastDeployConfig config) {
		String statusPath = ZkPathUtils.getDeployConfigTempPath(config);
		this.getZkClient().delete(statusPath);
		return true;
	}

	@Override
	protected boolean doSubscribe(FastDeployConfig config, NotifyListener listener) {
		String fullPath = ZkPathUtils.getDeployConfigFullPath(config);
		// 从缓存中取出，已经建立过的监听者
		ConcurrentMap<NotifyListener, ChildListener> listeners = zkDeployConfigListeners
				.get(config);
		if (listeners == null) {
			zkDeployConfigListeners.putIfAbsent(config,
					new ConcurrentHashMap<NotifyListener, ChildListener>());
			listeners = zkDeployConfigListeners.get(config);
		}
		// 如果缓存不存在，则重新建立一个ZkListener
		ChildListener zkListener = listeners.get(listener);
		if (zkListener == null) {
			listeners.putIfAbsent(listener, new ChildListener() {

				@Override
				public void childChanged(ChildEvent event) {
					event.setPath(ZkPathUtils.decode(event.getPath()));
					AbstractZookeeperNodeRegistry.this.notify(config, listener, event);
				}

			});
			zkListener = listeners.get(listener);
		}
		this.getZkClient().addChildListener(fullPath, zkListener);
		return true;
	}

	@Override
	protected boolean doUnsubscribe(FastDeployConfig config,
			NotifyListener listener) {
		ConcurrentMap<NotifyListener, ChildListener> listeners = zkDeployConfigListeners
				.get(config);
		if (listeners != null) {
			ChildListener zkListener = listeners.get(listener);
			if (zkListener != null) {
				this.getZkClient().removeChildListener(
						ZkPathUtils.getDeployConfigFullPath(config), zkListener);
			}
		}
		return true;
	}

	public List<WebsiteInfo> queryAllWebSiteInfos() {
		return null;
	}

	public List<WebsiteInfo> query(WebsiteInfo node) {
		return null;
	}

	@Override
	protected boolean doRegister(WebsiteInfo websiteInfo) {
		// 持久化节点,不管是DEV、DIS，都注册。
		String fullPath = ZkPathUtils.getWebsiteInfoFullPath(websiteInfo);
		this.getZkClient().create(fullPath, false);

		// 自身节点状态，临时节点的注册
		String statusPath = ZkPathUtils.getWebsiteInfoTempPath(websiteInfo);
		// The website's temp data becomes the payload of the ephemeral status path, as it does for
		// services.
		this.getZkClient()
				.create(statusPath, websiteInfo.getTempData(), true);
		return true;
	}

	@Override
	protected boolean doUnregister(WebsiteInfo websiteInfo) {
		String statusPath = ZkPathUtils.getWebsiteInfoTempPath(websiteInfo);
		this.getZkClient().delete(statusPath);
		return true;
	}

	@Override
	protected boolean doSubscribe(WebsiteInfo websiteInfo,
			NotifyListener listener) {
		String fullPath = ZkPathUtils.getWebsiteInfoFullPath(websiteInfo);
		// 从缓存中取出，已经建立过的监听者
		ConcurrentMap<NotifyListener, ChildListener> listeners = zkWebsiteInfoListeners
				.get(websiteInfo);
		if (listeners == null) {
			zkWebsiteInfoListeners.putIfAbsent(websiteInfo,
					new ConcurrentHashMap<NotifyListener, ChildListener>());
			listeners = zkWebsiteInfoListeners.get(websiteInfo);
		}
		// 如果缓存不存在，则重新建立一个ZkListener
		ChildListener zkListener = listeners.get(listener);
		if (zkListener == null) {
			listeners.putIfAbsent(listener, new ChildListener() {

				@Override
				public void childChanged(ChildEvent event) {
					event.setPath(ZkPathUtils.decode(event.getPath()));
					AbstractZookeeperNodeRegistry.this.notify(websiteInfo, listener, event);
				}

			});
			zkListener = listeners.get(listener);
		}
		this.getZkClient().addChildListener(fullPath, zkListener);
		return true;
	}

	@Override
	protected boolean doUnsubscribe(WebsiteInfo websiteInfo,
			NotifyListener listener) {
		ConcurrentMap<NotifyListener, ChildListener> listeners = zkWebsiteInfoListeners
				.get(websiteInfo);
		if (listeners != null) {
			ChildListener zkListener = listeners.get(listener);
			if (zkListener != null) {
				this.getZkClient().removeChildListener(
						ZkPathUtils.getWebsiteInfoFullPath(websiteInfo),
						zkListener);
			}
		}
		return true;
	}

	@Override
	public void registerWhenLostZk() {
		logger.info("开始重新注册节点");
		if (CollectionUtils.isNotEmpty(nodeContainer.getRegisterInfo())) {
			// getRegisterInfo is called a second time here, and the loop iterates the set from
			// this second call.
			Set<Node> nodes = nodeContainer.getRegisterInfo();
			for (Node node : nodes) {
				this.register(node);
			}
		}
		logger.info("结束重新注册节点");

		logger.info("开始重新注册应用");
		if (CollectionUtils.isNotEmpty(appContainer.getRegisterInfo())) {
			Set<Application> apps = appContainer.getRegisterInfo();
			for (Application app : apps) {
				this.register(app);
			}
		}
		logger.info("结束重新注册应用");

		logger.info("开始重新注册服务");
		if (CollectionUtils.isNotEmpty(serviceContainer.getRegisterInfo())) {
			Set<ServiceMap> services = serviceContainer.getRegisterInfo();
			for (ServiceMap service : services) {
				this.register(service);
			}
		}
		logger.info("结束重新注册服务");

		logger.info("开始重新注册pluginInfo");
		if (CollectionUtils.isNotEmpty(pluginInfoContainer.getRegisterInfo())) {
			Set<PluginInfo> plugins = pluginInfoContainer.getRegisterInfo();
			for (PluginInfo plugin : plugins) {
				this.register(plugin);
			}
		}
		logger.info("结束注册pluginInfo");

		logger.info("开始重新注册统一部署配置信息");
		if (CollectionUtils.isNotEmpty(deployConfigContainer.getRegisterInfo())) {
			Set<FastDeployConfig> configs = deployConfigContainer
					.getRegisterInfo();
			for (FastDeployConfig config : configs) {
				this.register(config);
			}
		}
		logger.info("结束重新注册统一部署配置信息");

		logger.info("开始重新注册web站点信息");
		if (CollectionUtils.isNotEmpty(websiteContainer.getRegisterInfo())) {
			Set<WebsiteInfo> websites = websiteContainer.getRegisterInfo();
			for (WebsiteInfo website : websites) {
				this.register(website);
			}
		}
		logger.info("结束重新注册web站点信息");
		
		// A null from the factory means no such service is available, and the table-info replay is
		// skipped. The replay goes through that service's own registry method, not through this
		// class.
		TableInfoRegistry tableinfoSvr = YssServiceFactory.getInstance().getSingletonService(TableInfoRegistry.class);
		if(tableinfoSvr != null){
			logger.info("开始重新注册tableinfo");
    		if (CollectionUtils.isNotEmpty(tableinfoSvr.getLocalRegisterInfo())) {
    			Set<TableInfo> tableInfos = tableinfoSvr.getLocalRegisterInfo();
    			for(TableInfo tableInfo : tableInfos){
    				tableinfoSvr.registry(tableInfo);
    			}
    		}
    		logger.info("结束重新注册tableinfo");
		}
		
		// Handled like table infos: a missing service skips the block, and each stored ProxyInfo
		// is re-registered through registProxy.
		IProxyRegist proxyInfoSvr = YssServiceFactory.getInstance().getSingletonService(IProxyRegist.class);
		if(proxyInfoSvr != null){
			logger.info("开始重新注册proxyInfo");
    		if (CollectionUtils.isNotEmpty(proxyInfoSvr.getLocalProxyInfo())) {
    			Set<ProxyInfo> proxyInfos = proxyInfoSvr.getLocalProxyInfo();
    			for(ProxyInfo proxyInfo : proxyInfos){
    				proxyInfoSvr.registProxy(proxyInfo);
    			}
    		}
    		logger.info("结束重新注册proxyInfo");
		}
		
	} // end registerWhenLostZk

}
