/*
 * Builds the lists of authentication handlers and credential-to-principal resolvers used by the
 * central authentication service. The handler list is rebuilt from the server SSO configuration on
 * every call: each enabled bean entry is instantiated by class name through the service factory,
 * in configuration order. When no authentication chain is available, including when loading the
 * configuration fails, the list holds a single username/password handler instead. Any entry that
 * cannot be created aborts the whole list with an AuthenticationException. The resolver list
 * always holds exactly one user-credentials resolver.
 */
package com.brabelor.fast.sso.server.core.service.impl;

import com.brabelor.fast.sso.server.core.handler.UserPasswordAuthenticationHandler;
import com.brabelor.fast.sso.server.core.principal.UserCredentialsToUserPrincipalResolver;
import com.brabelor.fast.sso.support.api.AuthenticationHandlerService;
import com.brabelor.fast.sso.support.api.AuthenticationManager;
import com.brabelor.fast.sso.support.config.AuthenticationChain;
import com.brabelor.fast.sso.support.config.BeanConfig;
import com.brabelor.fast.sso.support.config.SSOConfig;
import com.brabelor.fast.sso.support.config.SSOConfigSupport;
import com.brabelor.fast.sso.support.exception.AuthenticationException;
import com.brabelor.fast.sso.support.exception.SSOConfigException;
import com.brabelor.fast.sso.support.principal.CredentialsTransformPrincipal;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AuthenticationManagerImpl implements AuthenticationManager {
	
	protected final static Logger LOG = LogManager.getLogger(AuthenticationManagerImpl.class);
	
	@Override
	public List<AuthenticationHandlerService> fetchAuthenticationHandlerServices() {
		// Stays null when loading the configuration throws, which selects the default
		// username/password handler further down.
		AuthenticationChain authenticationChain = null;
		SSOConfig ssoConfig = null;
		try {
			ssoConfig = SSOConfigSupport.loadServerSSOConfig();
			authenticationChain = ssoConfig.getServerConfig().getAuthenticationChain();
		} catch (SSOConfigException e) {
			LOG.log("加载系统配置失败!", e);
		}
		
		// The order of this list is the order in which authenticate tries the handlers, so
		// configuration order decides which handler gets the first chance.
		List<AuthenticationHandlerService> extendAuthHandler = new LinkedList<>();
		if (authenticationChain != null) {
			for (BeanConfig config : authenticationChain.getBeanConfigList()) {
				// Disabled entries are skipped silently and never count as failures.
				if (!config.isEnable()) {
					continue;
				}
				
				try {
					if (StringUtils.isNotBlank(config.getClazz())) {
						AuthenticationHandlerService service = (AuthenticationHandlerService) YssServiceFactory.getInstance().createService(config.getClazz());
						extendAuthHandler.add(service);
					} else {
						LOG.error("加载用户登录验证链失败！" + config.getClazz());
						throw new AuthenticationException("终端认证列表的登录用户不匹配");
					}
				} catch(Exception e) {
					// Only a missing class gets its own log line; every failure, including a
					// failed cast to AuthenticationHandlerService, ends in the same
					// AuthenticationException.
					if(e instanceof ClassNotFoundException) {
						LOG.error("未找到指定类：" + config.getClazz());
					}
					LOG.error("加载用户登录验证链失败!");
					throw new AuthenticationException("终端认证列表的登录用户不匹配");
				}
			}
		} else {
			AuthenticationHandlerService service = new UserPasswordAuthenticationHandler();
			extendAuthHandler.add(service);
		}
		return extendAuthHandler;
	}

	@Override
	public List<CredentialsTransformPrincipal> fetchCredentialsTransformPrincipals() {
		List<CredentialsTransformPrincipal> list = new ArrayList<>();
		// A new resolver instance is created on each call.
		UserCredentialsToUserPrincipalResolver resolver = new UserCredentialsToUserPrincipalResolver();
		list.add(resolver);
		return list;
	}
}
