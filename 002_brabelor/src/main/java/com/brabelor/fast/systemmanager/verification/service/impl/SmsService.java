/*
 * Sends templated SMS messages through SendMsgUtil. The action name is mapped to a system number,
 * the phone number is added to the caller's parameter map, and success is judged from the code
 * field of the JSON response. Parameters reach the log only through a masked copy. Any failure is
 * logged and returned as false rather than thrown.
 */
package com.brabelor.fast.systemmanager.verification.service.impl;

import com.brabelor.fast.systemmanager.support.tools.gd.SendMsgUtil;
import com.brabelor.fast.systemmanager.support.verification.service.ISmsService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信发送
 * 
 */
public class SmsService extends ServiceBus<ISmsService> implements ISmsService {

  /**
   * Maps an action name to the number passed to SendMsgUtil; an action not listed here yields
   * null.
   */
  private static final Map<String, String> actionSysNumMap = new HashMap<String, String>();

  private static final String SEND_SUCCESS = "0000";

  static {
    actionSysNumMap.put("REGISTE", "3314");
    actionSysNumMap.put("LOGIN", "3315");
    actionSysNumMap.put("LOGINFAIL", "3316");
    actionSysNumMap.put("UPDPASS", "3317");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean sendSms(String action, String phoneNum, Map<String, String> params) {
    try {
      // This mutates the caller's map, so the phone entry remains in it after the call.
      params.put("phone", phoneNum);
      String sendResponse =  SendMsgUtil.sendMsg(actionSysNumMap.get(action), params);
      logger.log("短信发送完成，请求参数 ：action={},param={},  响应参数：{} ", action, maskParams(params), sendResponse);
      return isSendSuccess(sendResponse);
    } catch (Exception e) {
      logger.error("短信发送失败，参数 action = " + action + ", params = " + maskParams(params));
      e.printStackTrace();
      return false;
    }
  }

  /**
   * 日志输出用的参数副本，隐去验证码和初始密码
   */
  private Map<String, String> maskParams(Map<String, String> params) {
    // Copies before masking so the map actually sent is untouched; only the smsCode and initPwd
    // values are replaced in the copy, and other keys are logged as given.
    if (params == null) {
      return null;
    }
    Map<String, String> masked = new HashMap<String, String>(params);
    if (masked.containsKey("smsCode")) {
      masked.put("smsCode", "******");
    }
    if (masked.containsKey("initPwd")) {
      masked.put("initPwd", "******");
    }
    return masked;
  }


  /**
   * Returns true only when the parsed response has code equal to SEND_SUCCESS. Any exception here,
   * including one from a null map, is caught by sendSms and becomes false.
   */
  private boolean isSendSuccess(String sendResponse) {
    Map<String, String> map = JsonUtil.toMap(sendResponse, String.class);
    if (SEND_SUCCESS.equals(map.get("code"))) {
      return true;
    }
    return false;
  }

}
