/*
 * Controller for workspace plan rights that passes both calls to IWorkspacePlanRightService: one
 * returns the SysFun list, the other a Hashtable mapping string keys to lists of strings, both as
 * the service produces them.
 */
package com.brabelor.fast.systemmanager.workspace.controller.impl;

import com.brabelor.fast.systemmanager.support.workspace.controller.IWorkspacePlanRightController;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlanRight;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkspacePlanRightService;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.Hashtable;
import java.util.List;

public class WorkspacePlanRightControllerImpl extends
		AbstractBaseServiceBusController<WorkSpacePlanRight, IWorkspacePlanRightService> implements
		IWorkspacePlanRightController {

	@Override
	public List<SysFun> query() {
		return getService().query();
	}

	@Override
	public Hashtable<String, List<String>> getFunRightTable() {
		return getService().getFunRightTable();
	}

}
