package com.brabelor.framework.context;

import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.Context;

/** The current context. */
public final class ContextFactory {

	private ContextFactory() {
	}

	public static Context getContext() {
		return AppContext.getInstance();
	}
}
