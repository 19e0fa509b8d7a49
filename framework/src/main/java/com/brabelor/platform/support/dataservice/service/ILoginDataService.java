package com.brabelor.platform.support.dataservice.service;

import javax.servlet.http.HttpServletRequest;

/** The sign-in service: checks a login and takes it on and off line. */
public interface ILoginDataService {

	/** Checks a login (the user's JSON) in that web and client session; answers the login's result. */
	String validate(String loginUser, String session, String ucoSession);

	String validate(String loginUser, String session, String ucoSession, boolean noPsdLogin);

	String validate(String loginUser, String session, String ucoSession, boolean noPsdLogin, boolean unlocked);

	String loginOn(HttpServletRequest request);

	String loginOff(String userDynamicId, String session, String ucoSession);

	/** A login of a web request: the user as JSON, the sessions by their ids. */
	default String validate(com.brabelor.framework.api.common.co.User loginUser, javax.servlet.http.HttpSession session,
			com.brabelor.framework.api.context.UCOSession ucoSession) {
		return validate(com.brabelor.framework.api.util.JsonUtil.toString(loginUser), session.getId(), null);
	}

	default String validate(com.brabelor.framework.api.common.co.User loginUser, javax.servlet.http.HttpSession session,
			com.brabelor.framework.api.context.UCOSession ucoSession, boolean noPsdLogin) {
		return validate(com.brabelor.framework.api.util.JsonUtil.toString(loginUser), session.getId(), null, noPsdLogin);
	}

	default String validate(com.brabelor.framework.api.common.co.User loginUser, javax.servlet.http.HttpSession session,
			com.brabelor.framework.api.context.UCOSession ucoSession, boolean noPsdLogin, boolean unlocked) {
		return validate(com.brabelor.framework.api.util.JsonUtil.toString(loginUser), session.getId(), null, noPsdLogin, unlocked);
	}

	default String loginOff(String userDynamicId, javax.servlet.http.HttpSession session, com.brabelor.framework.api.context.UCOSession ucoSession) {
		return loginOff(userDynamicId, session.getId(), null);
	}
}
