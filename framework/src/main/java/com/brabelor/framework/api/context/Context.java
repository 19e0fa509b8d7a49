package com.brabelor.framework.api.context;

import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;

/** What the code asks of an application's context. */
public interface Context {

	/** The list heads of a menu (an empty list where none are configured). */
	ListHeadDtl getListHeadMap(String menuId);

	IApplication getLocalAppInfo();

	/** This node's platform: its address and web port. */
	IApplication getPlatformInfo();

	String getUserCode();

	/** The menu (function) of the current request. */
	String getMenuId();

	LoggingInfo getLogInfo();
}
