package com.brabelor.framework.api.sqlMonitor.util;

import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.util.HttpClientTool;

/**
 * The SQL statistics of a node's bridge web application, read from its Druid statistics servlet
 * (http://ip:port/YSSUCOBRIDGE/druid/...): {"ResultCode":1,"Content":[{"SQL":…,"ExecuteCount":…,…}]}.
 */
public final class DruidUtil {

	private DruidUtil() {
	}

	private static String url(String address, String file) {
		return "http://" + address + "/" + YssConstant.YSSUCOBRIDGE_MARK + "/druid/" + file;
	}

	/** The statistics of the SQL statements that the node at address (ip:port) ran. */
	public static String getJsonDataFromBridgeDruid(String address) throws Exception {
		return HttpClientTool.sendGet(url(address, "sql.json"));
	}

	/** Clears the node's statistics, so that the next report counts from now. */
	public static String resetBridgeDruidInfo(String address) throws Exception {
		return HttpClientTool.sendGet(url(address, "reset-all.json"));
	}
}
