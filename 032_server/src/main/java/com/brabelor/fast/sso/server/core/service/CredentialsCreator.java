/*
 * Declares how credentials are built from a servlet request. It also names the cookie keys and
 * request parameters used for username, password, keep-alive and remember-me.
 */
package com.brabelor.fast.sso.server.core.service;

import javax.servlet.http.HttpServletRequest;

/**
 * 凭证创建者.
 * <p>
 * 提供从具体WEB环境的请求中创建出认证服务支持的凭证. JAS工程从具体中间件相关的请求中创建凭证.
 * 
 *
 */
public interface CredentialsCreator {
    /**
     * Names used for the login cookies.
     */
    public static final String LOGIN_COOKIE_USERNAME = "FORM_ELEMENT_USERNAME";
    public static final String LOGIN_COOKIE_PWD = "FORM_ELEMENT_PWD";
    public static final String LOGIN_COOKIE_KEEPALIVE = "FORM_ELEMENT_SSO_KEEPALIVE";
    public static final String LOGIN_COOKIE_REMEMBERME = "FORM_ELEMENT_REMEMBERME";
    // 自动登录的参数
    public static final String REQUEST_PARAMETER_REMEMBER_ME = "rememberMe";
    // 在线状态保持参数
    public static final String REQUEST_PARAMETER_KEEP_ALIVE = "keepAlive";

	/**
	 * 创建凭证.
	 * 
	 * @param request
	 *            web请求.
	 * @return 结果.
	 */
	CreateCredentialsResult createCredentials(HttpServletRequest request);
}
