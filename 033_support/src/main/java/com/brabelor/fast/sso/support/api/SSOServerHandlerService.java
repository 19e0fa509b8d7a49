/*
 * Server-side SSO operations, including user info validation against a ticket and URL, heartbeat
 * and ticket timeout.
 */
package com.brabelor.fast.sso.support.api;

public interface SSOServerHandlerService {
	

	public void validateUserInfo(String userInfo, String ticket, String url);
	
	
	public long heartRate(String ticket);
	
	public long queryTicketTimeOut(); 
}
