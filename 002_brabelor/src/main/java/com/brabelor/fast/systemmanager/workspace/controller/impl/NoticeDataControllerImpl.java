/*
 * Thin controller over INoticeDataService: cache data changed since a timestamp and notices for an
 * id string are both fetched by passing the string straight to the service, with no parsing or
 * checks here.
 */
package com.brabelor.fast.systemmanager.workspace.controller.impl;

import com.brabelor.fast.systemmanager.support.workspace.controller.INoticeDataController;
import com.brabelor.fast.systemmanager.support.workspace.pojo.Notice;
import com.brabelor.fast.systemmanager.support.workspace.service.INoticeDataService;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.List;

public class NoticeDataControllerImpl extends AbstractBaseController<INoticeDataService> implements INoticeDataController{
	
	@Override
	public CacheData updateByTimestamp(String timestamp) {
		return getService().updateByTimestamp(timestamp);
	}
	@Override
	public List<Notice> queryByIds(String ids) {
		return getService().queryByIds(ids);
	}
}
