/*
 * Describes a web alias on a node by code, ip, port and owning application, and converts it to and
 * from JSON-style maps. toStaticString gives the identity used by equals and hashCode, getTempData
 * carries only the app code, and toWebsiteInfo reads either shape back into the fields.
 */
package com.brabelor.framework.api.distributed.website;

import java.util.LinkedHashMap;
import java.util.Map;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.util.JsonUtil;

/** A web alias (servlet or resource) served by an application on a node. */
public class WebsiteInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String ip;
	private String port;
	private Application app;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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

	public Application getApp() {
		return app;
	}

	public void setApp(Application app) {
		this.app = app;
	}

	/**
	 * LinkedHashMap keeps code, ip, port in insertion order, so equal fields always give the same
	 * JSON text, which equals and hashCode rely on.
	 */
	public String toStaticString() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("code", code);
		m.put("ip", ip);
		m.put("port", port);
		return JsonUtil.toString(m);
	}

	public String getTempData() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		// A null app puts appCode as null in the map rather than throwing.
		m.put("appCode", app == null ? null : app.getAppCode());
		return JsonUtil.toString(m);
	}

	/**
	 * Merges rather than replaces: a key absent or null in the map keeps the current field, so
	 * {"port":8080} sets port to "8080" via String.valueOf and leaves code and ip; a non-null
	 * appCode makes a new Application holding only that code.
	 */
	public void toWebsiteInfo(Map<String, Object> map) {
		code = map.get("code") == null ? code : String.valueOf(map.get("code"));
		ip = map.get("ip") == null ? ip : String.valueOf(map.get("ip"));
		port = map.get("port") == null ? port : String.valueOf(map.get("port"));
		if (map.get("appCode") != null) {
			app = new Application();
			app.setAppCode(String.valueOf(map.get("appCode")));
		}
	}

	/**
	 * The app is left out of the comparison, and since hashCode hashes the same string, equal
	 * objects share a hash code.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof WebsiteInfo && toStaticString().equals(((WebsiteInfo) o).toStaticString());
	}

	@Override
	public int hashCode() {
		return toStaticString().hashCode();
	}
}
