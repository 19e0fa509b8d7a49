/*
 * Delegates each local client-update call to the IClientUpdateService from getService, keyed by
 * version or client IP rather than by product line, and returns the service's result unchanged.
 */
package com.brabelor.fast.runtime.clientUpdate.control.impl;

import com.brabelor.fast.runtime.support.clientUpdate.controller.IClientUpdateServiceController;
import com.brabelor.fast.runtime.support.clientUpdate.service.IClientUpdateService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.io.File;

public class ClientUpdateServiceControllerImpl extends AbstractBaseController<IClientUpdateService>
		implements IClientUpdateServiceController {
	/**
	 * 下载更新java文件
	 */
	@Override
	public File getUpdateFile(String version, String clientIp) {
		// Returns a plain File from the service, while the other getters here return FileTrans.
		return getService().getUpdateFile(version, clientIp);
	}

	/**
	 * 根据客户端ip拿到对应的version.xml文件
	 */
	@Override
	public FileTrans getUpdateXml(String clientIp) {
		return getService().getUpdateXml(clientIp);
	}

	/**
	 * 初始化更新文件
	 */
	@Override
	public void initUpdateFile() {
		getService().initUpdateFile();
	}

	/**
	 * 获取更新exe文件
	 */
	@Override
	public FileTrans getUpdateExe() {
		return getService().getUpdateExe();
	}
}
