/*
 * Registers message consumers from push configurations. For each config it finds an
 * IAutomaticListener published as an OSGi service in the TASKSCHEDULER_CLIENT bundle context. It
 * then asks ConsumerFactory to create a consumer for the config's topic with that listener.
 * Outcomes are reported only through the log.
 */
package com.brabelor.fast.task.client.automatic.msgpush.service;

import com.brabelor.fast.task.client.automatic.msgpush.consumer.ConsumerFactory;
import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.msgpush.IAutomaticListener;
import com.brabelor.framework.api.task.msgpush.service.IConsumerRegistService;
import com.brabelor.framework.api.task.xmlPojo.AutoMsgPushConfig;

import java.util.List;

import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/**
 * 自动化消费者注册服务
 */

public class ConsumerRegistService implements IConsumerRegistService {

	private static Logger logger = LogManager.getLogger(ConsumerRegistService.class);

	/**
	 * 该方法返回值无用
	 */
	public String createConsumer(List<AutoMsgPushConfig> autoMsgPushConfigList) {
		// Null or empty input returns at once; the result is the same empty string on every path.
		if (autoMsgPushConfigList == null || autoMsgPushConfigList.isEmpty()) {
			return "";
		}
		// Each config is registered on its own. A failure is logged with the config and its stack
		// trace, and the loop carries on with the next one.
		for (AutoMsgPushConfig autoMsgPushConfig : autoMsgPushConfigList) {
			try {
				IAutomaticListener listener = this.createListener(autoMsgPushConfig);
				ConsumerFactory.createConsumer(autoMsgPushConfig.getTopicName(), listener);
			} catch (Exception e) {
				logger.log("注册消费者失败。autoMsgPushConfig：{}", autoMsgPushConfig, e);
			}
		}
		return "";
	}

	private IAutomaticListener createListener(AutoMsgPushConfig autoMsgPushConfig) throws InvalidSyntaxException {
		// The filter matches both the funCode and implClass service properties; for funCode F1 and
		// listener L1 it reads (&(funCode=F1)(implClass=L1)). A malformed filter throws
		// InvalidSyntaxException, which the loop in createConsumer catches.
		BundleContextWrapper wrapper = YssContextFactory.getInstance().getBundleContext("TASKSCHEDULER_CLIENT");
		String argument = "(&(funCode=" + autoMsgPushConfig.getFunCode() + ")(implClass="
				+ autoMsgPushConfig.getListener() + "))";
		ServiceReference[] serviceReference = wrapper.getServiceReferences(
				"com.brabelor.framework.api.task.msgpush.IAutomaticListener", argument);
		IAutomaticListener listener = null;
		// With no match the listener stays null; with several matches only the first returned
		// reference is used.
		if (serviceReference != null) {
			listener = (IAutomaticListener) wrapper.getService(serviceReference[0]);
		}
		return listener;
	}
}
