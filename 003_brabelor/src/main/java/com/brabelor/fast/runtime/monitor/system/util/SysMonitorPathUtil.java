package com.brabelor.fast.runtime.monitor.system.util;

import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.util.LocalFilePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.XmlProcessor;

import java.util.List;

import org.dom4j.Element;

public final class SysMonitorPathUtil {
	final static String DEFAULT_HOST_PORT = "127.0.0.1:8088";
	/**
	 * Only the static initializer writes this field, and all URL builders read it.
	 */
	static String address = DEFAULT_HOST_PORT;
	/**
	 * This is public and not final; once a configured address is found it is replaced by the
	 * parsed port, which can be empty.
	 */
	public static String PORT = "8088";
	static {
		LocalFilePathUtil fileUtil = new LocalFilePathUtil("global");
		XmlProcessor xml = new XmlProcessor(fileUtil.getFilePath() + "mq.xml");
		List<Element> nodes = xml.getNodes("/ysstech/channel");
		if (nodes.size() > 0) {
			Element node = nodes.get(0);
			if(node.attributeValue("address") != null){
				address = node.attributeValue("address");
				PORT = getPort(address);
			}
		}
	}

	public static String getPlatformAccessURL() {
		StringBuilder sb = new StringBuilder();
		sb.append("http://").append(address.split(",")[0]).append("/").append("PLATFORM");
		return sb.toString();
	}

	private static String getPort(String address) {
		if(StringUtil.IsNullOrEmpty(address)){
			return "";
		}
		String[] ss = address.split(",");
		String[] pp = ss[0].split(":");
		if(pp != null && pp.length > 1){
			return pp[1];
		}
		// An empty string is returned when the first entry has no colon, such as a bare host name.
		return "";
	}

	public static String getBridgeAccessURL() {
		StringBuilder sb = new StringBuilder();
		sb.append("http://").append(address.split(",")[0]).append("/").append(YssConstant.YSSUCOBRIDGE_MARK);
		return sb.toString();
	}

	public static String getDruidDataSourceJsonAccessURL() {
		StringBuilder sb = new StringBuilder();
		// Only this Druid endpoint is built on the platform URL; the other Druid endpoints use the
		// bridge URL.
		sb.append(getPlatformAccessURL()).append("/druid/datasource.json");
		return sb.toString();
	}

	public static String getDruidSQLExecJsonAccessURL() {
		StringBuilder sb = new StringBuilder();
		sb.append(getBridgeAccessURL()).append("/druid/sql.json");
		return sb.toString();
	}

	public static String getDruidResetAllAccessURL() {
		StringBuilder sb = new StringBuilder();
		sb.append(getBridgeAccessURL()).append("/druid/reset-all.json");
		return sb.toString();
	}

	public static String getJavaMelodyAccessURL() {
		StringBuilder sb = new StringBuilder();
		sb.append(getBridgeAccessURL()).append("/monitoring");
		return sb.toString();
	}

	public static String getJavaMelodyJSONRespURL() {
		StringBuilder sb = new StringBuilder();
		sb.append(getBridgeAccessURL()).append("/monitoring?format=json");
		return sb.toString();
	}

	/**
	 * These JavaMelody URLs differ only in their query string, which selects JSON output, the
	 * threads part or the last CPU value.
	 */
	public static String getJavaMelodyJSONRespThreadURL() {
		StringBuilder sb = new StringBuilder();
		sb.append(getBridgeAccessURL()).append("/monitoring?format=json&part=threads");

		return sb.toString();
	}

	public static String getJavaMelodyCpuUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append(getBridgeAccessURL()).append(
				"/monitoring?part=lastValue&graph=cpu");
		return sb.toString();
	}

}
