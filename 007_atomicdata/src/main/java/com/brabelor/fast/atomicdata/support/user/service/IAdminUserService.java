/*
 * Contract for the administrator account: an existence check answered as a string, and a create
 * call from user code and password.
 */
package com.brabelor.fast.atomicdata.support.user.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 系统管理员（C_DV_JOB_TITLE='SYS'）的业务处理接口
 */
@RestfulSupported
public interface IAdminUserService extends IServiceBus {

	/** "true" when a system administrator exists */
	String isExistUser();

	String createAdministrator(String userCode, String password);
}
