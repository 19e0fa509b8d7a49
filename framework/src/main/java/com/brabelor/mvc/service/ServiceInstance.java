package com.brabelor.mvc.service;

import com.brabelor.framework.api.service.YssServiceFactory;

/** The service behind an interface name (the className of a client call). */
public final class ServiceInstance {

	private ServiceInstance() {
	}

	public static Object getInstance(String className) {
		return YssServiceFactory.getInstance().createService(className);
	}
}
