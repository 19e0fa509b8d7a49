/*
 * Controller layer for image and SMS verification codes. Each method forwards its arguments
 * unchanged to IVerificationCodeService and returns its result, so validation, storage, expiry and
 * rate limiting all happen in the service.
 */
package com.brabelor.fast.systemmanager.verification.controller.impl;

import com.brabelor.fast.systemmanager.support.verification.controller.IVerificationCodeController;
import com.brabelor.fast.systemmanager.support.verification.pojo.VerificationCode;
import com.brabelor.fast.systemmanager.support.verification.service.IVerificationCodeService;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

/**
 * 图片验证码
 * 
 *
 */
public class VerificationCodeControllerImpl extends AbstractBaseServiceBusController<VerificationCode, IVerificationCodeService>
        implements IVerificationCodeController {

	/**
	 * Returns the image payload produced by the service; an unsupported action surfaces as the
	 * YssException declared here.
	 */
	@Override
  public String getImgVerCode(String cpuId, String action) throws YssException  {
	  
	  return getService().getImgVerCode(cpuId, action);
  }
	
	/**
	 * The four-argument form has the service verify the image code before any SMS is sent. The
	 * three-argument form below skips that check.
	 */
	@Override
	public String sendSmsVerCode(String cpuId, String userCode, String imgCode, String action) throws Exception {
		return getService().sendSmsVerCode(cpuId, userCode, imgCode, action);
	}

	@Override
	public String sendSmsVerCode(String cpuId, String userCode, String action) throws Exception {
		return getService().sendSmsVerCode(cpuId, userCode, action);
	}

	/**
	 * The result is a string rather than a boolean, so callers must compare it to "true" or read
	 * it as a message.
	 */
	@Override
	public String checkSmsVerCode(String moTel, String smsCode, String action) {
		return getService().checkSmsVerCode(moTel, smsCode, action);
	}

	@Override
	public String getIntervaTimeConfig() {
		return getService().getIntervaTimeConfig();
	}
	
	@Override
  public void removeImgVerCode(String cpuId, String action) {
	  getService().removeImgVerCode(cpuId, action);
  }

}
