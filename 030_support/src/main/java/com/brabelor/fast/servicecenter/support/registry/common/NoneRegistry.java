/*
 * Implements Registry as a no-op singleton: every register, unregister, subscribe and unsubscribe
 * method returns false without doing anything, every query method returns null rather than an
 * empty list, and registerWhenLostZk has an empty body. RegistryFactory returns it when
 * registration to ZooKeeper is turned off in the RPC config, so callers of the Registry interface
 * keep working without a ZooKeeper connection but must handle null query results.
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

import java.util.List;

public class NoneRegistry implements Registry{
	
	/**
	 * Created eagerly when the class loads, so getInstance always returns this one object and
	 * needs no locking.
	 */
	private static NoneRegistry instance = new NoneRegistry();
	
	/**
	 * Private so that getInstance is the only way to obtain the registry.
	 */
	private NoneRegistry(){}
	
	public static NoneRegistry getInstance() {
		return instance;
	}
	
	@Override
	public boolean register(Node node) {
		return false;
	}

	@Override
	public boolean unregister(Node node) {
		return false;
	}

	@Override
	public boolean subscribe(Node node, NotifyListener listener) {
		return false;
	}

	@Override
	public List<Node> queryAllNodes() {
		// Null here stands for no data; callers have to test for null before iterating any query
		// result from this class.
		return null;
	}

	@Override
	public List<Node> query(Node node) {
		return null;
	}

	@Override
	public boolean register(Application app) {
		return false;
	}

	@Override
	public boolean unregister(Application app) {
		return false;
	}

	@Override
	public boolean subscribe(Application app, NotifyListener listener) {
		return false;
	}

	@Override
	public boolean unsubscribe(Application app,NotifyListener listener) {
		return false;
	}

	@Override
	public List<Application> queryAllApps() {
		return null;
	}

	@Override
	public List<Application> query(Application app) {
		return null;
	}

	@Override
	public boolean register(ServiceMap service) {
		return false;
	}

	@Override
	public boolean unregister(ServiceMap service) {
		return false;
	}

	@Override
	public boolean subscribe(ServiceMap service,NotifyListener listener) {
		return false;
	}

	@Override
	public List<ServiceMap> queryAllServiceMaps() {
		return null;
	}

	@Override
	public List<ServiceMap> query(ServiceMap service) {
		return null;
	}

	/**
	 * Nothing is re-registered, since this class keeps no nodes, apps or services to restore after
	 * a ZooKeeper loss.
	 */
	@Override
	public void registerWhenLostZk() {
		
	}

	/**
	 * Returns false, as every write method here does, because no service is ever held in an app.
	 */
	@Override
	public boolean unregisterServiceInApp(Application app) {
		return false;
	}

	@Override
	public boolean register(PluginInfo pluginInfo) {
		return false;
	}

	@Override
	public boolean unregister(PluginInfo pluginInfo) {
		return false;
	}

	@Override
	public boolean subscribe(PluginInfo pluginInfo, NotifyListener listener) {
		return false;
	}

	@Override
	public List<PluginInfo> queryAllPluginInfos() {
		return null;
	}

	@Override
	public List<PluginInfo> query(PluginInfo pluginInfo) {
		return null;
	}

	@Override
	public boolean unsubscribe(PluginInfo pluginInfo, NotifyListener listener) {
		return false;
	}

	@Override
	public boolean register(FastDeployConfig node) {
		return false;
	}

	@Override
	public boolean unregister(FastDeployConfig node) {
		return false;
	}

	@Override
	public boolean subscribe(FastDeployConfig node, NotifyListener listener) {
		return false;
	}

	@Override
	public boolean unsubscribe(FastDeployConfig node, NotifyListener listener) {
		return false;
	}

	@Override
	public List<FastDeployConfig> queryAllDeployInfos() {
		return null;
	}

	@Override
	public List<FastDeployConfig> query(FastDeployConfig node) {
		return null;
	}
	


	@Override
	public boolean register(WebsiteInfo appUrl) {
		return false;
	}

	@Override
	public boolean unregister(WebsiteInfo appUrl) {
		return false;
	}

	@Override
	public boolean subscribe(WebsiteInfo appUrl,
			NotifyListener listener) {
		return false;
	}

	@Override
	public boolean unsubscribe(WebsiteInfo appUrl,
			NotifyListener listener) {
		return false;
	}

	@Override
	public List<WebsiteInfo> queryAllWebSiteInfos() {
		return null;
	}

	@Override
	public List<WebsiteInfo> query(WebsiteInfo appUrl) {
		return null;
	}
}
