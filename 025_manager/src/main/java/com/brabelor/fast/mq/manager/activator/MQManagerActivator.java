/*
 * Runs the message-queue manager inside an OSGi container by filling in the hooks of the base
 * activator. afterStart starts the queue parts in a fixed order, then reads mqconfig.xml from
 * every active bundle. It then keeps reacting to bundle events through a synchronous listener, so
 * config loading and client shutdown happen within the bundle state change itself. doStop takes
 * down the parts that hold threads and ports, using the same startFastMq flag that decided whether
 * they were started.
 */
package com.brabelor.fast.mq.manager.activator;

import com.brabelor.fast.mq.check.MqSpaceCheckExecutor;
import com.brabelor.fast.mq.common.FastMqConfig;
import com.brabelor.fast.mq.manager.db.upgrade.FastMQDbUpgrade;
import com.brabelor.fast.mq.manager.start.MQManagerMain;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.startup.FastMqBrokerStartUp;
import com.brabelor.fast.mq.startup.FastMqNamesrvStartUp;
import com.brabelor.fast.mq.support.manager.start.config.MQManagerConfig;
import com.brabelor.fast.webplus.support.activator.BaseWebPlusActivator;
import com.brabelor.framework.api.msgcenter.IMQClientManagerService;
import com.brabelor.framework.api.service.YssServiceFactory;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.SynchronousBundleListener;

/**
 * Bundle activator for this module; start runs only the base class start logic. After the DB
 * upgrade the start thread registers the services below, creates the management tables, starts
 * the embedded name server and broker (mq.xml startFastMq=1), the message centre and the disk
 * check, then loads every bundle's mqconfig.xml; a stopping bundle's MQ clients are shut down.
 * Stopping this bundle ends the disk check, the broker and the name server.
 */
public class MQManagerActivator extends BaseWebPlusActivator {

	/** interface → implementation of the services this bundle serves through YssServiceFactory. */
	private static final String[][] SERVICES = {
		{ "com.brabelor.fast.mq.support.manager.start.service.IMQManagerService", "com.brabelor.fast.mq.manager.start.service.MQManagerServiceImpl" },
		{ "com.brabelor.fast.mq.support.manager.start.service.IMQManagerConfService", "com.brabelor.fast.mq.manager.start.service.MQManagerConfServiceImpl" },
		{ "com.brabelor.fast.mq.support.manager.subscribe.service.IBrokerService", "com.brabelor.fast.mq.manager.subscribe.service.impl.BrokerServiceImpl" },
		{ "com.brabelor.fast.mq.support.manager.cache.ITopicConfigCacheService", "com.brabelor.fast.mq.manager.cache.service.impl.TopicConfigCacheServiceImpl" },
		{ "com.brabelor.fast.mq.support.manager.presist.IPresistMsgService", "com.brabelor.fast.mq.manager.presist.service.impl.PresistMsgServiceImpl" },
		{ "com.brabelor.fast.mq.support.check.IMqSpaceCheckService", "com.brabelor.fast.mq.check.MqSpaceCheckServiceImpl" },
		{ "com.brabelor.fast.mq.manager.presist.service.ICommitLogService", "com.brabelor.fast.mq.manager.presist.service.impl.CommitLogServiceImpl" },
		{ "com.brabelor.fast.mq.manager.presist.service.IOffsetService", "com.brabelor.fast.mq.manager.presist.service.impl.OffsetServiceImpl" },
		{ "com.brabelor.fast.mq.manager.presist.service.IOffsetRetryService", "com.brabelor.fast.mq.manager.presist.service.impl.OffsetRetryServiceImpl" },
		{ "com.brabelor.fast.mq.manager.presist.service.ILogOnlineOfflineService", "com.brabelor.fast.mq.manager.presist.service.impl.LogOnlineOfflineServiceImpl" },
		{ "com.brabelor.fast.mq.manager.presist.service.ILogPublisherService", "com.brabelor.fast.mq.manager.presist.service.impl.LogPublisherServiceImpl" },
		{ "com.brabelor.fast.mq.manager.presist.service.ILogSubscriberService", "com.brabelor.fast.mq.manager.presist.service.impl.LogSubscriberServiceImpl" },
		{ "com.brabelor.fast.mq.manager.presist.service.IMinOffsetService", "com.brabelor.fast.mq.manager.presist.service.impl.MinOffsetServiceImpl" },
		{ "com.brabelor.fast.mq.manager.cache.service.IPublisherService", "com.brabelor.fast.mq.manager.cache.service.impl.PublisherServiceImpl" },
		{ "com.brabelor.fast.mq.manager.cache.service.ISubscriberService", "com.brabelor.fast.mq.manager.cache.service.impl.SubscriberServiceImpl" },
		{ "com.brabelor.fast.mq.manager.cache.service.ISystemPublishMsgTypeService", "com.brabelor.fast.mq.manager.cache.service.impl.SystemPublishMsgTypeServiceImpl" },
		{ "com.brabelor.fast.mq.manager.cache.service.ISystemSubscribeMsgTypeService", "com.brabelor.fast.mq.manager.cache.service.impl.SystemSubscribeMsgTypeServiceImpl" },
		{ "com.brabelor.fast.mq.manager.cache.service.IUserPublishMsgTypeService", "com.brabelor.fast.mq.manager.cache.service.impl.UserPublishMsgTypeServiceImpl" },
		{ "com.brabelor.fast.mq.manager.cache.service.IUserSubscribeMsgTypeService", "com.brabelor.fast.mq.manager.cache.service.impl.UserSubscribeMsgTypeServiceImpl" },
		{ "com.brabelor.fast.mq.manager.cache.service.IMsgTypePresistService", "com.brabelor.fast.mq.manager.cache.service.impl.MsgTypePresistServiceImpl" },
		{ "com.brabelor.fast.mq.manager.service.ISysCfgPublishService", "com.brabelor.fast.mq.manager.service.impl.SysCfgPublishServiceImpl" },
		{ "com.brabelor.fast.mq.manager.service.ISysCfgSubscribeService", "com.brabelor.fast.mq.manager.service.impl.SysCfgSubscribeServiceImpl" },
		{ "com.brabelor.fast.mq.manager.service.IUserCfgPublishService", "com.brabelor.fast.mq.manager.service.impl.UserCfgPublishServiceImpl" },
		{ "com.brabelor.fast.mq.manager.service.IUserCfgSubscribeService", "com.brabelor.fast.mq.manager.service.impl.UserCfgSubscribeServiceImpl" },
		{ "com.brabelor.fast.mq.manager.service.ISearchMsgPublishService", "com.brabelor.fast.mq.manager.service.impl.SearchMsgPublishServiceImpl" },
		{ "com.brabelor.fast.mq.manager.service.ISearchMsgSubscribeService", "com.brabelor.fast.mq.manager.service.impl.SearchMsgSubscribeServiceImpl" },
		{ "com.brabelor.fast.mq.manager.service.ISearchOOLService", "com.brabelor.fast.mq.manager.service.impl.SearchOOLServiceImpl" } };

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/** Ends what afterStart started, so that a new start can take the ports again. */
	@Override
	protected void doStop(BundleContext context) {
		// The disk check is stopped whatever the startFastMq flag says, because startMq schedules
		// it in every case.
		MqSpaceCheckExecutor.getinstance().shutDown();
		// Uses the same flag test as startMq, so the broker and name server are shut down only
		// when they were started. The broker goes first, the reverse of the start order.
		if (FastMqConfig.isStartFastMq()) {
			FastMqBrokerStartUp.shutdownBroker();
			FastMqNamesrvStartUp.shutdownNamesrv();
		}
	}

