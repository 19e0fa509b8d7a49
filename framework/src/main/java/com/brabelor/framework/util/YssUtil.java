package com.brabelor.framework.util;

import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.context.ContextFactory;

/** Session helpers. */
public class YssUtil {

	/** The organisation of the current login; null outside a login. */
	public static String getSessionAuthOrgCode() {
		LoggingInfo info = ContextFactory.getContext().getLogInfo();
		return info == null ? null : info.getAuthOrgCode();
	}
}
