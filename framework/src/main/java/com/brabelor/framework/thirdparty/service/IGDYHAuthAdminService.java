package com.brabelor.framework.thirdparty.service;

/** Administration of the users of a third-party authentication platform. */
public interface IGDYHAuthAdminService {

	String checkSmsVerCodeByUpdPass(String userCode, String smsCode) throws Exception;

	void sendLoginFailSms(String phoneNum, String errNum);

	void sendRegisteSms(String phoneNum, String iniPwd, String userCode);

	void sendUpdpassSms(String phoneNum, String iniPwd, String userCode);
}