	/**
	 * Synchronized on this activator instance. The base services are registered first, then every
	 * SERVICES pair in array order.
	 */
	@Override
	protected synchronized void registerService(BundleContext context) throws Exception {
		super.registerService(context);
		for (String[] s : SERVICES) {
			// s[0] is the interface name and s[1] the implementation class, tagged with this
			// activator's class name. Serving a new service needs only a new row in SERVICES.
			YssServiceFactory.getInstance().registLocalService(s[0], s[1], null, null, loadServiceToNewMap, getClass().getName());
		}
	}

	@Override
	protected void afterStart(BundleContext context) {
		// startMq runs before any mqconfig.xml is read, so every bundle config load comes after
		// the DB upgrade and the message centre config load.
		startMq();
		// mqconfig.xml of the bundles already started, then of each bundle that starts later.
		for (Bundle b : context.getBundles()) {
			// Only ACTIVE bundles are read here; a bundle that reaches STARTED later is handled by
			// the listener below.
			if (b.getState() == Bundle.ACTIVE) {
				loadMqConfig(b);
			}
		}
		// Because the listener is synchronous, its callbacks run as part of the bundle's own state
		// change rather than being delivered later.
		context.addBundleListener(new SynchronousBundleListener() {
			@Override
			public void bundleChanged(BundleEvent event) {
				if (event.getType() == BundleEvent.STARTED) {
					// loadMqConfig is reached only for ACTIVE bundles or on STARTED, states in
					// which the OSGi getBundleContext call returns a context rather than null.
					loadMqConfig(event.getBundle());
				} else if (event.getType() == BundleEvent.STOPPING) {
					// On STOPPING the bundle is still running, so the MQ clients registered under
					// its symbolic name are shut down before it goes away.
					YssServiceFactory.getInstance().createService(IMQClientManagerService.class)
							.shutdownAll(event.getBundle().getSymbolicName());
				}
			}
		});
		// The base afterStart runs last, after the MQ parts are up and the listener is registered.
		super.afterStart(context);
	}

	/** Management tables, then the embedded name server and broker, the message centre and the disk check. */
	private static void startMq() {
		// The DB upgrade comes first and the message centre config is loaded next, before either
		// server or the message centre is started.
		FastMQDbUpgrade.getInstance().start();
		MQManagerMain.getInstance().loadMsgCenterConfig();
		if (FastMqConfig.isStartFastMq()) {
			// Both are started on their own threads, so startMq does not wait for them; the name
			// server is requested before the broker.
			FastMqNamesrvStartUp.startNamesrvThread();
			FastMqBrokerStartUp.startBrokerThread();
		}
		// The message centre itself starts only when Variables says it is used, while its config
		// above is loaded either way.
		if (Variables.getUseMsgCenter()) {
			MQManagerMain.getInstance().start();
		}
		MqSpaceCheckExecutor.getinstance().startScheduleTask();
	}

	/**
	 * A bundle without /META-INF/config/mqconfig.xml is skipped. Otherwise a new MQManagerConfig
	 * is made for each bundle and handed that bundle's own context.
	 */
	private static void loadMqConfig(Bundle b) {
		if (b.getEntry("/META-INF/config/mqconfig.xml") != null) {
			new MQManagerConfig().loadConfig(b.getBundleContext());
		}
	}

	@Override
	protected Class<?> getBundleClass() {
		// Returns the runtime class, so a subclass would report itself rather than
		// MQManagerActivator.
		return this.getClass();
	}
}
