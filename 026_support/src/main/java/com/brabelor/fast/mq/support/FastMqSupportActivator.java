/*
 * Serves as the OSGi activator for the FastMQ support bundle. On start it loads mq.xml and the
 * runtime properties, registers the message-center and push-management services, calls the base
 * start, and then starts ClientProxyServer. It marks FastMQ as online when FastMQ is in use but
 * this node does not start it. doStop stops the proxy server.
 */
package com.brabelor.fast.mq.support;

import com.brabelor.fast.mq.common.FastMqConfig;
import com.brabelor.fast.mq.support.clientproxy.ClientProxyServer;
import com.brabelor.fast.mq.support.oms.service.IMsgPushMgrService;
import com.brabelor.fast.mq.support.oms.service.impl.MsgPushMgrServiceImpl;
import com.brabelor.fast.mq.support.usermsgcenter.service.IMessageCenterService;
import com.brabelor.fast.mq.support.usermsgcenter.service.impl.MessageCenterServiceImpl;
import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import org.osgi.framework.BundleContext;

public class FastMqSupportActivator extends BaseInternalApplicationActivator {
	private Logger log =  LogManager.getLogger( getClass() );

	@Override
	public void start(BundleContext context) throws Exception {
		log.debug("fastmq support begin start");
		// Configuration is loaded before anything is registered or started, so the services and
		// the proxy server see the values read from mq.xml.
		FastMqConfigUtil.loadFastMqConfig();
		FastMqConfigUtil.initFastConfig();
		// The super call runs the base class implementation, not the empty override below.
		super.registerService(context);
		context.registerService(IMessageCenterService.class.getName(), new MessageCenterServiceImpl(), null);
		context.registerService(IMsgPushMgrService.class.getName(), new MsgPushMgrServiceImpl(), null);
		super.start(context);
		ClientProxyServer.start();
		// The online flag is set only when useFastMq is on and startFastMq is off. Otherwise it is
		// left unchanged here.
		if(AppContext.getInstance().getUseFastMq() && !FastMqConfig.isStartFastMq()) {
			AppContext.getInstance().setFastMqOnlineFlag(true);
		}
		log.debug("fastmq support start successfully");
	}

	/**
	 * Left empty, so calls that reach registerService on this class register nothing.
	 */
	@Override
	protected void registerService(BundleContext context) throws Exception {
		
	}

	protected void registerManageInterface(BundleContext context) {

	}

	protected void registerBundleOperInterface(BundleContext context) {

	}

	protected void doStop(BundleContext context) {
		// Stops the proxy server started at the end of start.
		ClientProxyServer.stop();
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

}
