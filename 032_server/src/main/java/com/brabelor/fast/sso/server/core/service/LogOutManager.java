/*
 * Declares one call that carries out logout for a single-logout service.
 */
package com.brabelor.fast.sso.server.core.service;

public interface LogOutManager{
	 void performanceLogOut(SingleLogoutService singleLogoutService);
}
