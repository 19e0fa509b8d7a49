/*
 * REST-exposed contract for prompt dialogs: one method takes and returns a ShowInfo, and the other
 * returns a String built from one.
 */
package com.brabelor.fast.systemmanager.support.showinfo.service;

import com.brabelor.fast.systemmanager.support.showinfo.pojo.ShowInfo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface IPromptInfoService extends IServiceBus {
	public ShowInfo getShowInfo(ShowInfo showInfo);
	
	public String showInfoForServer(ShowInfo showInfo);
}
