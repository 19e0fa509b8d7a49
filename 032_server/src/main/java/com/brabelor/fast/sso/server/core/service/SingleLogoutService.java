package com.brabelor.fast.sso.server.core.service;

/**
 * 单点登出业务服务.
 * 
 *
 */
public interface SingleLogoutService extends WebApplicationService {
	/**
	 * 是否已下线.
	 * 
	 * @return true if already, else false.
	 */
	boolean isLoggedOutAlready();

	/**
	 * 设置是否已下线.
	 * 
	 * @param loggedOutAlready
	 *            true if already, else false.
	 */
	void setLoggedOutAlready(boolean loggedOutAlready);
}
