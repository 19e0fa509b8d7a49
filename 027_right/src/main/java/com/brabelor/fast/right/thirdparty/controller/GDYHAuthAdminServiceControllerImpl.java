/*
 * REST controller that forwards SMS sending and SMS-code checking to the IGDYHAuthAdminService
 * returned by getService(), passing arguments through unchanged and adding no logic of its own.
 */
package com.brabelor.fast.right.thirdparty.controller;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.thirdparty.service.IGDYHAuthAdminService;
import com.brabelor.framework.thirdparty.service.controller.IGDYHAuthAdminServiceController;

public class GDYHAuthAdminServiceControllerImpl 
	extends AbstractBaseController<IGDYHAuthAdminService> 
	implements IGDYHAuthAdminServiceController {

	public void sendRegisteSms(String phoneNum, String iniPwd, String userCode) {
		getService().sendRegisteSms(phoneNum, iniPwd, userCode);
	}

	public void sendUpdpassSms(String phoneNum, String iniPwd, String userCode) {
		getService().sendUpdpassSms(phoneNum, iniPwd, userCode);
	}

	public void sendLoginFailSms(String phoneNum, String errNum) {
		getService().sendLoginFailSms(phoneNum, errNum);
	}

	/**
	 * Returns the service's string verbatim, and any exception the service throws reaches the
	 * caller unchanged.
	 */
	public String checkSmsVerCodeByUpdPass(String userCode, String smsCode)
			throws Exception {
		return getService().checkSmsVerCodeByUpdPass(userCode, smsCode);
	}

}
