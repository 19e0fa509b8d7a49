package com.brabelor.framework.api.distributed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import com.brabelor.framework.api.util.JsonUtil;

/**
 * A server node. Its key (ip, port) is its registry name (toStaticString); its start time is the
 * provider's data (toTempData); its profile and product lines are its configuration (toConfig).
 */
public class Node implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String ip;
	private String port;
	private Profile profile = Profile.PRD;
	private String startTime;
	private List<ProductLine> productLines = new ArrayList<ProductLine>();
	/** Host name and operating system as given in the node's registry key, when read from it. */
	private String registeredName;
	private String registeredOs;

	public Node() {
	}

	public Node(String ip, String port) {
		this.ip = ip;
		this.port = port;
		this.startTime = String.valueOf(System.currentTimeMillis());
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public Profile getProfile() {
		return profile;
	}

	public List<ProductLine> getProductLines() {
		return productLines;
	}

	public String toStaticString() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("ip", ip);
		m.put("port", port);
		m.put("name", registeredName != null ? registeredName : hostName());
		m.put("operationSystem", registeredOs != null ? registeredOs : System.getProperty("os.name"));
		return JsonUtil.toString(m);
	}

	public String toTempData() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("startTime", startTime);
		return JsonUtil.toString(m);
	}

	public String toConfig() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("profile", profile.name());
		m.put("productLines", StringUtils.join(productLines, ","));
		m.put("name", hostName());
		m.put("startTime", formatTime(startTime));
		return JsonUtil.toString(m);
	}

	/** Takes the fields of a key (and data) JSON map. */
	public void toNode(Map<String, Object> map) {
		if (map.get("ip") != null) {
			ip = String.valueOf(map.get("ip"));
		}
		if (map.get("port") != null) {
			port = String.valueOf(map.get("port"));
		}
		if (map.get("startTime") != null) {
			startTime = String.valueOf(map.get("startTime"));
		}
		if (map.get("name") != null) {
			registeredName = String.valueOf(map.get("name"));
		}
		if (map.get("operationSystem") != null) {
			registeredOs = String.valueOf(map.get("operationSystem"));
		}
		updateConfig(map);
	}

	public void updateConfig(Map<String, Object> map) {
		if (map.get("profile") != null) {
			profile = Profile.valueOf(String.valueOf(map.get("profile")));
		}
		if (map.get("productLines") != null) {
			productLines = new ArrayList<ProductLine>();
			for (String s : StringUtils.split(String.valueOf(map.get("productLines")), ',')) {
				productLines.add(ProductLine.valueOf(s));
			}
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Node && String.valueOf(ip).equals(String.valueOf(((Node) o).ip))
				&& String.valueOf(port).equals(String.valueOf(((Node) o).port));
	}

	@Override
	public int hashCode() {
		return String.valueOf(ip).hashCode() * 31 + String.valueOf(port).hashCode();
	}

	@Override
	public String toString() {
		return ip + ":" + port;
	}

	private static String hostName() {
		try {
			return java.net.InetAddress.getLocalHost().getHostName();
		} catch (java.net.UnknownHostException e) {
			return "localhost";
		}
	}

	/** A start time in milliseconds as the service centre reads it (yyyyMMdd HH:mm:ss); other text stays. */
	public static String formatTime(String millis) {
		try {
			return new java.text.SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new java.util.Date(Long.parseLong(millis)));
		} catch (NumberFormatException e) {
			return millis;
		}
	}

	/** The node's name where one was given, else its address. */
	private String name;

	public String getName() {
		return name == null ? ip : name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The node's gray-release routing (client ip ranges and users); a node without one has an empty one. */
	private GrayRouteInfo grayRouteInfo;

	public GrayRouteInfo getGrayRouteInfo() {
		return grayRouteInfo != null ? grayRouteInfo : new GrayRouteInfo();
	}

	public void setGrayRouteInfo(GrayRouteInfo grayRouteInfo) {
		this.grayRouteInfo = grayRouteInfo;
	}
}
