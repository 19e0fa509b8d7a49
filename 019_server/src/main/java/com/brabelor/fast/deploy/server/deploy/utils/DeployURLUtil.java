package com.brabelor.fast.deploy.server.deploy.utils;

import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.fast.deploy.server.server.pojo.ServerInfo;

/**
 * <p>
 * 功能描述
 * <p>
 * 部署相关URL的拼接方法
 */
public final class DeployURLUtil {

	/**
	 * http标识符
	 */
	private static final String HTTP = "http://";

	/**
	 * 根据服务器信息获取文件发布的基准URL
	 * 
	 * @param deployServerInfo
	 *            服务器基本信息
	 * @return
	 */
	public static String getBaseUrl(DeployServerInfo deployServerInfo) {
		return getPrefix(deployServerInfo.getServerInfo()) + "/webplus/admin/deploy/client";
	}

	/**
	 * 根据服务器信息获取文件发布的基准URL
	 * @param serverInfo 封装服务器的基本信息
	 * @return
	 */
	public static String getBaseUrl(ServerInfo serverInfo) {
		return getPrefix(serverInfo) + "/webplus/admin/deploy/client";
	}

	/**
	 * 获取客户端更新检查是否需要更新的url
	 * 
	 * @param serverInfo
	 *            服务器信息
	 * @return
	 */
	public static String getClientUpdateURL(ServerInfo serverInfo) {
		return getPrefix(serverInfo) + "/clientUpdate?oper=updateInit";
	}

	/**
	 * 获取url前缀
	 * 
	 * @param serverInfo
	 *            服务器信息
	 * @return
	 */
	public static String getPrefix(ServerInfo serverInfo) {
		// Always uses plain http.
		return HTTP + serverInfo.getC_IP() + ":" + serverInfo.getN_PORT() + "/" + serverInfo.getC_CONTEXT();
	}

	/**
	 * 私有化，不允许你实例化
	 * 
	 * @throws Exception
	 */
	private DeployURLUtil() throws Exception {
		// Throwing here also stops creation through reflection.
		throw new Exception("不允许实例化DeployUtil");
	}
}
