/*
 * Exposes login-user state as maps for monitoring: the users, plus the mappings between user names
 * and ticket ids in both directions.
 */
package com.brabelor.fast.sso.server.core.service;

import com.brabelor.fast.sso.support.principal.UserPrincipal;

import java.util.Collection;
import java.util.Map;

public interface LoginUserManagerMonitor{
	Map<String,UserPrincipal> getLoginUsers();
	Map<String,String> getUserName2TicketId();
	Map<String,String> getTicketId2UserName();
	Map<String,Collection<String>> getUserName2TicketIds();
	
}
