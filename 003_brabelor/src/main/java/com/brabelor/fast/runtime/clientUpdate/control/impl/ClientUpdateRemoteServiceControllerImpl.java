/*
 * Forwards each remote client-update request to the IClientUpdateRemoteService returned by
 * getService, with the same arguments in the same order, and returns its result unchanged. The
 * calls cover the update file fetched whole or in chunks, the chunk count, the version XML per
 * product line, the update exe and the distributed config XML.
 */
package com.brabelor.fast.runtime.clientUpdate.control.impl;

import com.brabelor.fast.runtime.support.clientUpdate.controller.IClientUpdateRemoteServiceController;
import com.brabelor.fast.runtime.support.clientUpdate.service.IClientUpdateRemoteService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

public class ClientUpdateRemoteServiceControllerImpl extends AbstractBaseController<IClientUpdateRemoteService>
		implements IClientUpdateRemoteServiceController{

	/**
	 * 下载更新java文件
	 */
	@Override
	public FileTrans getUpdateFile(String productLine, String version) {
		return getService().getUpdateFile( productLine, version);
	}

	/**
	 * 下载更新java文件分段下载
	 */
	@Override
	public FileTrans getUpdateFileChunck(String productLine, String version, Integer index, Integer chunckSize, Integer count) {
		// index, chunckSize and count are passed on as Integer objects without null checks, so
		// their meaning and limits are set by the service.
		return getService().getUpdateFileChunck( productLine, version, index, chunckSize, count);
	}

	/**
	 * 获取更新java文件分段下载包的数量
	 */
	@Override
	public Integer getUpdateFileChunckSize(String productLine, String version) {
		return getService().getUpdateFileChunckSize( productLine, version);
	}

	/**
	 * 根据产品线拿到对应的version.xml文件
	 */
	@Override
	public FileTrans getUpdateXml(String productLine) {
		return getService().getUpdateXml( productLine);
	}

	/**
	 * 获取更新exe文件
	 */
	@Override
	public FileTrans getUpdateExe() {
		return getService().getUpdateExe();
	}

	/**
	 * 获取分布式配置xml
	 */
	@Override
	public String getDistrutedConfigXml(String productLine) {
		return getService().getDistrutedConfigXml(productLine);
	}
}
