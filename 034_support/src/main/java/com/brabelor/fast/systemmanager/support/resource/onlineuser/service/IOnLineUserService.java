/*
 * Declares a RESTful-marked service contract with one method, isOnline, which returns its answer
 * as a String.
 */
package com.brabelor.fast.systemmanager.support.resource.onlineuser.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface IOnLineUserService extends IServiceBus{
	/**
	 * 判断用户是否在线
	 */
	public String isOnline() ;
}
