package com.brabelor.framework.api.restful.factory;

/** The local services behind the REST controllers. */
public class RestfulLocalServiceFactory {

	/** The service a controller hands its calls to: on this node, the local instance itself. */
	public static Object createService(Class<?> iface, Object service) {
		return service;
	}
}
