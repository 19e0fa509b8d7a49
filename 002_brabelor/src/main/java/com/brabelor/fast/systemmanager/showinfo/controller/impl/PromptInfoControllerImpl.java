/*
 * Exposes the prompt-message service through the REST controller base. Each method passes the
 * incoming ShowInfo request straight to the service from getService() and returns its result
 * unchanged: either a filled ShowInfo or only the message text.
 */
package com.brabelor.fast.systemmanager.showinfo.controller.impl;

import com.brabelor.fast.systemmanager.support.showinfo.controller.IPromptInfoController;
import com.brabelor.fast.systemmanager.support.showinfo.pojo.ShowInfo;
import com.brabelor.fast.systemmanager.support.showinfo.service.IPromptInfoService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

/**
 * 提示信息管理
 **/
public class PromptInfoControllerImpl
		extends AbstractBaseServiceBusController<ShowInfo, IPromptInfoService> implements IPromptInfoController {

	/*
	 * 获取提示信息
	 */
	@Override
	public ShowInfo getShowInfo(ShowInfo info) {
		return getService().getShowInfo(info);
	}

	/*
	 * 获取提示信息返回提示文字
	 */
	@Override
	public String showInfoForServer(ShowInfo info) {
		return getService().showInfoForServer(info);
	}
}
