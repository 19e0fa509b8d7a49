/*
 * Sends SMS notices for registration, password update and failed login, and checks the SMS code
 * used during a password update. Each method creates its service through HttpServiceFactory on
 * every call instead of caching it. Every SMS parameter map carries the same four keys, and values
 * a message does not use are filled with the literal string "null".
 */
package com.brabelor.fast.right.thirdparty;

import com.brabelor.fast.systemmanager.support.verification.service.ISmsService;
import com.brabelor.fast.systemmanager.support.verification.service.IVerificationCodeService;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.thirdparty.service.IGDYHAuthAdminService;

import java.util.HashMap;
import java.util.Map;

public class GDYHAuthAdminService implements IGDYHAuthAdminService {

	Logger logger = LogManager.getLogger(this.getClass());

	@Override
	public void sendRegisteSms(String phoneNum, String iniPwd, String userCode) {
		//创建服务
		ISmsService smsService = HttpServiceFactory.getInstance().createService(ISmsService.class);
		Map<String, String> params = new HashMap<String, String> ();
		params.put("initPwd", iniPwd);
		params.put("username", userCode);
		// Here "null" is a four-letter string value, not a Java null, so every template receives
		// all four keys.
		params.put("errNum", "null");
		params.put("smsCode", "null");
		smsService.sendSms("REGISTE", phoneNum, params);
    }
	
	@Override
	public void sendUpdpassSms(String phoneNum, String iniPwd, String userCode) {
		//创建服务
		ISmsService smsService = HttpServiceFactory.getInstance().createService(ISmsService.class);
		Map<String, String> params = new HashMap<String, String> ();
		params.put("initPwd", iniPwd);
		params.put("username", userCode);
		params.put("errNum", "null");
		params.put("smsCode", "null");
		// The UPDPASS type sent here matches the type under which checkSmsVerCodeByUpdPass later
		// checks the code.
		smsService.sendSms("UPDPASS", phoneNum, params);
	}
	
	@Override
	public String checkSmsVerCodeByUpdPass(String userCode, String smsCode) throws Exception {
		//获取IVerificationCodeService  
		IVerificationCodeService verificationCodeService = HttpServiceFactory.getInstance().createService(IVerificationCodeService.class);
		IUserDataService userService = HttpServiceFactory.getInstance().createService(IUserDataService.class) ;
		
		// The code is checked against the mobile number stored on the user record, not one passed
		// in. If null comes back for an unknown user code, the next line throws
		// NullPointerException.
		IUser targetUser = userService.getUserByCode(userCode);
		//调用checkSmsVerCode方法，校验验证码
		return verificationCodeService.checkSmsVerCode(targetUser.getC_MO_TEL(), smsCode, "UPDPASS");
	}
	
	
	@Override
	public void sendLoginFailSms(String phoneNum, String errNum) {
		//创建服务
		ISmsService smsService = HttpServiceFactory.getInstance().createService(ISmsService.class);
		Map<String, String> params = new HashMap<String, String> ();
		params.put("errNum", errNum);
		params.put("username", "null");
		params.put("initPwd", "null");
		params.put("smsCode", "null");
		smsService.sendSms("LOGINFAIL", phoneNum, params);
	}
}
