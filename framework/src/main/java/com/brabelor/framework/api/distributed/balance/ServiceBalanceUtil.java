package com.brabelor.framework.api.distributed.balance;

import com.brabelor.framework.api.distributed.Protocol;
import com.brabelor.framework.api.distributed.ServiceLocation;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;

/** Picks the provider a call goes to among those the context knows. */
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
}
