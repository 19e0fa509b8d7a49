package com.brabelor.fast.sso.service;

import com.brabelor.fast.sso.support.common.web.response.Assertion;
import com.brabelor.framework.api.common.co.User;

import javax.servlet.http.HttpServletRequest;

/**
 * 统一的sso 登录登出的处理类
 *
 */

public interface LoginAndLogOutHandler {
	/**
	 * 处理登入票据信息
	 *
	 * @param request
	 * @param assertion
	 */
	void loginUser(HttpServletRequest request, Assertion assertion);

	/**
	 * shiro集成登陆
	 *
	 * @param loginUser
	 */
	void shiroLogin(User loginUser);

	/**
	 * 根据客户端票据登出用户,缓存和shiro安全框架插件的用户信息
	 *
	 * @param serviceTicketId
	 */
	void logOutUser(String serviceTicketId);

	/**
	 * 判断用户是否仍然登陆
	 *
	 * @param serviceTicketId
	 * @return is logged
	 */
	boolean isOnLine(String serviceTicketId);

	/**
	 * 对于session超时，用户访问业务系统，自动跳转到登陆接口的版本， 登陆cas时就清除cas存在的缓存信息。
	 *
	 * @param serviceTicketId
	 */
	void logOutUserForSessionTimeOut(String serviceTicketId);
}
