package com.brabelor.stubs.outside;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import com.brabelor.communicationProtocol.support.mail.policy.service.IMailPolicyService;
import com.brabelor.communicationProtocol.support.sms.policy.service.ISMSPolicyService;
import com.brabelor.communicationProtocol.support.sms.send.service.ISendSMSService;
import com.brabelor.fast.task.support.task.monitor.ITaskMonitorService;
import com.brabelor.report.integrate.report.service.IReportDataService;
import com.brabelor.uco.dataintegration.support.dataservice.service.IImpCfgService;

/**
 * Stand-in bundle for the communication, data-import, report and task-monitoring products (not in
 * this repository): registers their services that the platform looks up, as those products' bundles would.
 */
public class OutsideActivator implements BundleActivator {

	@Override
	public void start(BundleContext context) {
		context.registerService(IMailPolicyService.class.getName(), new MailPolicyStandIn(), null);
		SmsStandIn sms = new SmsStandIn();
		context.registerService(ISMSPolicyService.class.getName(), sms, null);
		context.registerService(ISendSMSService.class.getName(), sms, null);
		context.registerService(IReportDataService.class.getName(), new ReportStandIn(), null);
		context.registerService(ITaskMonitorService.class.getName(), new TaskMonitorStandIn(), null);
		context.registerService(IImpCfgService.class.getName(), new ImpCfgStandIn(), null);
	}

	@Override
	public void stop(BundleContext context) {
	}
}
