/*
 * Resolves the client strategy settings from the loaded SSO client config, filling defaults for a
 * blank protocol and a non-positive session timeout, and derives the HTTP timeouts from them.
 */
package com.brabelor.fast.sso.client.support;

import com.brabelor.fast.sso.support.config.ClientConfig;
import com.brabelor.fast.sso.support.config.ClientStrategyConfig;
import com.brabelor.fast.sso.support.config.SSOConfig;
import com.brabelor.fast.sso.support.config.SSOConfigSupport;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import org.apache.commons.lang.StringUtils;

/**
 * 获取配置文件信息
 * 
 */
public class ClientConfigSupport {

	protected static final Logger LOG = LogManager.getLogger(ClientConfigSupport.class);

	/**
	 * 获取客户端策略配置
	 * 
	 * @return 客户端策略配置
	 */
	public static ClientStrategyConfig fetchClientStrategyConfig() {
		SSOConfig ssoConfig = SSOConfigSupport.loadClientSSOConfig();
		ClientConfig clientConfig = ssoConfig.getClientConfig();

		return fetchClientStrategyConfig(clientConfig);
	}

	/**
	 * 获取客户端策略配置，客户端配置不允许为空
	 * 
	 * @return 客户端策略配置
	 */
	public static ClientStrategyConfig fetchClientStrategyConfig(ClientConfig clientConfig) {

		// A null config is only logged; the method goes on and returns a fresh strategy object
		// with defaults.
		if (clientConfig == null)
			LOG.log("客户端配置不能为空！");
		ClientStrategyConfig result = new ClientStrategyConfig();
		if (clientConfig != null && clientConfig.getStrategyConfig() != null) {
			result = clientConfig.getStrategyConfig();
		}
		if (StringUtils.isBlank(result.getProtocol()))
			result.setProtocol("default");

		int sessionTimeout = result.getSessionTimeout();
		// Non-positive timeouts are normalised: -1 stays -1, while 0 or -5 become 30; a positive
		// value such as 45 is kept.
		if (sessionTimeout <= 0)
			if (sessionTimeout == -1)
				result.setSessionTimeout(-1);
			else
				result.setSessionTimeout(30);

		return result;
	}

	public static int fetchHttpConnectTimeout() {

		// Each call reloads the client SSO config before converting the raw timeout.
		return SSOConfigSupport.trans2HttpTimeOut(fetchClientStrategyConfig().getHttpConnectTimeout());
	}

	public static int fetchHttpRespTimeout() {

		return SSOConfigSupport.trans2HttpTimeOut(fetchClientStrategyConfig().getHttpRespTimeout());
	}

}
