/*
 * Service contract that sends SMS content to a mobile number using a string map of platform
 * settings, returning a boolean result.
 */
package com.brabelor.fast.systemmanager.support.verification.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.Map;

@RestfulSupported
public interface ISmsService extends IServiceBus {

	/**
	 * 集成短信平台发送短信
	 * 
	 * @param mobile
	 * @param content
	 * @param platsms
	 */
	public boolean sendSms(String mobile, String content, Map<String, String> platsms);

}
