package com.brabelor.framework.api.service;

/** Finds the platform's data-processing services (business logging) among the services. */
public class DataProcServiceFactroy {

	private static final DataProcServiceFactroy INSTANCE = new DataProcServiceFactroy();

	public static DataProcServiceFactroy getInstance() {
		return INSTANCE;
	}

	public <T> T createService(Class<T> iface) {
		return YssServiceFactory.getInstance().createService(iface);
	}
}
