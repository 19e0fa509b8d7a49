package com.brabelor.framework.util;

import java.util.LinkedHashSet;
import java.util.Set;

import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;

/** The providers known of a service interface. */
public class ServiceMapUtil {

	/** The service maps of the interface: those the context knows, else this node's own service. */
	public static Set<ServiceMap> getServiceMaps(Class<?> iface) {
		Set<ServiceMap> maps = new LinkedHashSet<ServiceMap>();
		for (ServiceMap map : AppContext.getInstance().getServiceMap().values()) {
			if (map.getServiceInfo() != null && iface.getName().equals(map.getServiceInfo().getInteface())) {
				maps.add(map);
			}
		}
		if (maps.isEmpty() && YssServiceFactory.getInstance().isServiceExists(iface)) {
			ServiceMap local = new ServiceMap();
			local.setInterfaceName(iface.getName());
			maps.add(local);
		}
		return maps;
	}

	/** Every product line runs on this node: the service maps of the interface. */
	public static Set<ServiceMap> getServiceMapsByProductLine(Class<?> iface, ProductLine productLine) {
		return getServiceMaps(iface);
	}

	/** The service maps of the interface on one node (every service runs on this node here). */
	public static Set<ServiceMap> getServiceMapsByNode(Class<?> iface, com.brabelor.framework.api.distributed.Node node) {
		return getServiceMaps(iface);
	}

	/** The providers of the cluster of a service id (an interface name or a service's class id). */
	public static Set<ServiceMap> getServiceMaps(String serviceId) {
		Set<ServiceMap> maps = new LinkedHashSet<ServiceMap>();
		for (ServiceMap map : com.brabelor.framework.api.context.YssContextFactory.getInstance().getFullServiceMap().values()) {
			if (serviceId.equals(map.getInterfaceName()) || (map.getServiceInfo() != null && serviceId.equals(map.getServiceInfo().getClassId()))) {
				maps.add(map);
			}
		}
		return maps;
	}

	/** Every product line runs on this node: the providers of the interface. */
	public static Set<ServiceMap> getServiceMapsByProductLine(String iface, ProductLine productLine) {
		return getServiceMaps(iface);
	}
}
