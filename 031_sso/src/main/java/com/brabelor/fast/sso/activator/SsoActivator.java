/*
 * Activates the single sign-on bundle. After the bundle starts, it subscribes a
 * WebplusSessionListener to the cluster ONLINE_USER topic under the listener type WEBPLUS_SESSION,
 * then runs the base start logic. The manage, operation-interface and stop hooks are left empty.
 */
package com.brabelor.fast.sso.activator;

import com.brabelor.fast.sso.listener.WebplusSessionListener;
import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.msg.cluster.ClusterTopicSubscriber;
import com.brabelor.framework.msg.mq.TopicNames;

import org.osgi.framework.BundleContext;

/**
 * 单点登陆模块激活类
 *
 */
public class SsoActivator extends BaseInternalApplicationActivator{

    /**
     * 日志对象
     */
    private static final Logger LOG = LogManager.getLogger(SsoActivator.class);
	
	public static final String  FAST_SSO_PATH = "/sso";
	
	@Override
	protected void registerManageInterface(BundleContext context) {
		
	}

	@Override
	protected void registerBundleOperInterface(BundleContext context) {
		
	}

	@Override
	protected void doStop(BundleContext context) {
		
	}

	@Override
	protected void afterStart(BundleContext bundleContext) {
    	try {
            ClusterTopicSubscriber tps = ClusterTopicSubscriber.getInstance(TopicNames.ONLINE_USER);
    		WebplusSessionListener listener = new WebplusSessionListener();
			// The listener type string must match the type that publishers set on their
			// SyncInfoMessage, such as the WEBPLUS_SESSION messages sent at login.
			tps.addListener("WEBPLUS_SESSION", listener);
    	} catch (Exception ex) {
             // A failed subscription is only logged, so the bundle still starts, but this node
             // will not receive session messages from other nodes.
             LOG.error("注册  TopicNames:" + TopicNames.ONLINE_USER + " ListenerType:"
                     + "WEBPLUS_SESSION" + "消息监听失败", ex);
    	}
		// The base start logic runs whether or not the subscription succeeded.
		super.afterStart(bundleContext);
	}
	
	
}
