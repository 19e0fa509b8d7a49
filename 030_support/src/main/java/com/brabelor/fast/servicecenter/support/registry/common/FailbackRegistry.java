/*
 * Wraps registry operations (registering, unregistering, subscribing, unsubscribing and listener
 * notification) across six item kinds so that an exception from a subclass's do* hook is logged
 * and parked in a per-kind container instead of reaching the caller. Each public call first runs
 * the parent's version, then clears stale pending entries for the same item, then attempts the
 * real work. A daemon thread started in the constructor periodically hands each container to a
 * retry helper, so the containers are shared between caller threads and that thread. Subclasses
 * supply only the abstract do* hooks that perform the actual work.
 */
package com.brabelor.fast.servicecenter.support.registry.common;

import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.PluginInfo;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.distributed.registry.NotifyListener;
import com.brabelor.framework.api.distributed.website.WebsiteInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceMap;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Only an exception thrown by a do* hook causes an entry to be queued; a false return from a hook
 * is passed back as is and is never queued.
 */
public abstract class FailbackRegistry extends AbstractRegistry {

	/**
	 * The logger is created for FailbackRegistry itself, so subclass messages written through it
	 * appear under this class's name.
	 */
	protected final Logger logger = LogManager.getLogger(FailbackRegistry.class);

	/**
	 * Each item kind has its own container holding the items, listeners and events whose
	 * operations failed; the retry pass receives these containers along with this registry.
	 */
	private FailbackContainer<Application> appFailbackContainer = new FailbackContainer<>();

	private FailbackContainer<Node> nodeFailbackContainer = new FailbackContainer<>();

	private FailbackContainer<ServiceMap> serviceFailbackContainer = new FailbackContainer<>();

	private FailbackContainer<PluginInfo> pluginInfoFailbackContainer = new FailbackContainer<>();

	private FailbackContainer<FastDeployConfig> deployConfigFailbackContainer = new FailbackContainer<>();

	private FailbackContainer<WebsiteInfo> webSiteInfoFailbackContainer = new FailbackContainer<>();

