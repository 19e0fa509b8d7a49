/*
 * Models one application instance on a node and renders it three ways for a registry:
 * toStaticString gives its identity JSON, toTempData its start time and state, and toConfig its
 * displayed configuration. toApp reads such JSON maps back into the fields. Equality and hash code
 * come from the identity JSON, so only appCode, appName, ip, port and webContent count. Database
 * links, app links, version and the flags travel as plain properties.
 */
package com.brabelor.framework.api.common.co;

import java.util.LinkedHashMap;
import java.util.Map;

import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.Profile;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.util.JsonUtil;
import java.util.List;

/**
 * An application (a bundle's app code) on a node. Its key (app code, ip, port, web context) is its
 * registry name (toStaticString); its start time and state the provider's data; its profile its
 * configuration.
 */
public class Application extends BasePojo implements IApplication {

	private static final long serialVersionUID = 1L;
	private DbLink bizLink;
	private DbLink logLink;

	private String appCode;
	private String appName;
	private String ip;
	private String port;
	private String webContent;
	/**
	 * There is no setter; only updateConfig, called from toApp too, replaces the PRD default.
	 */
	private Profile profile = Profile.PRD;
	/**
	 * Set to the epoch milliseconds, as a string, when the object is created; toApp can overwrite
	 * it.
	 */
	private String startTime = String.valueOf(System.currentTimeMillis());
	/**
	 * New instances start as starting. toTempData and toConfig call state.name(), so the state
	 * must not be set to null.
	 */
	private ApplicationState state = ApplicationState.starting;

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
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

	public String getWebContent() {
		return webContent;
	}

	public void setWebContent(String webContent) {
		this.webContent = webContent;
	}

	public Profile getProfile() {
		return profile;
	}

	public String getStartTime() {
		return startTime;
	}

	public ApplicationState getState() {
		return state;
	}

	public void setState(ApplicationState state) {
		this.state = state;
	}

	/**
	 * Builds a new Node from the current ip and port on every call.
	 */
	public Node getNode() {
		return new Node(ip, port);
	}

	/**
	 * A LinkedHashMap keeps the keys in this fixed order, so equal fields always give the same
	 * JSON string, which equals and hashCode rely on.
	 */
	public String toStaticString() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("appCode", appCode);
		m.put("appName", appName);
		m.put("ip", ip);
		m.put("port", port);
		m.put("webContent", webContent);
		return JsonUtil.toString(m);
	}

	/**
	 * Holds the parts that change while the application runs, kept apart from the identity string.
	 */
	public String toTempData() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("startTime", startTime);
		m.put("state", state.name());
		return JsonUtil.toString(m);
	}

	/** Its profile; and as the service centre shows and edits it: start time, balance, weight and state. */
	public String toConfig() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("profile", profile.name());
		m.put("startTime", Node.formatTime(startTime));
		// Balance and weight are constants here, POLLING and "1", whatever the instance holds.
		m.put("balance", BalanceProtocol.POLLING.name());
		m.put("weight", "1");
		m.put("state", state.name());
		return JsonUtil.toString(m);
	}

	/** Takes the fields of a key (and data) JSON map. */
	public void toApp(Map<String, Object> map) {
		// Each field keeps its current value when its key is missing or maps to null. For example,
		// {"port":"8080","state":"started"} changes only port and state.
		appCode = str(map, "appCode", appCode);
		appName = str(map, "appName", appName);
		ip = str(map, "ip", ip);
		port = str(map, "port", port);
		webContent = str(map, "webContent", webContent);
		startTime = str(map, "startTime", startTime);
		// valueOf throws IllegalArgumentException for a name that is not an ApplicationState
		// constant, which leaves the string fields already updated.
		if (map.get("state") != null) {
			state = ApplicationState.valueOf(String.valueOf(map.get("state")));
		}
		// Runs last, so the profile is read from the same map after the key and state fields.
		updateConfig(map);
	}

	public void updateConfig(Map<String, Object> map) {
		if (map.get("profile") != null) {
			profile = Profile.valueOf(String.valueOf(map.get("profile")));
		}
	}

	/**
	 * Non-string values pass through String.valueOf, so a numeric 8080 becomes "8080".
	 */
	private static String str(Map<String, Object> map, String key, String def) {
		return map.get(key) == null ? def : String.valueOf(map.get(key));
	}

	/**
	 * Because it compares mutable fields, changing ip, port or another identity field while the
	 * object sits in a hash set or map key breaks later lookups.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof Application && toStaticString().equals(((Application) o).toStaticString());
	}

	@Override
	public int hashCode() {
		return toStaticString().hashCode();
	}

	public DbLink getBizLink() {
		return bizLink;
	}

	public void setBizLink(DbLink bizLink) {
		this.bizLink = bizLink;
	}

	public DbLink getLogLink() {
		return logLink;
	}

	public void setLogLink(DbLink logLink) {
		this.logLink = logLink;
	}

	/** Runs on that node (its ip and port). */
	public void setNode(Node node) {
		// Takes the node's ip and port as they are; the node must not be null.
		this.ip = node.getIp();
		this.port = node.getPort();
	}

	private int internal;

	public int getInternal() {
		return internal;
	}

	public void setInternal(int internal) {
		this.internal = internal;
	}

	/** 1 for an application that the platform lists without running it; 0 for a running bundle. */
	private Integer feature = 0;

	public Integer getFeature() {
		return feature;
	}

	public void setFeature(Integer feature) {
		this.feature = feature;
	}




	private String version;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	private String c_DB_LINK;

	public String getC_DB_LINK() {
		return c_DB_LINK;
	}

	public void setC_DB_LINK(String c_DB_LINK) {
		this.c_DB_LINK = c_DB_LINK;
	}

	private List<AppLink> appLinkList;

	public List<AppLink> getAppLinkList() {
		return appLinkList;
	}

	public void setAppLinkList(List<AppLink> appLinkList) {
		this.appLinkList = appLinkList;
	}

	private String c_LOG_LINK;

	public String getC_LOG_LINK() {
		return c_LOG_LINK;
	}

	public void setC_LOG_LINK(String c_LOG_LINK) {
		this.c_LOG_LINK = c_LOG_LINK;
	}

	private String dbUpdateState;

	public String getDbUpdateState() {
		return dbUpdateState;
	}

	public void setDbUpdateState(String dbUpdateState) {
		this.dbUpdateState = dbUpdateState;
	}
}
