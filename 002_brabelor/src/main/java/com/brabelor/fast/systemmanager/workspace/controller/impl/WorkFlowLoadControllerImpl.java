/*
 * Controller for workspace workflow data that hands both calls to IWorkFlowLoadService: one
 * returns the workspace data as a string, the other passes the list of BEN_WOKR_FLOW records for
 * update and returns the service's reply.
 */
package com.brabelor.fast.systemmanager.workspace.controller.impl;

import com.brabelor.fast.systemmanager.support.workspace.controller.IWorkFlowLoadController;
import com.brabelor.fast.systemmanager.support.workspace.pojo.BEN_WOKR_FLOW;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkFlowLoadService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class WorkFlowLoadControllerImpl extends AbstractBaseServiceBusController<BEN_WOKR_FLOW, IWorkFlowLoadService>
		implements IWorkFlowLoadController {

	@Override
	public String getWorkSpaceData() throws Exception {
		return getService().getWorkSpaceData();
	}

	@Override
	public String upDateList(List<BEN_WOKR_FLOW> alPojo) throws Exception {
		return getService().upDateList(alPojo);
	}

}
