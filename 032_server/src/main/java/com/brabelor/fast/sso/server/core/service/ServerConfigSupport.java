/*
 * Static helpers that load the server SSO configuration and derive settings from it.
 * fetchServerStrategyConfig starts from defaults: timeout 30, memory TGT storage and a bridge
 * redirect path. It overrides each field only when the loaded value is usable. The HTTP timeout
 * helpers call it again on every use and convert the result through SSOConfigSupport. The view,
 * server and LDAP helpers dereference the loaded configuration directly.
 */
package com.brabelor.fast.sso.server.core.service;

import com.brabelor.fast.sso.support.config.LDAPConfig;
import com.brabelor.fast.sso.support.config.SSOConfig;
import com.brabelor.fast.sso.support.config.SSOConfigSupport;
import com.brabelor.fast.sso.support.config.ServerConfig;
import com.brabelor.fast.sso.support.config.ServerStrategyConfig;
import com.brabelor.fast.sso.support.config.ViewConfig;
import com.brabelor.fast.sso.support.exception.SSOConfigException;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import org.apache.commons.lang.StringUtils;

public class ServerConfigSupport {
	public static final int COOKIE_MAX_AGE = 60;
	protected final static Logger LOG = LogManager.getLogger(ServerConfigSupport.class);
	
	/**
	 * Store name used as the default TGT storage.
	 */
	public final static String MEMORY_STORE = "memory";

	/**
	 * 获取策略配置信息.
	 * 
	 * @return 策略配置, 配置缺失或出错时为默认策略.
	 */
	public static ServerStrategyConfig fetchServerStrategyConfig() {
		// 默认策略
		ServerStrategyConfig result = new ServerStrategyConfig();
		// These defaults stay in place when the config is missing or a loaded field is blank or
		// out of range.
		result.setTickeTimeout(30);
		result.setTicketGrantingTicketStorage(MEMORY_STORE);
		result.setRedirectService("/" + YssConstant.YSSUCOBRIDGE_MARK + "/webplus/index");

		try {
			// Only SSOConfigException is caught here; other exceptions from loading propagate to
			// the caller.
			ServerConfig serverConfig = fetchServerConfig();

			if (serverConfig != null) {
				ServerStrategyConfig strategyConfig = serverConfig.getStrategyConfig();
				if (serverConfig != null && strategyConfig != null) {
					if (StringUtils.isNotBlank(strategyConfig.getRedirectService())) {
						result.setRedirectService(strategyConfig.getRedirectService());
					}

					if (StringUtils.isNotBlank(strategyConfig.getTicketStorage())) {
						result.setTicketGrantingTicketStorage(strategyConfig.getTicketStorage());
					}

					// A positive timeout replaces the default, and -1 means never expire and
					// becomes Integer.MAX_VALUE. Zero or any other negative keeps 30; for example,
					// -5 stays 30.
					if (strategyConfig.getTickeTimeout() > 0) {
						result.setTickeTimeout(strategyConfig.getTickeTimeout());
					} else if (strategyConfig.getTickeTimeout() == -1) {
						result.setTickeTimeout(Integer.MAX_VALUE); // 不过期
					}

					if (strategyConfig.getSignature() != null) {
						result.setSignature(strategyConfig.getSignature());
					}

					// The HTTP timeouts are copied unchecked, unlike the fields above, so a config
					// with a strategy section always overwrites them.
					result.setHttpConnectTimeout(strategyConfig.getHttpConnectTimeout());
					result.setHttpRespTimeout(strategyConfig.getHttpRespTimeout());
				}
			}
		} catch (SSOConfigException e) {
			// After logging, the defaults built so far are returned.
			LOG.error("配置出错，采用策略默认值！" + e.getMessage());
		}

		return result;
	}

	/**
	 * 获取服务配置信息.
	 * 
	 * @return 没有处理时则返回null.
	 */
	public static ServerConfig fetchServerConfig() {

		SSOConfig ssoConfig = null;

		// The loaded config is used at once, so a null from the loader would throw here.
		ssoConfig = SSOConfigSupport.loadServerSSOConfig();

		return ssoConfig.getServerConfig();
	}

	/**
	 * 登录视图配置信息.
	 * 
	 * @return 没有处理时则返回null.
	 */
	public static ViewConfig fetchViewConfig() {

		SSOConfig ssoConfig = SSOConfigSupport.loadServerSSOConfig();
		ViewConfig viewConfig = ssoConfig.getServerConfig().getViewConfig();

		if (viewConfig != null) {
			// A blank view name is set to default on the returned view config itself.
			if (StringUtils.isBlank(viewConfig.getUsedView())) {
				// 默认视图
				viewConfig.setUsedView("default");
			}

			return viewConfig;
		}

		return null;
	}

	/**
	 * 视图实现对应的登录请求路径.
	 * <p>
	 * 即 RequestDispatch 使用的路径.
	 * 
	 * @return 登录请求路径
	 */
	public static String generateLoginUrl(String usedView) {
		// Built from the given view; for example, usedView "default" gives
		// /pages/default/login.jsp.
		return "/pages/" + usedView + "/login.jsp";
	}

	/**
	 * 得到http超时时间，单位为毫秒.
	 * 
	 * @return http超时时间，单位为毫秒
	 */
	public static int fetchHttpConnectTimeout() {
		// Rebuilds the strategy config on each call and converts the raw value through
		// trans2HttpTimeOut.
		return SSOConfigSupport.trans2HttpTimeOut(fetchServerStrategyConfig().getHttpConnectTimeout());
	}

	/**
	 * 得到http超时时间，单位为毫秒.
	 * 
	 * @return http超时时间，单位为毫秒
	 */
	public static int fetchHttpRespTimeout() {
		return SSOConfigSupport.trans2HttpTimeOut(fetchServerStrategyConfig().getHttpRespTimeout());
	}

	/**
	 * 获取ldap配置信息.
	 * 
	 * @return 没有处理时则返回null.
	 */
	public static LDAPConfig fetchLdapConfig() {
		// Reads the LDAP section from a freshly loaded server config each call.
		ServerConfig serverConfig = fetchServerConfig();
		return serverConfig.getLdapConfig();
	}

}
