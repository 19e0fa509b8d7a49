/*
 * Starts the service-center support bundle. It publishes the node Registry, a proxy-registration
 * service and the ZooKeeper config-center registry as OSGi services. It then fetches the Registry
 * and ConfigCenterRegistry singletons through the service factory to attach listeners, and finally
 * registers the current node. Node and app subscriptions and node registration are skipped when
 * the restful config reports a shell. Config-center syncing is skipped unless ZooKeeper
 * registration is enabled.
 */
package com.brabelor.fast.servicecenter.support.activator;

import com.brabelor.fast.servicecenter.support.configCenter.ZooKeeperConfigCenterRegistry;
import com.brabelor.fast.servicecenter.support.configCenter.listener.DbLinkConfigListener;
import com.brabelor.fast.servicecenter.support.configCenter.listener.DbSettingConfigListener;
import com.brabelor.fast.servicecenter.support.configCenter.listener.LdapConfigListener;
import com.brabelor.fast.servicecenter.support.configCenter.listener.LogConfigListener;
import com.brabelor.fast.servicecenter.support.configCenter.listener.RuntimeConfigListener;
import com.brabelor.fast.servicecenter.support.proxy.service.impl.ProxyRegistImpl;
import com.brabelor.fast.servicecenter.support.registry.common.RegistryFactory;
import com.brabelor.fast.servicecenter.support.registry.common.ZkStateListenerImpl;
import com.brabelor.fast.servicecenter.support.registry.common.listener.AppNotifyListener;
import com.brabelor.fast.servicecenter.support.registry.common.listener.DeployConfigNotifyListener;
import com.brabelor.fast.servicecenter.support.registry.common.listener.NodeNotifyListener;
import com.brabelor.fast.servicecenter.support.registry.common.listener.PluginInfoNotifyListener;
import com.brabelor.fast.servicecenter.support.registry.common.listener.ServiceNotifyListener;
import com.brabelor.fast.servicecenter.support.registry.common.listener.WebsiteInfoNotifyListener;
import com.brabelor.fast.servicecenter.support.registry.zookeeper.AbstractZookeeperNodeRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.util.ZkPathUtils;
import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.distributed.configCenter.ConfigCenterListener;
import com.brabelor.framework.api.distributed.configCenter.ConfigCenterRegistry;
import com.brabelor.framework.api.distributed.configCenter.ConfigInfo;
import com.brabelor.framework.api.distributed.registry.Registry;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.proxy.service.IProxyRegist;
import com.brabelor.framework.api.restful.RestfulConfigServiceImpl;
import com.brabelor.framework.api.restful.config.MicroServiceConfig;
import com.brabelor.framework.api.service.YssServiceFactory;

import org.osgi.framework.BundleContext;

public class ServiceCenterSupportActivator extends BaseInternalApplicationActivator {
	private Logger logger = LogManager.getLogger(ServiceCenterSupportActivator.class);

	@Override
	public void start(BundleContext context) throws Exception {
		// The two publishing calls run before any step below fetches these services from the
		// service factory.
		registRegistry(context);
		registConfigCenterRegistry(context);
		subscribeConfgCenter(context);// 订阅配置中心
		registZookeeperStateListener();
		subscribeNode(context);// 订阅节点
		subscribeApp(context);// 订阅应用
		subscribeServices(context);// 订阅微服务
		subscribeInterfaceInfo();
		subscribeDeployConfig();
		subscribeWebsiteInfo();
		// Runs after every subscribe call, so all the listeners above are attached before the
		// current node is written to the registry.
		registNode(context);// 注册节点
		super.start(context);
	}

	private void subscribeConfgCenter(BundleContext context) {
		// 配置中心同样基于zookeeper，未启用zk注册时不订阅
		if (!RpcConstants.RPC_CONFIG.isRegisterToZk()) {
			return;
		}
		// The whole config-center root is watched once, and the per-file listeners added below are
		// looked up by their data path when an update arrives.
		ConfigCenterRegistry registry = YssServiceFactory.getInstance().getSingletonService(ConfigCenterRegistry.class);
		registry.doSubcribe(ZkPathUtils.getConfigCenterFullPath());
		// 本地配置文件与配置中心同步：先订阅变更，再注册本地内容
		ConfigCenterListener[] listeners = { new RuntimeConfigListener(), new DbLinkConfigListener(),
				new DbSettingConfigListener(), new LdapConfigListener(), new LogConfigListener() };
		for (ConfigCenterListener listener : listeners) {
			// Each listener owns one file under global/. For example, a listener whose file name
			// is app.properties subscribes to global/app.properties, which the registry keys as
			// <config-center root>/global/app.properties/data.
			String remotePath = "global/" + listener.getFileName();
			// Subscribing before regist matters: in REMOTE mode, doRegist pushes a differing
			// remote copy only to listeners already stored under the data path.
			registry.subscribe(remotePath, listener);
			byte[] localData = listener.loadLocalData();
			// With a null local copy nothing is registered, but the file stays watched for remote
			// updates.
			if (localData != null) {
				ConfigInfo info = new ConfigInfo();
				info.setFilePath(remotePath);
				registry.regist(info, localData);
			}
		}
	}

