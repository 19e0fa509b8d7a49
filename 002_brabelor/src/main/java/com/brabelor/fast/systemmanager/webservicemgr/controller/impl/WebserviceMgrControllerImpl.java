/*
 * Read-only controller for webservice entries that forwards to the inherited service: it lists
 * every entry as a RestfulQueryResult through queryResToT and looks one up by id.
 */
package com.brabelor.fast.systemmanager.webservicemgr.controller.impl;

import com.brabelor.fast.systemmanager.support.webservicemgr.controller.IWebserviceMgrController;
import com.brabelor.fast.systemmanager.support.webservicemgr.service.IWebserviceMgrService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.webservice.inside.xml.IWService;
import com.brabelor.framework.api.webservice.pojo.WebService;

public class WebserviceMgrControllerImpl extends
		AbstractBaseServiceBusController<WebService, IWebserviceMgrService>
		implements IWebserviceMgrController {

	public RestfulQueryResult<WebService> showIWebserviceInfos() {
		return queryResToT(getService().showIWebserviceInfos());
	}

	/**
	 * 通过id获取iWebService
	 * @param id
	 * @return
	 */
	public IWService getIWServiceById(String id) {
		// Returns the service's IWService type rather than the WebService pojo that the listing
		// method uses.
		return this.getService().getIWServiceById(id);
	}
}
