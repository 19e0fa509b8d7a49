package com.brabelor.framework.api.service;

/** Services called over HTTP in a cluster; on a single node, the node's own services. */
public class HttpServiceFactory {

	private static final HttpServiceFactory INSTANCE = new HttpServiceFactory();

	public static HttpServiceFactory getInstance() {
		return INSTANCE;
	}

	public <T> T createService(Class<T> iface) {
		return YssServiceFactory.getInstance().createService(iface);
	}

	/** A new instance of the named implementation of the interface. */
	public <T> T createServiceByImplClass(Class<T> iface, String impl) {
		return YssServiceFactory.getInstance().createServiceByImplClass(iface, impl);
	}

	/** The service whose interface has that simple or full name. */
	public <T> T createService(String serviceId) {
		return YssServiceFactory.getInstance().createService(serviceId);
	}

	/** The service of the interface, its calls balanced by the protocol in a cluster; the node's own here. */
	public <T> T createRemoteService(Class<T> iface, com.brabelor.framework.api.distributed.balance.BalanceProtocol protocol) {
		return YssServiceFactory.getInstance().createService(iface);
	}
}
