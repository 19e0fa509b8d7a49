/*
 * Exposes two login-assist operations, the online check for a user and dynamic id and the
 * confirmation of kicking a user off, by passing the arguments unchanged to the service from
 * getService and returning its string result.
 */
package com.brabelor.fast.systemmanager.login.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.platform.support.system.user.controller.ILoginAssistController;
import com.brabelor.platform.support.system.user.service.ILoginAssistService;

/**
 * 登录辅助处理实现类
 */
public class LoginAssistControllerImpl extends AbstractBaseController<ILoginAssistService> implements ILoginAssistController {

	@Override
	public String isUserOnLine(String userCode,String dynamicId) {
		return this.getService().isUserOnLine(userCode,dynamicId);
	}

	@Override
	public String kickUserOffConfirm(String userCode) {
		return this.getService().kickUserOffConfirm(userCode);
	}
}
