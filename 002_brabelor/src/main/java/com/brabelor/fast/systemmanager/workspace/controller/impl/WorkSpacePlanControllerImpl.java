/*
 * Controller for workspace plans, their details and rights. Every method forwards to the
 * IWorkSpacePlanService from the inherited getService. The rights save unpacks a value object, and
 * the rights-filtered plan query passes the service result through the inherited queryResToT to
 * type it as a RestfulQueryResult of WorkSpacePlan.
 */
package com.brabelor.fast.systemmanager.workspace.controller.impl;

import com.brabelor.fast.systemmanager.support.workspace.controller.IWorkSpacePlanController;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlan;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlanDetail;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlanRight;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpacePlanService;
import com.brabelor.fast.systemmanager.support.workspace.vo.SaveWsPlanRightInfoVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;

public class WorkSpacePlanControllerImpl
		extends AbstractBaseServiceBusController<WorkSpacePlan, IWorkSpacePlanService>
		implements IWorkSpacePlanController {

	@Override
	public List<WorkSpacePlan> queryAllWsPlanList() {
		return getService().queryAllWsPlanList();
	}

	@Override
	public WorkSpacePlan queryWsPlanBaseInfoByWsPlanCode(String wsPlanCode) {
		// The two lookups by plan code go to distinct service methods, base info here and full
		// info below, so each can be changed on its own.
		return getService().queryWsPlanBaseInfoByWsPlanCode(wsPlanCode);
	}

	@Override
	public WorkSpacePlan queryWsPlanInfoByWsPlanCode(String wsPlanCode) {
		return getService().queryWsPlanInfoByWsPlanCode(wsPlanCode);
	}

	@Override
	public List<WorkSpacePlanDetail> queryWsPlanDetailByWsPlanCode(String wsPlanCode) {
		return getService().queryWsPlanDetailByWsPlanCode(wsPlanCode);
	}

	@Override
	public WorkSpacePlanRight queryWsPlanRightByWsPlanCode(String wsPlanCode) {
		return getService().queryWsPlanRightByWsPlanCode(wsPlanCode);
	}

	@Override
	public String saveWsPlanInfo(WorkSpacePlan wsPlanInfo) {
		return getService().saveWsPlanInfo(wsPlanInfo);
	}

	@Override
	public String saveWsPlanRightInfo(SaveWsPlanRightInfoVo vo) {
		// Plan info and right type are taken from the value object and passed in that order.
		return getService().saveWsPlanRightInfo(vo.getWsPlanInfo(), vo.getRightType());
	}

	@Override
	public String updateWsPlanStateByWsPlanCode(String planState, String planCode) {
		// State comes before plan code; both are strings, so the compiler cannot catch a swapped
		// call.
		return getService().updateWsPlanStateByWsPlanCode(planState, planCode);
	}

	@Override
	public String deleteWsPlanInfo(WorkSpacePlan wsPlanInfo) {
		return getService().deleteWsPlanInfo(wsPlanInfo);
	}

	@Override
	public RestfulQueryResult<WorkSpacePlan> getPlanByRight(HashMap<String, Object> paraMap) {
		// The service result is converted by the inherited queryResToT before it is returned.
		return queryResToT(getService().getPlanByRight(paraMap));
	}

	@Override
	public String updateSortIndex(List<WorkSpacePlan> dataList) {
		return getService().updateSortIndex(dataList);
	}
	
	
}
