/*
 * Authenticates a login request through Shiro: validate copies username, password and post from
 * the request map into a User, trims the post and hands the user to shiroLogin, which logs the
 * current subject in with a combined principal. Failures surface as exceptions, and the two
 * credential errors share one message.
 */
package com.brabelor.fast.sso.service.impl;

import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.subject.Subject;

/**
 * ClassName LoginServiceImpl
 * @description 登录业务层实现
 */
public class LoginServiceImpl extends BaseService {

	@Override
	public Class getPojoClass() {
		return null;
	}

	/**
	 * 登录验证
	 */
	public Boolean validate(Parameter parameter) throws Exception {
		Boolean flag = false;
		User loginUser = new User();
		@SuppressWarnings("unchecked")
		Map<String, Object> userMap = (Map<String, Object>) parameter.getData();
		// A missing username or password key makes toString throw NullPointerException before any
		// login is tried.
		loginUser.setC_USER_CODE(userMap.get("username").toString());
		loginUser.setC_USER_PWD(userMap.get("password").toString());
		String postStr = userMap.get("post").toString();
		if (StringUtils.isEmpty(postStr)) {
			throw new Exception("岗位为空");
		}
		// Drops the last character of the post string, so "P1," becomes "P1"; a one-character
		// value becomes empty.
		postStr = postStr.substring(0, postStr.length() - 1);
		loginUser.setUserPostCode(postStr);
		// Both branches end in shiroLogin, so an already authenticated subject is logged in again
		// with the new token.
		boolean isRelogin = isRelogin(loginUser);
		if (isRelogin) {
			return shiroLogin(loginUser);
		} else {
			flag = shiroLogin(loginUser);
		}
		return flag;
	}

	/**
	 * shiro登录
	 */
	public Boolean shiroLogin(User loginUser) throws Exception {
		// The principal joins user code and post, e.g. "u1" and "P1" give "u1@@P1".
		String key = loginUser.getC_USER_CODE() + "@@" + loginUser.getUserPostCode();
		UsernamePasswordToken token = new UsernamePasswordToken(key, loginUser.getC_USER_PWD().toCharArray(), null);
		// 设置记住我（如果不需要记住我可以不设置）
		token.setRememberMe(true);
		try {
			SecurityUtils.getSubject().login(token);

		} catch (UnknownAccountException ex) {
			throw new Exception("用户不存在或者密码错误！");
		} catch (IncorrectCredentialsException ex) {
			throw new Exception("用户不存在或者密码错误！");
		} catch (AuthenticationException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.log("登陆失败！", ex);
			throw ex;
		}
		return new Boolean(true);
	}

	/**
	 * 判断是否重复登录
	 */
	private boolean isRelogin(User loginUser) {
		Subject user = SecurityUtils.getSubject();
		if (user.isAuthenticated()) {
			return true;
		}
		return false;
	}

	@Override
	public IServiceBus initService() {
		return null;
	}

}
