/*
 * REST controller for notices: each method forwards its arguments to the INoticeService from the
 * inherited getService and returns that service's result, so querying by user, refreshing the
 * cache and inserting a list all behave as the service does.
 */
package com.brabelor.fast.systemmanager.workspace.controller.impl;

import com.brabelor.fast.systemmanager.support.workspace.controller.INoticeController;
import com.brabelor.fast.systemmanager.support.workspace.pojo.Notice;
import com.brabelor.fast.systemmanager.support.workspace.service.INoticeService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class NoticeControllerImpl extends AbstractBaseServiceBusController<Notice, INoticeService> implements INoticeController{

	@Override
	public List<Notice> queryNotice(String curruser) throws Exception {
		return getService().queryNotice(curruser);
	}

	@Override
	public String updateCache() {
		return getService().updateCache();
	}

	@Override
	public void insertNotice(List<Notice> listNotice)throws Exception {
		getService().insertNotice(listNotice);
	}

}
