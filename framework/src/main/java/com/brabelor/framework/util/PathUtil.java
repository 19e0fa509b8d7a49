/*
 * Both addresses are built from the current node's ip and port in AppContext, so that context must
 * be set up first. Only the monitoring address can be overridden, by the javamelody.url property.
 */
package com.brabelor.framework.util;

import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.util.file.PropertiesUtil;

/** Addresses of this node's own pages: the JavaMelody monitoring page (runtime.properties javamelody.url, else this node's /YSSUCOBRIDGE/monitoring). */
public final class PathUtil {

	private PathUtil() {
	}

	public static String getJavaMelodyAccessURL() {
		String url = PropertiesUtil.getRuntimeProperty("javamelody.url", "");
		// An empty or absent javamelody.url falls back to the built address; a configured value is
		// returned unchanged.
		if (url.length() > 0) {
			return url;
		}
		return "http://" + AppContext.getInstance().getCurrentNode().getIp() + ":" + AppContext.getInstance().getCurrentNode().getPort()
				+ "/" + YssConstant.YSSUCOBRIDGE_MARK + "/monitoring";
	}

	public static String getJavaMelodyJSONRespURL() {
		return getJavaMelodyAccessURL() + "?format=json";
	}

	/** This node's bridge web application (http://ip:port/YSSUCOBRIDGE). */
	public static String getBridgeAccessURL() {
		com.brabelor.framework.api.distributed.Node node = com.brabelor.framework.api.context.AppContext.getInstance().getCurrentNode();
		// Unlike the monitoring address, no property overrides this one.
		return "http://" + node.getIp() + ":" + node.getPort() + "/" + com.brabelor.framework.api.common.YssConstant.YSSUCOBRIDGE_MARK;
	}
}
