package com.brabelor.fast.atomicdata.support.pwdadm.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 密码历史的业务处理接口
 */
@RestfulSupported
public interface IPwdHistService extends IServiceBus {

	/** 重置所有启用用户最近一条密码历史的修改时间 */
	String updateAllUserTime();
}
