/*
 * Gathers the arguments of one SMS send into a single body: the action, the target phone number
 * and a map of string parameters for the gateway.
 */
package com.brabelor.fast.systemmanager.support.verification.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;
import java.util.Map;

/**
 * The arguments of sendSms: action, phone number and the gateway params.
 */
@ControllerMixArgu
public class SendSmsVo {

	private String action;
	private String phoneNum;
	/**
	 * Starts as null; nothing here creates an empty map.
	 */
	private Map<String, String> params;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}
}
