package com.brabelor.framework.api.monitor.constant;

import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.Node;

/** The kinds of monitoring data a node sends (host, threads, SQL) and the keys they are kept under. */
public class YssMonitorConstant {

	public static final String HOST_INFO_KEY = "HOST_INFO";
	public static final String THREAD_INFO_KEY = "THREAD_INFO";
	public static final String SQL_INFO_KEY = "SQL_INFO";

	/** The data-set key of that kind of monitoring data of a node: kind/ip:port. */
	public static String getMonitorInfoPath(String key, String ip, String port) {
		return key + "/" + ip + ":" + port;
	}

	/** The data-set key of that kind of monitoring data of this node. */
	public static String getMonitorInfoPath(String key) {
		Node node = AppContext.getInstance().getCurrentNode();
		return getMonitorInfoPath(key, node.getIp(), node.getPort());
	}
}
