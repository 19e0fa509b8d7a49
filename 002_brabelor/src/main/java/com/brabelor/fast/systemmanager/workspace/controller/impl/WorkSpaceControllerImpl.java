/*
 * Controller for workspace definitions and their rights, delegating each call to the
 * IWorkSpaceService from the inherited getService. Insert and update take the workspace code,
 * name, workSpaceDll and class as separate strings and forward them in that order; the rights save
 * unpacks its value object.
 */
package com.brabelor.fast.systemmanager.workspace.controller.impl;

import com.brabelor.fast.systemmanager.support.workspace.controller.IWorkSpaceController;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpace;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpaceRight;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceService;
import com.brabelor.fast.systemmanager.support.workspace.vo.SaveWsRightDataVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

public class WorkSpaceControllerImpl extends AbstractBaseServiceBusController<WorkSpace, IWorkSpaceService>
		implements IWorkSpaceController {

	@Override
	public List<WorkSpace> queryAllWorkSpaceItemList() {
		// Returns the service's list with no filtering or sorting at this layer.
		return getService().queryAllWorkSpaceItemList();
	}

	@Override
	public String insertWorkSpace(String workSpacCode, String workSpaceName, String workSpaceDll,
			String workSpaceClass) {
		return getService().insertWorkSpace(workSpacCode, workSpaceName, workSpaceDll, workSpaceClass);
	}

	@Override
	public String updateWorkSpace(String workSpaceCode, String workSpaceName, String workSpaceDll,
			String workSpaceClass) {
		return getService().updateWorkSpace(workSpaceCode, workSpaceName, workSpaceDll, workSpaceClass);
	}

	@Override
	public String saveWsRightData(SaveWsRightDataVo vo) {
		// The value object is split into workspace info and right type, passed in that order.
		return getService().saveWsRightData(vo.getWsInfo(), vo.getRightType());
	}

	@Override
	public WorkSpace queryWsInfoWithRightByWsCode(String wsCode) {
		return getService().queryWsInfoWithRightByWsCode(wsCode);
	}

	@Override
	public WorkSpaceRight queryWsRightInfoByWsCode(String wsCode) {
		return getService().queryWsRightInfoByWsCode(wsCode);
	}

	@Override
	public List<WorkSpace> getWorkSpaceRight(HashMap<String, Object> paraMap) {
		// The parameter map goes to the service as given; this layer reads no keys from it.
		return getService().getWorkSpaceRight(paraMap);
	}

}
