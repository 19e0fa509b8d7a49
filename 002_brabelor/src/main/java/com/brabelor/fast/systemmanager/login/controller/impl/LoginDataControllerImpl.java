/*
 * Handles login data operations: three overloaded validate calls, loginOn and loginOff. Each one
 * unpacks fields from its VO, or takes the raw request, passes them to the matching
 * ILoginDataService method from getService, and returns that string result without changing it.
 * The controller adds no checks and keeps no state, so a null VO throws as soon as one of its
 * getters is called.
 */
package com.brabelor.fast.systemmanager.login.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.platform.support.dataservice.controller.ILoginDataController;
import com.brabelor.platform.support.dataservice.service.ILoginDataService;
import com.brabelor.platform.support.dataservice.vo.LoginOffVo;
import com.brabelor.platform.support.dataservice.vo.ValidateNoPsdLockVo;
import com.brabelor.platform.support.dataservice.vo.ValidateNoPsdVo;
import com.brabelor.platform.support.dataservice.vo.ValidateVo;

import javax.servlet.http.HttpServletRequest;

/**
 * 登录数据验证Controller实现
 */
public class LoginDataControllerImpl extends AbstractBaseController<ILoginDataService> implements ILoginDataController {

	public LoginDataControllerImpl() {
		super();
	}

	@Override
	public String validate(ValidateVo vo) throws Exception {
		return this.getService().validate(vo.getLoginUser(), vo.getSession(), vo.getUcoSession());
	}

	@Override
	public String loginOn(HttpServletRequest request) {
		return this.getService().loginOn(request);
	}

	@Override
	public String loginOff(LoginOffVo vo) {
		return this.getService().loginOff(vo.getUserDynamicId(), vo.getSession(), vo.getUcoSession());
	}

	@Override
	public String validate(ValidateNoPsdVo vo) throws Exception {
		return this.getService().validate(vo.getUser(), vo.getSession(), vo.getUcoSession(), vo.isNoPsdLogin());
	}

	/**
	 * Java picks the overload from the static VO type. The lock variant also passes isUnlocked as
	 * a fifth argument, after the no-password flag.
	 */
	@Override
	public String validate(ValidateNoPsdLockVo vo) throws Exception {
		return this.getService().validate(vo.getUser(), vo.getSession(), vo.getUcoSession(), vo.isNoPsdLogin(), vo.isUnlocked());
	}
}
