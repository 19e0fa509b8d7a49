/*
 * Exposes SMS sending as a controller operation. It unpacks the action, phone number and
 * parameters from SendSmsVo and returns the service's success flag.
 */
package com.brabelor.fast.systemmanager.verification.controller.impl;

import com.brabelor.fast.systemmanager.support.verification.controller.ISmsController;
import com.brabelor.fast.systemmanager.support.verification.service.ISmsService;
import com.brabelor.fast.systemmanager.support.verification.vo.SendSmsVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

/**
 * 短信发送
 * 
 */
public class SmsControllerImpl extends AbstractBaseController<ISmsService> implements ISmsController {
  
  
  /**
   * Returns whatever ISmsService.sendSms reports. A null sendSmsVo fails here with a
   * NullPointerException before the service is reached.
   */
  @Override
  public boolean sendSms(SendSmsVo sendSmsVo) {
    
    return getService().sendSms( 
        sendSmsVo.getAction(),
        sendSmsVo.getPhoneNum(),
        sendSmsVo.getParams()
        );
  }

}
