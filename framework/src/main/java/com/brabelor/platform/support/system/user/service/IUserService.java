package com.brabelor.platform.support.system.user.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

/** The user maintenance service. */
public interface IUserService extends IServiceBus {
}
