/*
 * Turns an SSO assertion into a Shiro login. loginUser builds a User from the assertion's
 * principal and trims the post string. It calls shiroLogin unless isRelogin finds the same user
 * already authenticated, then reads the client session timeout and logs it. shiroLogin signs in
 * with a username made of the user code and post codes joined by "@@".
 */
package com.brabelor.fast.sso.service.impl;

import com.brabelor.fast.sso.client.support.ClientConfigSupport;
import com.brabelor.fast.sso.service.LoginAndLogOutHandler;
import com.brabelor.fast.sso.support.common.web.response.Assertion;
import com.brabelor.fast.sso.support.common.web.response.UserPrincipalResp;
import com.brabelor.fast.sso.support.config.ClientStrategyConfig;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.subject.Subject;

public class LoginAndLogOutHandlerImpl implements LoginAndLogOutHandler {

	private static final Logger LOG = LogManager.getLogger(LoginAndLogOutHandlerImpl.class);

	@Override
	public void loginUser(HttpServletRequest request, Assertion assertion) {
		UserPrincipalResp principal = assertion.getPrincipal();

		LOG.debug("SSO-Client:用户登录票据：{}, 用户登录登录名：{}", new Object[]{assertion.getArtifact(), principal.getLoginName()});
		
		String pgt = assertion.getpIou();
		
		Map<String, Object> attributes = principal.getAttributes();
		// The principal attribute "username" supplies the post code string.
		String postStr = (String) attributes.get("username");
		String loginName = principal.getLoginName();
		// 显示用户名应该为C_User_Name
		String userCode = principal.getUserCode();
		User loginUser = new User();
		loginUser.setC_USER_CODE(userCode);
		// A fixed password, which shiroLogin passes on as the token's credentials.
		loginUser.setC_USER_PWD("1");
		loginUser.setC_USER_NAME(loginName);
		loginUser.setC_IP(request.getRemoteAddr());
		//去掉字符串末尾的','
		if(!StringUtil.IsNullOrEmptyT(postStr)
				&& ",".equalsIgnoreCase(postStr.substring(postStr.length()-1, postStr.length()))){
			postStr = postStr.substring(0, postStr.length()-1);
		}
		loginUser.setUserPostCode(postStr);

		if(!isRelogin(loginUser)){
			shiroLogin(loginUser);
		}

		ClientStrategyConfig clientStrategyConfig = ClientConfigSupport.fetchClientStrategyConfig();
		// 服务器Session过期时长
		int sessionTimeout = clientStrategyConfig.getSessionTimeout();
		// Converts from the configured time unit to seconds; a setting of -1 is kept as -1 instead
		// of being converted.
		long timeOut = ClientStrategyConfig.SESSION_TIMEOUT_TIME_UNIT.toSeconds(sessionTimeout);
		if (sessionTimeout== -1) {
			timeOut= -1L;
		}

		LOG.log("Session过期时间：{}分钟", new Object[]{sessionTimeout});

		LOG.log("获取PGT,：{}", new Object[]{pgt});

		LOG.log("保存登录信息完毕,票据：{}", new Object[]{assertion.getArtifact()});
	}
	
	
	@Override
	public void shiroLogin(User loginUser) {
		//以"用户编码@@岗位"的形式作为shiro登陆的用户名
		String key = loginUser.getC_USER_CODE()+ "@@" + loginUser.getUserPostCode();
		// User U01 with posts P01 gives username "U01@@P01"; the host argument is null here and is
		// then set from the client IP. A failed login throws out of Subject.login to the caller.
		UsernamePasswordToken token = new UsernamePasswordToken(key, loginUser.getC_USER_PWD().toCharArray(),null);
        token.setRememberMe(true);
		token.setHost(loginUser.getC_IP());
        SecurityUtils.getSubject().login(token);
	}

	/**
	 * 检测是否重新登陆：当前用户已认证且为同一用户即视为重新登陆。
	 */
	private boolean isRelogin(User loginUser){
		boolean result = false;
        Subject user = SecurityUtils.getSubject();
		//已认证的同一用户视为重新登录（realm 以用户编码作为 principal）
        if(user.isAuthenticated() && String.valueOf(loginUser.getC_USER_CODE()).equals(String.valueOf(user.getPrincipal()))){
			result = true;
        }
		return  result;
    }
	
	@Override
	public void logOutUser(String serviceTicketId) {
		
	}

	@Override
	public boolean isOnLine(String serviceTicketId) {
		return false;
	}

	@Override
	public void logOutUserForSessionTimeOut(String serviceTicketId) {

	}

}
