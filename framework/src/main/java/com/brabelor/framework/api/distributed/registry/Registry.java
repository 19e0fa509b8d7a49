/*
 * Each kind of entry gets the same calls: register and unregister an entry, subscribe a listener
 * to its changes, and query either all entries of the kind or those matching a given one.
 * Application, PluginInfo, FastDeployConfig and WebsiteInfo also have unsubscribe; Node and
 * ServiceMap do not.
 */
package com.brabelor.framework.api.distributed.registry;

import java.util.List;

import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.PluginInfo;
import com.brabelor.framework.api.distributed.website.WebsiteInfo;
import com.brabelor.framework.api.service.ServiceMap;

/** The cluster registry: nodes, applications, services, plug-ins, deploy configs and web aliases. */
public interface Registry {

	/**
	 * The overloads are told apart only by argument type, so passing a bare null needs a cast to
	 * pick one.
	 */
	boolean register(Node node);

	boolean unregister(Node node);

	boolean subscribe(Node node, NotifyListener listener);

	List<Node> queryAllNodes();

	/**
	 * Takes an entry of the kind to narrow the query, such as one of the empty root entries in
	 * RpcConstants.
	 */
	List<Node> query(Node node);

	boolean register(Application app);

	boolean unregister(Application app);

	boolean subscribe(Application app, NotifyListener listener);

	boolean unsubscribe(Application app, NotifyListener listener);

	List<Application> queryAllApps();

	List<Application> query(Application app);

	boolean register(ServiceMap serviceMap);

	boolean unregister(ServiceMap serviceMap);

	boolean subscribe(ServiceMap serviceMap, NotifyListener listener);

	List<ServiceMap> queryAllServiceMaps();

	List<ServiceMap> query(ServiceMap serviceMap);

	boolean register(PluginInfo info);

	boolean unregister(PluginInfo info);

	boolean subscribe(PluginInfo info, NotifyListener listener);

	boolean unsubscribe(PluginInfo info, NotifyListener listener);

	List<PluginInfo> queryAllPluginInfos();

	List<PluginInfo> query(PluginInfo info);

	boolean register(FastDeployConfig config);

	boolean unregister(FastDeployConfig config);

	boolean subscribe(FastDeployConfig config, NotifyListener listener);

	boolean unsubscribe(FastDeployConfig config, NotifyListener listener);

	List<FastDeployConfig> queryAllDeployInfos();

	List<FastDeployConfig> query(FastDeployConfig config);

	boolean register(WebsiteInfo info);

	boolean unregister(WebsiteInfo info);

	boolean subscribe(WebsiteInfo info, NotifyListener listener);

	boolean unsubscribe(WebsiteInfo info, NotifyListener listener);

	List<WebsiteInfo> queryAllWebSiteInfos();

	List<WebsiteInfo> query(WebsiteInfo info);

	void registerWhenLostZk();

	/**
	 * Separate from unregister(Application), which takes the application's own entry rather than
	 * its services.
	 */
	boolean unregisterServiceInApp(Application app);
}
