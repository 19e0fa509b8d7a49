/*
 * Gathers the cluster switches and registry settings, each looked up with a default from the
 * runtime properties, plus an empty entry of each registry kind. Setters write their value as text
 * into the runtime properties object.
 */
package com.brabelor.framework.api.distributed;

import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.distributed.website.WebsiteInfo;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.util.file.PropertiesUtil;

/** The cluster settings (runtime.properties) and the registry's root paths. */
public final class RpcConstants {

	private RpcConstants() {
	}

	/** The roots of the registry: an entry without a key names its kind's root path. */
	public static final Node ROOT_NODE = new Node();
	public static final Application ROOT_APP = new Application();
	public static final ServiceMap ROOT_SERVICE = new ServiceMap();
	public static final PluginInfo ROOT_PLUGIN = new PluginInfo();
	public static final FastDeployConfig ROOT_DEPLOY = new FastDeployConfig();
	public static final WebsiteInfo ROOT_WEBSITE = new WebsiteInfo();

	/**
	 * RpcConfig keeps no fields, so this shared instance only forwards to the runtime properties.
	 */
	public static final RpcConfig RPC_CONFIG = new RpcConfig();

	/** Read from runtime.properties on each call, so a changed file takes effect. */
	public static class RpcConfig {

		private static String get(String key, String def) {
			return PropertiesUtil.getRuntimeProperty(key, def);
		}

		/**
		 * Stores String.valueOf of the value, so true becomes "true" and 60000 becomes "60000",
		 * the text the parsing getters read back.
		 */
		private static void set(String key, Object value) {
			PropertiesUtil.getRuntimeProperties().setProperty(key, String.valueOf(value));
		}

		public void setRegisterToZk(boolean registerToZk) {
			set("rpc.registerToZk", registerToZk);
		}

		public void setRegistryAddress(String address) {
			set("rpc.registry.address", address);
		}

		public void setSessionTimeOut(int sessionTimeOut) {
			set("rpc.registry.sessionTimeOut", sessionTimeOut);
		}

		public void setConfigCenterSource(String source) {
			set("rpc.configCenter.source", source);
		}

		public boolean isStartRpc() {
			// Boolean.parseBoolean gives true only for "true" in any case; any other text, such as
			// "yes", turns RPC off.
			return Boolean.parseBoolean(get("rpc.start", "false"));
		}

		public boolean isRegisterToZk() {
			return Boolean.parseBoolean(get("rpc.registerToZk", "false"));
		}

		public String getRegistryAddress() {
			return get("rpc.registry.address", "127.0.0.1:2181");
		}

		public String getRegistryAppAddress() {
			return get("rpc.registry.appAddress", getRegistryAddress());
		}

		public int getConnTimeOut() {
			// Integer.parseInt throws NumberFormatException on a non-numeric value; the default
			// applies only when the key is absent.
			return Integer.parseInt(get("rpc.registry.connTimeOut", "15000"));
		}

		public int getSessionTimeOut() {
			return Integer.parseInt(get("rpc.registry.sessionTimeOut", "60000"));
		}

		public int getRetry() {
			return Integer.parseInt(get("rpc.registry.retry", "5000"));
		}

		/** LOCAL: this node's config files are the truth; REMOTE: the config centre's. */
		public String getConfigCenterSource() {
			return get("rpc.configCenter.source", "LOCAL");
		}

		public String getIp() {
			return get("server.ip", "127.0.0.1");
		}

		public String getPort() {
			return get("server.port", "8080");
		}
	}
}