	private void subscribeWebCenter(BundleContext context) {
		ConfigCenterRegistry registry = YssServiceFactory.getInstance().getSingletonService(ConfigCenterRegistry.class);
		registry.doSubcribe(ZkPathUtils.getConfigCenterFullPath());
	}

	private void registConfigCenterRegistry(BundleContext context) {
		// Uses the static singleton, so the instance published here is the same object that every
		// getInstance caller receives.
		ConfigCenterRegistry registry = ZooKeeperConfigCenterRegistry.getInstance();
		context.registerService(ConfigCenterRegistry.class, registry, null);
	}

	private void registWebCenterRegistry(BundleContext context) {
		ConfigCenterRegistry registry = ZooKeeperConfigCenterRegistry.getInstance();
		context.registerService(ConfigCenterRegistry.class, registry, null);
	}

	private void subscribeServices(BundleContext context) {
		Registry registry = YssServiceFactory.getInstance().getSingletonService(Registry.class);
		registry.subscribe(RpcConstants.ROOT_SERVICE, new ServiceNotifyListener());
	}

	private void subscribeApp(BundleContext context) {
		// A new config object is read on each call, and shell instances do not watch application
		// entries.
		MicroServiceConfig restfulConfig = new RestfulConfigServiceImpl().getConfig();
		if (restfulConfig.isShell()) {
			return;
		}
		Registry registry = YssServiceFactory.getInstance().getSingletonService(Registry.class);
		registry.subscribe(RpcConstants.ROOT_APP, new AppNotifyListener());
	}

	private void subscribeNode(BundleContext context) {
		MicroServiceConfig restfulConfig = new RestfulConfigServiceImpl().getConfig();
		if (restfulConfig.isShell()) {
			return;
		}
		Registry registry = YssServiceFactory.getInstance().getSingletonService(Registry.class);
		registry.subscribe(RpcConstants.ROOT_NODE, new NodeNotifyListener());
	}

	private void registNode(BundleContext context) {
		MicroServiceConfig restfulConfig = new RestfulConfigServiceImpl().getConfig();
		if (restfulConfig.isShell()) {
			return;
		}
		Registry registry = YssServiceFactory.getInstance().getSingletonService(Registry.class);
		// The current node is written once per bundle start, and the registered node is echoed to
		// the log.
		registry.register(AppContext.getInstance().getCurrentNode());
		logger.log("成功注册节点!!! ------>" + AppContext.getInstance().getCurrentNode().toStaticString());
	}

	private void registRegistry(BundleContext context) {
		// RegistryFactory picks the concrete Registry type, and registZookeeperStateListener later
		// checks whether that type is ZooKeeper-based.
		Registry registry = RegistryFactory.getInstance().getRegistry();
		context.registerService(Registry.class, registry, null);
		IProxyRegist proxyRegistry = new ProxyRegistImpl();
		context.registerService(IProxyRegist.class, proxyRegistry, null);
	}

	private void registZookeeperStateListener() {
		Registry registry = YssServiceFactory.getInstance().getSingletonService(Registry.class);
		// Only ZooKeeper-backed registries get a session-state listener; any other Registry
		// implementation gets none.
		if (registry instanceof AbstractZookeeperNodeRegistry) {
			((AbstractZookeeperNodeRegistry) registry).addSessionStateListener(new ZkStateListenerImpl());
		}
	}

	/**
	 * Empty, so no management interface is registered by this bundle.
	 */
	protected void registerManageInterface(BundleContext context) {
	}

	protected void registerBundleOperInterface(BundleContext context) {
	}

	/**
	 * Empty, so nothing is undone on stop.
	 */
	protected void doStop(BundleContext context) {
	}

	private void subscribeInterfaceInfo() {
		Registry registry = YssServiceFactory.getInstance().getSingletonService(Registry.class);
		// Watches the plugin root in the same way the deploy and website roots are watched below,
		// each with its own notify listener.
		registry.subscribe(RpcConstants.ROOT_PLUGIN, new PluginInfoNotifyListener());
	}

	private void subscribeDeployConfig() {
		Registry registry = YssServiceFactory.getInstance().getSingletonService(Registry.class);
		registry.subscribe(RpcConstants.ROOT_DEPLOY, new DeployConfigNotifyListener());
	}

	private void subscribeWebsiteInfo() {
		Registry registry = YssServiceFactory.getInstance().getSingletonService(Registry.class);
		registry.subscribe(RpcConstants.ROOT_WEBSITE, new WebsiteInfoNotifyListener());
	}
}
