/*
 * Request handler over IControlsLayoutService that forwards each call to getService(). Only
 * getDataListRes and getDataByCode reshape the result.
 */
package com.brabelor.fast.systemmanager.layout.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.platform.support.dataservice.controller.IControlsLayoutController;
import com.brabelor.platform.support.dataservice.service.IControlsLayoutService;

import java.util.List;

/**
 * <pre>
 * 标 题: 产品快速开发平台
 * 功能说明：组件布局文件(XML)获取
 *
 * </pre>
 */
public class ControlsLayoutControllerImpl extends AbstractBaseController<IControlsLayoutService> implements IControlsLayoutController {

	/**
	 * 下载xml文件
     *
	 */
	@Override
	public FileTrans downLoadXml() throws Exception {
		return getService().downLoadXml();
	}
	@Override
	public String isExistXml() {
		return getService().isExistXml();
	}


	@Override
	public List<FileTrans> getDataList() throws ServiceException {
		return getService().getDataList();
	}

	@Override
	public RestfulQueryResult<FileTrans> getDataListRes() throws ServiceException {
		// The service's query result is passed through the inherited queryResToT with
		// FileTrans.class, so the response is typed as FileTrans.
		return queryResToT(getService().getDataListRes(), FileTrans.class);
	}

	@Override
	public FileTrans getDataByCode(String dataCode) throws ServiceException {
        // The service's return value is cast, so any object that is not a FileTrans raises a
        // ClassCastException here.
        return (FileTrans) getService().getDataByCode(dataCode);
	}

}
