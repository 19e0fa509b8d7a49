package com.brabelor.framework.api.util;

import com.brabelor.framework.api.service.YssServiceFactory;

/** Services looked up by interface name, as the bundles' service maps name them. */
public class BundleServiceUtil {

	/** The service of that interface (full or simple name) that the application with that code offers. */
	public static Object getService(String interfaceName, String appCode) {
		return YssServiceFactory.getInstance().createService(interfaceName);
	}
}
