/*
 * Runs when the bundle starts and stops. At start, if the doctor config is enabled, it creates one
 * Kafka topic for each MonitorType value and starts the monitor data cleaner. Both steps finish
 * before the base class's own afterStart runs. At stop, it halts the cleaner.
 */
package com.brabelor.fast.doctor.activator;

import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.util.KafkaAdminUtil;
import com.brabelor.fast.monitor.clean.MonitorDataCleaner;
import com.brabelor.fast.webplus.support.activator.BaseWebPlusActivator;
import com.brabelor.framework.api.monitor.DoctorConfig;

import org.osgi.framework.BundleContext;

public class DoctorActivator extends BaseWebPlusActivator {

	@Override
	protected void afterStart(BundleContext bundleContext) {
		// When the config is disabled, no topics are created and the cleaner is not started, but
		// the base startup below still runs.
		if(DoctorConfig.getInstance().isEnable()) {
			createMonitorTypes();
			// 启动数据清理
			MonitorDataCleaner.start();
		}
		
		super.afterStart(bundleContext);
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * The cleaner is stopped here whether or not afterStart started it.
	 */
	protected void doStop(BundleContext context) {
		MonitorDataCleaner.stop();
	}

	protected Class<?> getBundleClass() {
		return this.getClass();
	}
	
	/**
	 * 创建监控主题
	 */
	private void createMonitorTypes() {
		// Every constant of the enum is passed at once, so adding a MonitorType value adds a topic
		// at the next enabled start.
		MonitorType[] types = MonitorType.values();
		if(null != types) {
			KafkaAdminUtil.createTopics(types);
		}
	}
}
