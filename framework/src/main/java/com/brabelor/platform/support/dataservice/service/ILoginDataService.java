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
}
