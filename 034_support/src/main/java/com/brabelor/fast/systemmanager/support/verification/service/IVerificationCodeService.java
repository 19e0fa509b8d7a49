/*
 * Service contract covering the life of verification codes. Image codes are fetched and later
 * removed by key and user, while SMS codes are sent to a mobile number, optionally with a type,
 * and checked against a key, number and user. Both kinds expose their refresh-interval settings as
 * strings.
 */
package com.brabelor.fast.systemmanager.support.verification.service;

import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface IVerificationCodeService extends IServiceBus {
	/**
	 * 获取图片验证码
	 * 
	 * @return
	 * @throws YssException
	 */
	public String getImgVerCode(String key, String c_Code) throws YssException;
	
	
	/**
	 * 移除验证码
	 * @param key
	 * @param user
	 */
	public void removeImgVerCode(String key,String user);
	
	/*
	 * 发送手机验证码
	 */
	public String sendSmsVerCode(String uuid,String mobile,String code,String type)throws Exception ;

	/*
	 * 发送手机验证码
	 */
	public String sendSmsVerCode(String uuid,String mobile,String code)throws Exception ;
	
	/*
	 * 校验短信验证码
	 */
	public String checkSmsVerCode(String key ,String mobileNumber ,String usernum);
	
	/**
	 * 获取验证码刷新时间配置
	 * @return
	 */
	public String getIntervaTimeConfig();
	
	/**
	 * 获取验证码刷新时间配置
	 * @return
	 */
	public String getIntervaTimeImgConfig();
	
	
}
