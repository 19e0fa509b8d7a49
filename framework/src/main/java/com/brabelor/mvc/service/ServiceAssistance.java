package com.brabelor.mvc.service;

import java.util.List;

import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.mvc.pojo.sysinit.HeadKey;

/** The list heads (columns) of a menu. */
public class ServiceAssistance {

	/** The list heads of the menu in the current context. */
	public static List<HeadKey> getListHead(String menuId) {
		return ContextFactory.getContext().getListHeadMap(menuId).getHeadKeyList();
	}

	/** The list heads of the menu as the bundle of that activator configures them. */
	public static List<HeadKey> getListHead(String menuId, Class<?> activator) {
		String appCode = ContextFactory.getBundleAppCode(activator);
		Context context = appCode == null ? null : YssContextFactory.getInstance().getAppContext(appCode);
		return (context == null ? ContextFactory.getContext() : context).getListHeadMap(menuId).getHeadKeyList();
	}
}
