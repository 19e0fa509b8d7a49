/*
 * Exposes the log download operations as a REST controller and forwards each call to the log
 * service supplied by the base controller. Only the query converts its result: the service's
 * QueryRes is copied field by field into a typed RestfulQueryResult. Download, delete and remove
 * return the service's string unchanged.
 */
package com.brabelor.fast.systemmanager.downLog.controller.impl;

import com.brabelor.fast.systemmanager.support.downLog.controller.IDownLogController;
import com.brabelor.fast.systemmanager.support.downLog.pojo.DownLog;
import com.brabelor.fast.systemmanager.support.downLog.service.IDownLogService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.ArrayList;
import java.util.List;

public class DownLogControllerImpl extends AbstractBaseController<IDownLogService> implements IDownLogController {

	/**
	 * Returns null when the service returns null. Every element of the data list is cast to
	 * DownLog, so the service must fill the list with DownLog rows only.
	 */
	@Override
	public RestfulQueryResult<DownLog> queryApplicationLog(String queryDate) {
		QueryRes queryResult = this.getService().queryApplicationLog(queryDate);
		RestfulQueryResult<DownLog> restfulRes = null;
		if (null != queryResult) {
			restfulRes = new RestfulQueryResult<DownLog>();
			List<DownLog> list = new ArrayList<DownLog>();
			for (BasePojo bean : queryResult.getDataList()) {
				list.add((DownLog) bean);
			}
			restfulRes.setDataList(list);
			restfulRes.setHeadKeyList(queryResult.getHeadKeyList());
			restfulRes.setListDataClass(queryResult.getListDataClass());
			restfulRes.setMenuId(queryResult.getMenuId());
			restfulRes.setOperRes(queryResult.getOperRes());
			restfulRes.setPage(queryResult.getPage());
			restfulRes.setRetValue(queryResult.getRetValue());
			restfulRes.setShowConvertAssemble(queryResult.getShowConvertAssemble());
		}
		return restfulRes;
	}

	/**
	 * Each entry is "ip:port@path"; the service validates the paths and returns the relative path
	 * of the built zip.
	 */
	@Override
	public String downApplicationLog(List<String> logFileList) {
		return this.getService().downApplicationLog(logFileList);
	}

	@Override
	public String deleteApplicationLog() {
		return this.getService().deleteApplicationLog();
	}

	/**
	 * This overload deletes one file from the download folder; the no-argument overload clears the
	 * whole folder.
	 */
	@Override
	public String deleteApplicationLog(String fileName) {
		return this.getService().deleteApplicationLog(fileName);
	}

	@Override
	public String removeLogFiles(List<String> list) {
		return this.getService().removeLogFiles(list);
	}

}
