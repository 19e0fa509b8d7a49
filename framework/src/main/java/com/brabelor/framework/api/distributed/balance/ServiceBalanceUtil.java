package com.brabelor.framework.api.distributed.balance;

import java.util.Set;

import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.Protocol;
import com.brabelor.framework.api.distributed.ServiceLocation;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;

/**
 * Picks the provider a call goes to among those the context knows: this node's own where it serves
 * the service (a local OSGi call), else another node's (a remote HTTP call).
 */
public final class ServiceBalanceUtil {

	private ServiceBalanceUtil() {
	}

	/** The provider of the interface on this node (a local OSGi call), or null where none serves it. */
	public static ServiceMap balanceService(Class<?> iface) {
		if (!YssServiceFactory.getInstance().isServiceExists(iface)) {
			return null;
		}
		ServiceMap sm = new ServiceMap();
		sm.setInterfaceClazz(iface);
		sm.setLocation(ServiceLocation.LOCAL);
		sm.setProtocol(Protocol.OSGI);
		return sm;
	}

	/** The provider of the interface that runs the implementation class. */
	public static ServiceMap balanceService(String iface, String implClass) {
		ServiceMap chosen = null;
		for (ServiceMap sm : com.brabelor.framework.util.ServiceMapUtil.getServiceMaps(iface)) {
			if (implClass.equals(sm.getServiceInfo().getClassName()) && (chosen == null || isLocal(sm))) {
				chosen = sm;
			}
		}
		return located(chosen);
	}

	/** The provider of the interface in the new map (newSvc) or the regular one, else in the full map. */
	public static ServiceMap balanceService(String iface, boolean newSvc) {
		YssContextFactory context = YssContextFactory.getInstance();
		ServiceMap sm = newSvc ? context.getNewServiceMap(iface) : context.getServiceMap(iface);
		return located(sm != null ? sm : context.getFullServiceMap(iface));
	}

	/** The provider of the interface (every product line runs on the nodes the context knows). */
	public static ServiceMap balanceService(ProductLine productLine, Class<?> iface) {
		return balanceService(iface.getName(), false);
	}

	/** One of the providers: this node's where it is among them. */
	public static ServiceMap blanceService(Set<ServiceMap> services) {
		ServiceMap chosen = null;
		for (ServiceMap sm : services) {
			if (chosen == null || isLocal(sm)) {
				chosen = sm;
			}
		}
		return located(chosen);
	}

	private static boolean isLocal(ServiceMap sm) {
		return sm.getApp() != null && AppContext.getInstance().getCurrentNode().equals(sm.getApp().getNode());
	}

	private static ServiceMap located(ServiceMap sm) {
		if (sm != null) {
			boolean local = isLocal(sm);
			sm.setLocation(local ? ServiceLocation.LOCAL : ServiceLocation.REMOTE);
			sm.setProtocol(local ? Protocol.OSGI : Protocol.HTTP);
			if (local && sm.getInterfaceClazz() == null) {
				try {
					sm.setInterfaceClazz(YssContextFactory.getInstance().getBundleContext(sm.getApp().getAppCode()).getBundle()
							.loadClass(sm.getInterfaceName()));
				} catch (Exception e) {
					throw new com.brabelor.framework.api.service.ServiceException("未找到服务接口: " + sm.getInterfaceName(), e);
				}
			}
		}
		return sm;
	}
}
