package com.brabelor.stubs.business;

import java.util.Arrays;

import org.osgi.framework.BundleContext;

import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.right.pojo.DataRightMeta;
import com.brabelor.right.service.IFastDataRightService;

/**
 * Stand-in for the business product (not in this repository) that the platform hands on to: registers its
 * services (portfolios, product-centre lookups, business items and run log, the automation's task items and
 * financial templates, desktop reminders) before its start sequence, which then
 * registers its task item and plug-in (META-INF/config/task/TaskItems.xml) and its PORT cache (ehcache.xml).
 */
public class BusinessActivator extends BaseInternalApplicationActivator {

	public void start(BundleContext context) throws Exception {
		ProductInfoStandIn productInfo = new ProductInfoStandIn();
		register(context, "com.brabelor.framework.api.commonInfo.service.IFastPortService", new FastPortStandIn());
		register(context, "com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService", productInfo);
		register(context, "com.brabelor.fast.task.support.automatic.service.IAutomaticPortParamService", productInfo);
		register(context, "com.brabelor.fast.task.support.automatic.service.IAutomaticBaseOrganService", productInfo);
		register(context, "com.brabelor.fast.task.support.automatic.service.IAutomaticPortGroupService", productInfo);
		register(context, "com.brabelor.framework.api.commonInfo.service.IFastUcoService", new ProductCentreStandIn());
		register(context, "com.brabelor.framework.api.commonInfo.service.IFastOrgService", new ProductCentreStandIn());
		register(context, "com.brabelor.platform.support.port.service.IAccTypeDataService", new ProductCentreStandIn());
		register(context, "com.brabelor.framework.api.commonInfo.service.IFastBusiService", new AutomationStandIn());
		register(context, "com.brabelor.fast.task.support.automatic.service.IAutomaticFinTempService", new AutomationStandIn());
		register(context, "com.brabelor.busoper.status.IBizRunLogService", new BizRunLogStandIn());
		register(context, "com.brabelor.platform.support.workspace.panel.IRemindPanelListener", new RemindStandIn());
		BizControlStandIn bizControl = new BizControlStandIn();
		YssServiceFactory.getInstance().registLocalService(context, "com.brabelor.framework.api.busoperservice.IBizControlService",
				bizControl.getClass().getName(), bizControl, "", false);
		super.start(context);
	}

	/** As the product's bundle registers its services: in OSGi and in the service map (the registry) of its application. */
	private static void register(BundleContext context, String iface, Object target) throws ClassNotFoundException {
		YssServiceFactory.getInstance().registLocalService(context, iface, target.getClass().getName(),
				StandIn.of(context.getBundle().loadClass(iface), target), "", false);
	}

	/** The portfolios' data rights (type 1), as the product registers them once the rights service (027) serves: 027's PortService, which hands on to this IPortService. */
	protected void afterStart(BundleContext context) {
		DataRightMeta meta = new DataRightMeta();
		meta.setAppCode(app.getAppCode());
		meta.setType("1");
		meta.setTypeName("Portfolios");
		meta.setClazz("com.brabelor.right.service.IPortService");
		meta.setStatus("1");
		for (int i = 0; i < 120; i++) {
			try {
				YssServiceFactory.getInstance().createService(IFastDataRightService.class).register(Arrays.asList(meta));
				return;
			} catch (RuntimeException notYet) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	protected void doStop(BundleContext context) {
	}

	protected void registerManageInterface(BundleContext context) {
	}

	protected void registerBundleOperInterface(BundleContext context) {
	}
}
