package com.brabelor.stubs.outside;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.osgi.framework.BundleContext;

import com.brabelor.communicationProtocol.support.mail.policy.service.IMailPolicyService;
import com.brabelor.communicationProtocol.support.sms.policy.service.ISMSPolicyService;
import com.brabelor.communicationProtocol.support.sms.send.service.ISendSMSService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticDataImpService;
import com.brabelor.fast.task.support.task.monitor.ITaskMonitorService;
import com.brabelor.framework.api.bundle.BaseSupportActivator;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.report.integrate.report.service.IReportDataService;
import com.brabelor.uco.dataintegration.support.api.service.IUcoExportService;
import com.brabelor.uco.dataintegration.support.dataservice.service.IImpCfgService;

/**
 * Stand-in bundle for the communication, data-import, report and task-monitoring products (not in
 * this repository): registers their services that the platform looks up, as those products' bundles would.
 */
public class OutsideActivator extends BaseSupportActivator {

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		register(context, IMailPolicyService.class, new MailPolicyStandIn());
		SmsStandIn sms = new SmsStandIn();
		register(context, ISMSPolicyService.class, sms);
		register(context, ISendSMSService.class, sms);
		register(context, IReportDataService.class, new ReportStandIn());
		register(context, ITaskMonitorService.class, new TaskMonitorStandIn());
		register(context, IImpCfgService.class, new ImpCfgStandIn());
		register(context, IAutomaticDataImpService.class, new DataImpStandIn());
		register(context, IUcoExportService.class, new ExportNameStandIn());
		registerTaskItems(context);
	}

	/** As the products' bundles register their services: in OSGi and in the service map (the registry) of the bundle. */
	private static void register(BundleContext context, Class<?> iface, Object service) {
		YssServiceFactory.getInstance().registLocalService(context, iface.getName(), service.getClass().getName(), service, "", false);
	}

	/** The import product's system and application, whose executor runs its task items. */
	static final String SYS = "com.brabelor.uco.dataintegration.imp.automatic";
	static final String APP = "DATAIMPORT";

	/**
	 * The import product's task items (I: ImpTask, C: ImpArrivedTask), as its bundle registers
	 * them: each plug-in as the I_Auto_Task marked &lt;sysCode&gt;_&lt;code&gt;, the executor of its application
	 * on this node, and the items in 001's task-item registry once it serves (after the DB upgrade).
	 */
	private void registerTaskItems(BundleContext context) {
		final List<TaskItem> items = new ArrayList<TaskItem>();
		items.add(item(context, "impDataTask", "数据导入", "I", ImpTask.INTERFACE, new ImpTask()));
		items.add(item(context, "impArrivedTask", "导入完成后任务", "C", ImpArrivedTask.INTERFACE, new ImpArrivedTask()));
		YssServiceFactory.getInstance().registLocalService("com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService",
				"com.brabelor.fast.task.client.automatic.executor.AutomaticTaskExecuteService", APP, "TaskExecute", false,
				"com.brabelor.fast.task.client.activator.TaskClientActivator");
		new Thread(() -> {
			for (int i = 0; i < 600; i++) {
				try {
					// the upgrade's scripts clear the import product's items (016's FastDataIntegrationScript)
					if (YssContextFactory.getInstance().isEnableDbUpgrade() && YssContextFactory.getInstance().isDbUpgrading()) {
						throw new IllegalStateException("DB upgrading");
					}
					YssServiceFactory.getInstance().createService(ITaskItemService.class).initTaskConfig(items, SYS);
					LogManager.getLogger(OutsideActivator.class).info("{} 注册任务项{}个", SYS, items.size());
					return;
				} catch (Exception notYet) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}, "outside-taskitems").start();
	}

	private static TaskItem item(BundleContext context, String code, String name, String type, String interfaceCode, I_Auto_Task task) {
		Hashtable<String, Object> mark = new Hashtable<String, Object>();
		mark.put(YssServiceFactory.MUTIPLE_SERVICE_MARK, SYS + "_" + code);
		context.registerService(I_Auto_Task.class.getName(), task, mark);
		TaskItem item = new TaskItem();
		item.setSysCode(SYS);
		item.setProductCode(SYS);
		item.setAppName(APP);
		item.setCode(code);
		item.setTaskCode(code);
		item.setTaskType(type);
		item.setInterfaceCode(interfaceCode);
		item.setName(name);
		item.setDesc(name);
		item.setClazz(task.getClass().getName());
		item.setParaMeta(new ArrayList<>());
		return item;
	}
}
