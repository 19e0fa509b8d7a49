package com.brabelor.server.doctor;

import org.osgi.framework.BundleContext;

import com.brabelor.fast.doctor.server.support.monitor.activator.MonitorBaseActivator;
import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.context.YssContextFactory;

/**
 * The activator of the indicator plug-in bundle that DoctorServerTest makes. An indicator is
 * installed into a running node; started with the server instead, it first waits for the bus (MQM,
 * which its cache refresh goes over) and the doctor to be up.
 */
public class CpuIndexActivator extends MonitorBaseActivator {

	@Override
	protected void afterStart(BundleContext bundleContext) {
		for (int i = 0; i < 300 && !(started("MQM") && started("Doctor")); i++) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
		super.afterStart(bundleContext);
	}

	private static boolean started(String appCode) {
		IApplication app = YssContextFactory.getInstance().getAppContext(appCode).getLocalAppInfo();
		return app != null && app.getState() == ApplicationState.started;
	}
}
