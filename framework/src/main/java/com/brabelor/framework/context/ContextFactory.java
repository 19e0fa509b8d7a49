package com.brabelor.framework.context;

import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.Context;

/** The current context. */
public final class ContextFactory {

	private ContextFactory() {
	}

	/** The app code of the bundle that loaded the class; null outside the host. */
	public static String getBundleAppCode(Class<?> clazz) {
		org.osgi.framework.Bundle bundle = org.osgi.framework.FrameworkUtil.getBundle(clazz);
		return bundle == null ? null : com.brabelor.framework.api.bundle.BundleContextWrapper.appCodeOf(bundle);
	}

	public static Context getContext() {
		return AppContext.getInstance();
	}
}
