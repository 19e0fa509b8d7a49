/*
 * Service contract, marked for REST exposure, whose single operation returns every currently
 * online user as OnLineUser records.
 */
package com.brabelor.fast.systemmanager.support.tray.talk.service;

import com.brabelor.fast.systemmanager.support.resource.onlineuser.pojo.OnLineUser;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface ITalkService extends IServiceBus {

	/**
	 * 获取所有在线的用户数据
	 * @return
	 */
	List<OnLineUser> getAllOnLineUser();

}
