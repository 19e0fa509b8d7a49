/*
 * Declares the store of logged-in users tied to TGT ids. Users can be saved, removed and looked up
 * by TGT id, and a user name's TGT ids can be fetched, or fetched and deleted for logout.
 */
package com.brabelor.fast.sso.server.core.service;

import com.brabelor.fast.sso.support.principal.UserPrincipal;

import java.util.Collection;
import java.util.Map;

public interface LoginUserManager{
	Map<String,UserPrincipal> getLoginUsers();
	void saveOrUpdateLoginUser(UserPrincipal userPrincipal,String tgtId);
	void removeLoginUser(UserPrincipal userPrincipal,String tgtId);
	void removeLoginUser(String tgtId, String originalUrl);
	UserPrincipal getLoginUser(String tgtId);
	String getUserNameByTgtId(String tgtId);
	Collection getAndDeleteTgtIdByUserNameForLogOut(String userName);
	Collection<String> getTgtIdByUserName(String userName);
}
