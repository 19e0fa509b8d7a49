package com.brabelor.framework.init.monitor;

import com.brabelor.framework.api.bundle.BaseActivator;

/** What is known about the platform's start. */
public class StartInfoCollectUtil {

	private static final StartInfoCollectUtil INSTANCE = new StartInfoCollectUtil();

	public static StartInfoCollectUtil getInstacne() {
		return INSTANCE;
	}

	/** Whether every bundle has finished its start. */
	public boolean isAllStated() {
		return BaseActivator.allBundleStarted();
	}
}
