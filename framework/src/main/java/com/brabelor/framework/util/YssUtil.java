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

	/** The folder of the business-log HTML pages (log/html under the YSS_FILE root). */
	public static String getLogHtmlPath() {
		return new com.brabelor.framework.api.util.FileStorePathUtil("log/html/").getFilePath();
	}

	/** The request's body (UTF-8). */
	public static String getBytesStringFromClient(javax.servlet.http.HttpServletRequest request) throws java.io.IOException {
		return com.brabelor.framework.api.util.SysUtil.getBytesStringFromClient(request);
	}
}
