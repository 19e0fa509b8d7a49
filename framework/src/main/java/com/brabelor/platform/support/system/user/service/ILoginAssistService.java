package com.brabelor.platform.support.system.user.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

/** The login assist service (implemented by the system manager bundle). */
public interface ILoginAssistService {

	String isUserOnLine(String userCode, String dynamicId);

	String kickUserOffConfirm(String userCode);
}
