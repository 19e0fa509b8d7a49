/*
 * REST controller over the third-party authentication facade: each method passes its arguments
 * unchanged to the IThirdPartyAuthFacadeService from getService() and returns its result, so
 * login-type selection and error codes come from that service.
 */
package com.brabelor.fast.right.thirdparty.controller;

import com.brabelor.fast.right.support.thirdparty.IThirdPartyAuthFacadeService;
import com.brabelor.fast.right.support.thirdparty.controller.IThirdPartyAuthFacadeServiceController;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.thirdparty.pojo.ThirdPartyResult;

/**
 * 第三方接口控制层
 */
public class ThirdPartyAuthFacadeServiceControllerImpl extends AbstractBaseController<IThirdPartyAuthFacadeService>
		implements IThirdPartyAuthFacadeServiceController {

	/** 获取用户登录类型 */
	public String getUserLoginType() {
		return getService().getUserLoginType() ;
	}

	/** 用户登录类型主动刷新内存 */
	public void reloadLoginType() {
		// Makes the service re-read the login type, so later calls here are served for the
		// reloaded type.
		getService().reloadLoginType() ;
	}
	
	public ThirdPartyResult authGeFeiPlatform(String userCode,String dynPassWd){
		return getService().authGeFeiPlatform(userCode, dynPassWd);
	}
	
	public ThirdPartyResult syncUser() {
		return getService().syncUser();
	}
	
	public ThirdPartyResult updateUserPwd(String userId, String oldPwd,
			String newPwd) {
		return getService().updateUserPwd(userId, oldPwd, newPwd);
	}

	/**
	 * 验证用户
	 * 
	 * @param userId
	 *            用户编号
	 * @param userPwd
	 *            用户密码
	 */
	public ThirdPartyResult validateUser( String userId,String userPwd){
		// The result codes, such as "success" or "-1", come from whichever implementation the
		// service picks for the current login type.
		return getService().validateUser(userId, userPwd);
	}
	

	public ThirdPartyResult validateUser( IUser user ){
		return getService().validateUser(user);
	}


	/**
	 * 获取验证码
	 */
	@Override
	public ThirdPartyResult getVerificationCode() {
		return getService().getVerificationCode();
	}

	/**
	 * 获取请求编号
	 */
	@Override
	public ThirdPartyResult getRequsetId() throws Exception {
		// The checked exception from the service is declared and propagated rather than caught.
		return getService().getRequsetId();
	}
}