	/**
	 * The retry period is read from the global RPC config once, here, and captured by the
	 * schedule, so a later change to the config does not alter an existing instance.
	 */
	public FailbackRegistry() {
		// 按重试周期（毫秒）定时重试失败的注册、订阅与通知
		long retryPeriod = RpcConstants.RPC_CONFIG.getRetry();
		// A period of zero or less starts no thread; failures are still recorded in the
		// containers, but nothing in this class retries them.
		if (retryPeriod > 0) {
			// One thread means retry passes never overlap each other, and marking it daemon keeps
			// it from holding the JVM open at shutdown.
			ScheduledExecutorService retryExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
				Thread thread = new Thread(r, "YSS-REGISTRY-RETRY");
				thread.setDaemon(true);
				return thread;
			});
			// The delay is fixed: with a period of 5000, the first pass runs 5000 ms after
			// construction and each later pass starts 5000 ms after the previous one ends, so a
			// slow pass pushes the next one back instead of stacking up.
			retryExecutor.scheduleWithFixedDelay(() -> {
				// The catch is needed because a task under scheduleWithFixedDelay that throws has
				// all later runs suppressed, so one bad pass would otherwise end retrying for
				// good.
				try {
					retry();
				} catch (Throwable t) {
					logger.warn("注册中心失败重试出错", t);
				}
			}, retryPeriod, retryPeriod, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Kinds are processed in the fixed order application, node, service, plugin info, deploy
	 * config, website, with a new helper for each kind on every pass; an exception from one kind
	 * skips the remaining kinds until the next pass.
	 */
	protected void retry() {
		new FailbackRetryUtils<Application>().retry(this, appFailbackContainer);
		new FailbackRetryUtils<Node>().retry(this, nodeFailbackContainer);
		new FailbackRetryUtils<ServiceMap>().retry(this, serviceFailbackContainer);
		new FailbackRetryUtils<PluginInfo>().retry(this, pluginInfoFailbackContainer);
		new FailbackRetryUtils<FastDeployConfig>().retry(this, deployConfigFailbackContainer);
		new FailbackRetryUtils<WebsiteInfo>().retry(this, webSiteInfoFailbackContainer);
	}

	/**
	 * The parent runs first, then any earlier failed subscription for the same node and listener
	 * is dropped so a retry cannot duplicate this fresh attempt; the hook's result is returned, or
	 * false once the failure has been queued.
	 */
	@Override
	public boolean subscribe(Node node, NotifyListener listener) {
		super.subscribe(node, listener);
		nodeFailbackContainer.removeFailedSubscribed(node, listener);
		try {
			return doSubscribe(node, listener);
		} catch (Exception e) {
			logger.log("订阅节点失败" + node, e);
			nodeFailbackContainer.addFailedSubscribed(node, listener);
		}
		return false;
	}

	/**
	 * Both the pending register and the pending unregister entries are cleared so the newest
	 * intent wins: an earlier failed unregister of this node will not be retried later and undo
	 * this registration.
	 */
	@Override
	public boolean register(Node node) {
		super.register(node);
		nodeFailbackContainer.removeFailedRegistered(node);
		nodeFailbackContainer.removeFailedUnregistered(node);
		try {
			return doRegister(node);
		} catch (Exception e) {
			logger.log("注册节点失败" + node, e);
			nodeFailbackContainer.addFailedRegistered(node);
		}
		return false;
	}

	/**
	 * Same flow as register(Node), using the service container.
	 */
	@Override
	public boolean register(ServiceMap service) {
		super.register(service);
		serviceFailbackContainer.removeFailedRegistered(service);
		serviceFailbackContainer.removeFailedUnregistered(service);
		try {
			return doRegister(service);
		} catch (Exception e) {
			logger.log("注册节点失败" + service, e);
			serviceFailbackContainer.addFailedRegistered(service);
		}
		return false;
	}

	/**
	 * Returns true only when doUnregister completes without throwing, and false once a failure is
	 * queued; the hook's own boolean is ignored.
	 */
	@Override
	public boolean unregister(ServiceMap service) {
		super.unregister(service);
		serviceFailbackContainer.removeFailedRegistered(service);
		serviceFailbackContainer.removeFailedUnregistered(service);
		try {
			doUnregister(service);
			return true;
		} catch (Exception e) {
			logger.log("取消注册节点失败" + service, e);
			serviceFailbackContainer.addFailedUnregistered(service);
		}
		return false;
	}

	/**
	 * Only a pending failed subscription is cleared first, so a retry will not resubscribe what
	 * the caller is dropping; the result is true whether or not the attempt was queued.
	 */
	@Override
	public boolean unsubscribe(ServiceMap service, NotifyListener listener) {
		super.unsubscribe(service, listener);
		serviceFailbackContainer.removeFailedSubscribed(service, listener);
		try {
			doUnsubscribe(service, listener);
		} catch (Exception e) {
			logger.log("取消订阅服务失败" + service, e);
			serviceFailbackContainer.addFailedUnsubscribed(service, listener);
		}
		return true;
	}

	/**
	 * Same flow as subscribe(Node): the stale failed subscription is cleared, the hook's result is
	 * returned, and on an exception the subscription is queued and false is returned.
	 */
	@Override
	public boolean subscribe(ServiceMap service, NotifyListener listener) {
		super.subscribe(service, listener);
		serviceFailbackContainer.removeFailedSubscribed(service, listener);
		try {
			return doSubscribe(service, listener);
		} catch (Exception e) {
			logger.log("订阅节点失败" + service, e);
			serviceFailbackContainer.addFailedSubscribed(service, listener);
		}
		return false;
	}

	/**
	 * Clears both pending entries for this application before the attempt, so a queued unregister
	 * cannot override this newer registration.
	 */
	@Override
	public boolean register(Application app) {
		super.register(app);
		appFailbackContainer.removeFailedRegistered(app);
		appFailbackContainer.removeFailedUnregistered(app);
		try {
			return doRegister(app);
		} catch (Exception e) {
			logger.log("注册应用失败" + app, e);
			appFailbackContainer.addFailedRegistered(app);
		}
		return false;
	}

	/**
	 * Returns true even when the attempt threw and was queued, so the caller cannot tell success
	 * from deferral by the result.
	 */
	@Override
	public boolean unregister(Application app) {
		super.unregister(app);
		appFailbackContainer.removeFailedRegistered(app);
		appFailbackContainer.removeFailedUnregistered(app);
		try {
			doUnregister(app);
		} catch (Exception e) {
			logger.log("取消注册节点失败" + app, e);
			appFailbackContainer.addFailedUnregistered(app);
		}
		return true;
	}

	/**
	 * A failed unsubscribe is queued without being logged, and the method returns true in either
	 * case.
	 */
	@Override
	public boolean unsubscribe(Application app, NotifyListener listener) {
		super.unsubscribe(app, listener);
		appFailbackContainer.removeFailedSubscribed(app, listener);
		try {
			doUnsubscribe(app, listener);
		} catch (Exception e) {
			appFailbackContainer.addFailedUnsubscribed(app, listener);
		}
		return true;
	}

	/**
	 * Same flow as subscribe(Node), using the application container.
	 */
	@Override
	public boolean subscribe(Application app, NotifyListener listener) {
		super.subscribe(app, listener);
		appFailbackContainer.removeFailedSubscribed(app, listener);
		try {
			return doSubscribe(app, listener);
		} catch (Exception e) {
			logger.log("订阅节点失败" + app, e);
			appFailbackContainer.addFailedSubscribed(app, listener);
		}
		return false;
	}

	/**
	 * Null arguments throw IllegalArgumentException to the caller and are never queued. Only an
	 * Exception from the listener is caught; the item, listener and event are then stored together
	 * for the retry pass, and an Error propagates.
	 */
	protected void notify(ServiceMap serviceMap, NotifyListener listener, ChildEvent event) {
		if (serviceMap == null) {
			throw new IllegalArgumentException("notify node == null");
		}
		if (listener == null) {
			throw new IllegalArgumentException("notify listener == null");
		}
		try {
			listener.notify(event);
		} catch (Exception t) {
			serviceFailbackContainer.addFailedNotified(serviceMap, listener, event);
			logger.log("Failed to notify for subscribe " + serviceMap + ", waiting for retry, cause: " + t.getMessage(),
					t);
		}
	}

	/**
	 * Same checks and queuing as the service overload, storing the failed event in the application
	 * container.
	 */
	protected void notify(Application app, NotifyListener listener, ChildEvent event) {
		if (app == null) {
			throw new IllegalArgumentException("notify node == null");
		}
		if (listener == null) {
			throw new IllegalArgumentException("notify listener == null");
		}
		try {
			listener.notify(event);
		} catch (Exception t) {
			appFailbackContainer.addFailedNotified(app, listener, event);
			logger.log("Failed to notify for subscribe " + app + ", waiting for retry, cause: " + t.getMessage(), t);
		}
	}

	/**
	 * Same checks and queuing as the service overload, storing the failed event in the node
	 * container.
	 */
	protected void notify(Node node, NotifyListener listener, ChildEvent event) {
		if (node == null) {
			throw new IllegalArgumentException("notify node == null");
		}
		if (listener == null) {
			throw new IllegalArgumentException("notify listener == null");
		}
		try {
			listener.notify(event);
		} catch (Exception t) {
			nodeFailbackContainer.addFailedNotified(node, listener, event);
			logger.log("Failed to notify for subscribe " + node + ", waiting for retry, cause: " + t.getMessage(), t);
		}
	}

	/**
	 * Same flow as the other subscribe overloads, using the plugin info container.
	 */
	@Override
	public boolean subscribe(PluginInfo pluginInfo, NotifyListener listener) {
		super.subscribe(pluginInfo, listener);
		pluginInfoFailbackContainer.removeFailedSubscribed(pluginInfo, listener);
		try {
			return doSubscribe(pluginInfo, listener);
		} catch (Exception e) {
			logger.log("订阅接口信息失败：" + pluginInfo, e);
			pluginInfoFailbackContainer.addFailedSubscribed(pluginInfo, listener);
		}
		return false;
	}

	/**
	 * A failed unsubscribe is queued without logging; returns true either way.
	 */
	@Override
	public boolean unsubscribe(PluginInfo pluginInfo, NotifyListener listener) {
		super.unsubscribe(pluginInfo, listener);
		pluginInfoFailbackContainer.removeFailedSubscribed(pluginInfo, listener);
		try {
			doUnsubscribe(pluginInfo, listener);
		} catch (Exception e) {
			pluginInfoFailbackContainer.addFailedUnsubscribed(pluginInfo, listener);
		}
		return true;
	}

	/**
	 * Clears both pending entries for this plugin info first, so a stale queued unregister cannot
	 * undo this registration.
	 */
	@Override
	public boolean register(PluginInfo ifInfo) {
		super.register(ifInfo);
		pluginInfoFailbackContainer.removeFailedRegistered(ifInfo);
		pluginInfoFailbackContainer.removeFailedUnregistered(ifInfo);
		try {
			return doRegister(ifInfo);
		} catch (Exception e) {
			logger.log(new StringBuilder("注册接口信息失败").append(ifInfo).toString(), e);
			pluginInfoFailbackContainer.addFailedRegistered(ifInfo);
		}
		return false;
	}

	/**
	 * Returns true even if the attempt threw and was queued for retry.
	 */
	@Override
	public boolean unregister(PluginInfo pluginInfo) {
		super.unregister(pluginInfo);
		pluginInfoFailbackContainer.removeFailedRegistered(pluginInfo);
		pluginInfoFailbackContainer.removeFailedUnregistered(pluginInfo);
		try {
			doUnregister(pluginInfo);
		} catch (Exception e) {
			logger.log("取消注册接口信息失败" + pluginInfo, e);
			pluginInfoFailbackContainer.addFailedUnregistered(pluginInfo);
		}
		return true;
	}

	/**
	 * Null arguments throw to the caller; an Exception from the listener queues the event in the
	 * plugin info container.
	 */
	protected void notify(PluginInfo pluginInfo, NotifyListener listener, ChildEvent event) {
		if (pluginInfo == null) {
			throw new IllegalArgumentException("notify ifInfo is null");
		}
		if (listener == null) {
			throw new IllegalArgumentException("notify listener is null");
		}
		try {
			listener.notify(event);
		} catch (Exception e) {
			pluginInfoFailbackContainer.addFailedNotified(pluginInfo, listener, event);
			logger.log("Failed to notify for subscribe " + pluginInfo + ", wating for retry, cause: " + e.getMessage(),
					e);
		}
	}

	/**
	 * Same flow as the other subscribe overloads, using the deploy config container.
	 */
	@Override
	public boolean subscribe(FastDeployConfig config, NotifyListener listener) {
		super.subscribe(config, listener);
		deployConfigFailbackContainer.removeFailedSubscribed(config, listener);
		try {
			return doSubscribe(config, listener);
		} catch (Exception e) {
			logger.log("订阅接口信息失败：" + config, e);
			deployConfigFailbackContainer.addFailedSubscribed(config, listener);
		}
		return false;
	}

	/**
	 * A failed unsubscribe is queued without logging; returns true either way.
	 */
	@Override
	public boolean unsubscribe(FastDeployConfig config, NotifyListener listener) {
		super.unsubscribe(config, listener);
		deployConfigFailbackContainer.removeFailedSubscribed(config, listener);
		try {
			doUnsubscribe(config, listener);
		} catch (Exception e) {
			deployConfigFailbackContainer.addFailedUnsubscribed(config, listener);
		}
		return true;
	}

	/**
	 * Clears both pending entries for this deploy config so the latest request is the one retried.
	 */
	@Override
	public boolean register(FastDeployConfig config) {
		super.register(config);
		deployConfigFailbackContainer.removeFailedRegistered(config);
		deployConfigFailbackContainer.removeFailedUnregistered(config);
		try {
			return doRegister(config);
		} catch (Exception e) {
			logger.log(new StringBuilder("注册接口信息失败").append(config).toString(), e);
			deployConfigFailbackContainer.addFailedRegistered(config);
		}
		return false;
	}

	/**
	 * Returns true even if the attempt threw and was queued for retry.
	 */
	@Override
	public boolean unregister(FastDeployConfig config) {
		super.unregister(config);
		deployConfigFailbackContainer.removeFailedRegistered(config);
		deployConfigFailbackContainer.removeFailedUnregistered(config);
		try {
			doUnregister(config);
		} catch (Exception e) {
			logger.log("取消注册部署配置失败" + config, e);
			deployConfigFailbackContainer.addFailedUnregistered(config);
		}
		return true;
	}

	/**
	 * Null arguments throw to the caller; an Exception from the listener queues the event in the
	 * deploy config container.
	 */
	protected void notify(FastDeployConfig config, NotifyListener listener, ChildEvent event) {
		if (config == null) {
			throw new IllegalArgumentException("notify ifInfo is null");
		}
		if (listener == null) {
			throw new IllegalArgumentException("notify listener is null");
		}
		try {
			listener.notify(event);
		} catch (Exception e) {
			deployConfigFailbackContainer.addFailedNotified(config, listener, event);
			logger.log("Failed to notify for subscribe " + config + ", wating for retry, cause: " + e.getMessage(), e);
		}
	}

	/**
	 * Hooks that do the real work. Throwing is what queues a retry. For register and subscribe
	 * their boolean goes back to the caller, while for unregister and unsubscribe it is discarded.
	 */
	protected abstract boolean doRegister(Node node);

	protected abstract boolean doUnregister(Node node);

	protected abstract boolean doSubscribe(Node node, NotifyListener listener);

	protected abstract boolean doUnsubscribe(Node node, NotifyListener listener);

	protected abstract boolean doRegister(Application app);

	protected abstract boolean doUnregister(Application app);

	protected abstract boolean doSubscribe(Application app, NotifyListener listener);

	protected abstract boolean doUnsubscribe(Application app, NotifyListener listener);

	protected abstract boolean doRegister(ServiceMap service);

	protected abstract boolean doUnregister(ServiceMap service);

	protected abstract boolean doSubscribe(ServiceMap service, NotifyListener listener);

	protected abstract boolean doUnsubscribe(ServiceMap service, NotifyListener listener);

	protected abstract boolean doRegister(PluginInfo pluginInfo);

	protected abstract boolean doUnregister(PluginInfo pluginInfo);

	protected abstract boolean doSubscribe(PluginInfo pluginInfo, NotifyListener listener);

	protected abstract boolean doUnsubscribe(PluginInfo pluginInfo, NotifyListener listener);

	protected abstract boolean doRegister(FastDeployConfig config);

	protected abstract boolean doUnregister(FastDeployConfig config);

	protected abstract boolean doSubscribe(FastDeployConfig config, NotifyListener listener);

	protected abstract boolean doUnsubscribe(FastDeployConfig config, NotifyListener listener);

	/**
	 * Same flow as the other subscribe overloads, using the website container.
	 */
	@Override
	public boolean subscribe(WebsiteInfo websiteInfo, NotifyListener listener) {
		super.subscribe(websiteInfo, listener);
		webSiteInfoFailbackContainer.removeFailedSubscribed(websiteInfo, listener);
		try {
			return doSubscribe(websiteInfo, listener);
		} catch (Exception e) {
			logger.log("订阅web站点信息失败：" + websiteInfo, e);
			webSiteInfoFailbackContainer.addFailedSubscribed(websiteInfo, listener);
		}
		return false;
	}

	/**
	 * Clears only the pending failed subscription before trying; a failure is logged and queued,
	 * and the result is true either way.
	 */
	@Override
	public boolean unsubscribe(WebsiteInfo websiteInfo, NotifyListener listener) {
		super.unsubscribe(websiteInfo, listener);
		webSiteInfoFailbackContainer.removeFailedSubscribed(websiteInfo, listener);
		try {
			doUnsubscribe(websiteInfo, listener);
		} catch (Exception e) {
			logger.log("取消订阅web站点信息失败：" + websiteInfo, e);
			webSiteInfoFailbackContainer.addFailedUnsubscribed(websiteInfo, listener);
		}
		return true;
	}

	/**
	 * Clears both pending entries for this website info so a stale queued unregister cannot undo
	 * this registration.
	 */
	@Override
	public boolean register(WebsiteInfo websiteInfo) {
		super.register(websiteInfo);
		webSiteInfoFailbackContainer.removeFailedRegistered(websiteInfo);
		webSiteInfoFailbackContainer.removeFailedUnregistered(websiteInfo);
		try {
			return doRegister(websiteInfo);
		} catch (Exception e) {
			logger.log("注册web站点信息失败" + websiteInfo, e);
			webSiteInfoFailbackContainer.addFailedRegistered(websiteInfo);
		}
		return false;
	}

	/**
	 * Returns true even if the attempt threw and was queued for retry.
	 */
	@Override
	public boolean unregister(WebsiteInfo websiteInfo) {
		super.unregister(websiteInfo);
		webSiteInfoFailbackContainer.removeFailedRegistered(websiteInfo);
		webSiteInfoFailbackContainer.removeFailedUnregistered(websiteInfo);
		try {
			doUnregister(websiteInfo);
		} catch (Exception e) {
			logger.log("取消注册web站点信息失败" + websiteInfo, e);
			webSiteInfoFailbackContainer.addFailedUnregistered(websiteInfo);
		}
		return true;
	}

	/**
	 * Null arguments throw to the caller; an Exception from the listener queues the event in the
	 * website container.
	 */
	protected void notify(WebsiteInfo websiteInfo, NotifyListener listener, ChildEvent event) {
		if (websiteInfo == null) {
			throw new IllegalArgumentException("notify ifInfo is null");
		}
		if (listener == null) {
			throw new IllegalArgumentException("notify listener is null");
		}
		try {
			listener.notify(event);
		} catch (Exception e) {
			webSiteInfoFailbackContainer.addFailedNotified(websiteInfo, listener, event);
			logger.log("Failed to notify for subscribe " + websiteInfo + ", wating for retry, cause: " + e.getMessage(),
					e);
		}
	}

	/**
	 * Website hooks follow the same contract as the other do* hooks: an exception triggers
	 * queuing, and only the register and subscribe results reach the caller.
	 */
	protected abstract boolean doRegister(WebsiteInfo websiteInfo);

	protected abstract boolean doUnregister(WebsiteInfo websiteInfo);

	protected abstract boolean doSubscribe(WebsiteInfo websiteInfo, NotifyListener listener);

	protected abstract boolean doUnsubscribe(WebsiteInfo websiteInfo, NotifyListener listener);
}
