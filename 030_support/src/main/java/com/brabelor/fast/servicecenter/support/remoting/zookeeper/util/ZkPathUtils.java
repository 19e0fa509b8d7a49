/*
 * Builds slash-separated path strings under /yss for nodes, applications, services, plugins,
 * deploy configs and websites. Each full-path method picks a parent directory from the entity's
 * fields and falls back to the category root when those fields are missing. The matching temp-path
 * method appends one child segment, made by URL-encoding the entity's toStaticString(). encode and
 * decode wrap URLEncoder and URLDecoder with UTF-8 and turn null or empty input into an empty
 * string.
 */
package com.brabelor.fast.servicecenter.support.remoting.zookeeper.util;

import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.PluginInfo;
import com.brabelor.framework.api.distributed.website.WebsiteInfo;
import com.brabelor.framework.api.service.ServiceMap;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class ZkPathUtils {
	private ZkPathUtils() {

	}

	/**
	 * 获得节点的注册路径
	 */
	public static String getNodeFullPath(Node node) {
		// Both port and ip must be null or empty to get the bare root; a node with only an ip, or
		// only a port, still goes under providers.
		if ((node.getPort() == null || node.getPort().isEmpty())
				&& (node.getIp() == null || node.getIp().isEmpty())) {
			return "/yss/nodes";
		}
		return "/yss/nodes/providers";
	}

	/**
	 * 获得节点的注册路径
	 */
	public static String getNodeTempPath(Node node) {
		// Encoding keeps the static string a single segment: a value containing "a/b" becomes
		// "a%2Fb", so the result sits one level below the full path.
		return getNodeFullPath(node) + "/" + encode(node.toStaticString());
	}

	/**
	 * 获得节点的配置路径
	 */
	public static String getNodeConfigPath(Node node) {
		// Unlike the temp path, this ignores ip and port and always places the node under
		// configers.
		return "/yss/nodes/configers/" + encode(node.toStaticString());
	}

	public static String getNodeConfigPath() {
		return "/yss/nodes/configers";
	}

	/**
	 * 获得节点的注册路径
	 */
	public static String getNodeTempPath() {
		return "/yss/nodes/providers";
	}

	/**
	 * 获得应用的注册路径
	 */
	public static String getAppFullPath(Application app) {
		if (app.getAppCode() == null || app.getAppCode().isEmpty()) {
			return "/yss/apps";
		}
		return "/yss/apps/providers";
	}

	/**
	 * 获得应用的注册路径
	 */
	public static String getAppTempPath(Application app) {
		return getAppFullPath(app) + "/" + encode(app.toStaticString());
	}

	/**
	 * 获得应用的配置路径
	 */
	public static String getAppConfigPath(Application app) {
		return "/yss/apps/configers/" + encode(app.toStaticString());
	}

	/**
	 * 获得服务的注册路径
	 */
	public static String getServiceFullPath(ServiceMap service) {
		// The checks run in this order so getInteface() is never called on a null service info;
		// the interface name goes in unencoded, so "com.x.Foo" gives
		// /yss/services/com.x.Foo/providers.
		if (service.getServiceInfo() == null
				|| service.getServiceInfo().getInteface() == null
				|| service.getServiceInfo().getInteface().isEmpty()) {
			return "/yss/services";
		}
		return "/yss/services/" + service.getServiceInfo().getInteface()
				+ "/providers";
	}

	/**
	 * 获得服务的注册路径
	 */
	public static String getServiceTempPath(ServiceMap service) {
		return getServiceFullPath(service) + "/"
				+ encode(service.toStaticString());
	}

	/**
	 * 获得配置中心节点路径
	 */
	public static String getConfigCenterFullPath() {

		return "/yss/configers";
	}

	/**
	 * 编码
	 */
	public static String encode(String value) {
		// Null and empty both return "", so a temp path built from an empty static string ends in
		// a trailing slash.
		if (value == null || value.length() == 0) {
			return "";
		}
		try {
			// Every Java platform must support UTF-8, so the checked exception is only rethrown as
			// unchecked to keep it out of the signature.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * 解码
	 */
	public static String decode(String value) {
		if (value == null || value.length() == 0) {
			return "";
		}
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * 获得插件的注册路径
	 */
	public static String getPluginInfoFullPath(PluginInfo pluginInfo) {
		// Only null is tested here, not empty strings; type and code are added as two unencoded
		// segments, so type "a" and code "b" give /yss/plugins/a/b.
		if (pluginInfo.getType() == null || pluginInfo.getCode() == null) {
			return "/yss/plugins";
		}
		return "/yss/plugins/" + pluginInfo.getType() + "/"
				+ pluginInfo.getCode();
	}

	/**
	 * 获得插件的注册路径
	 */
	public static String getPluginInfoTempPath(PluginInfo pluginInfo) {
		return getPluginInfoFullPath(pluginInfo) + "/"
				+ encode(pluginInfo.toStaticString());
	}

	/**
	 * 获得部署配置的路径
	 */
	public static String getDeployConfigFullPath(FastDeployConfig fastDeployConfig) {
		if (fastDeployConfig.getTypeCode() == null) {
			return "/yss/deploy";
		}
		return "/yss/deploy/" + fastDeployConfig.getTypeCode();
	}

	/**
	 * 获得部署配置的路径
	 */
	public static String getDeployConfigTempPath(FastDeployConfig fastDeployConfig) {
		return getDeployConfigFullPath(fastDeployConfig) + "/"
				+ encode(fastDeployConfig.toStaticString());
	}

	/**
	 * 获得站点信息的路径
	 */
	public static String getWebsiteInfoFullPath(WebsiteInfo websiteInfo) {
		// Same null-only rule as deploy configs: the site code is used unencoded as one segment.
		if (websiteInfo.getCode() == null) {
			return "/yss/website";
		}
		return "/yss/website/" + websiteInfo.getCode();
	}

	/**
	 * 获得站点信息的路径
	 */
	public static String getWebsiteInfoTempPath(WebsiteInfo websiteInfo) {
		return getWebsiteInfoFullPath(websiteInfo) + "/"
				+ encode(websiteInfo.toStaticString());
	}
}
