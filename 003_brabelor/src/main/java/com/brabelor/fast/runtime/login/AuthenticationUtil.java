package com.brabelor.fast.runtime.login;

import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;

/**
 * 请求授权验证的开关与范围
 */
public class AuthenticationUtil {

	private AuthenticationUtil() {
	}

	/**
	 * runtime.properties request_Authorize_TurnOn, false by default.
	 */
	public static boolean isRequestAuthorizeTurnOn() {
		return Boolean.valueOf(PropertiesUtil.getRuntimeProperty("request_Authorize_TurnOn", "false"));
	}

	/**
	 * A client request with a body needs the user check; calls of another server (header
	 * Server_Ref) and empty bodies do not.
	 */
	public static boolean isRequestBodyNeedAuthorize(String requestURI, String requestBody, String isComeFromServer) {
		return StringUtil.IsNullOrEmpty(isComeFromServer) && !StringUtil.IsNullOrEmpty(requestBody);
	}
}
