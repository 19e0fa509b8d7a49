/*
 * Declares POST endpoints for workspace plans. They list all plans, read a plan's base info, full
 * info, details or rights by plan code, and save a plan or its rights. They also change a plan's
 * state, delete a plan, read plans by rights as a query result, and reorder plans.
 */
package com.brabelor.fast.systemmanager.support.workspace.controller;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlan;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlanDetail;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlanRight;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpacePlanService;
import com.brabelor.fast.systemmanager.support.workspace.vo.SaveWsPlanRightInfoVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.workspace.service.impl.WorkSpacePlanService", interfaceClass=IWorkSpacePlanService.class, productLine=ProductLine.FAST, serviceMapId="IWorkSpacePlanService", menuId="")
public interface IWorkSpacePlanController extends IBaseServiceBusController<WorkSpacePlan, IWorkSpacePlanService> {

	@POST
	@Path("/queryAllWsPlanList")
	List<WorkSpacePlan> queryAllWsPlanList();

	/**
	 * This read and the next three all take a plan code, and each returns a different part of the
	 * plan.
	 */
	@POST
	@Path("/queryWsPlanBaseInfoByWsPlanCode")
	WorkSpacePlan queryWsPlanBaseInfoByWsPlanCode(String wsPlanCode);

	@POST
	@Path("/queryWsPlanInfoByWsPlanCode")
	WorkSpacePlan queryWsPlanInfoByWsPlanCode(String wsPlanCode);

	@POST
	@Path("/queryWsPlanDetailByWsPlanCode")
	List<WorkSpacePlanDetail> queryWsPlanDetailByWsPlanCode(String wsPlanCode);

	@POST
	@Path("/queryWsPlanRightByWsPlanCode")
	WorkSpacePlanRight queryWsPlanRightByWsPlanCode(String wsPlanCode);

	@POST
	@Path("/saveWsPlanInfo")
	String saveWsPlanInfo(WorkSpacePlan wsPlanInfo);

	@POST
	@Path("/saveWsPlanRightInfo")
	String saveWsPlanRightInfo(SaveWsPlanRightInfoVo vo);

	/**
	 * The state comes first and the plan code second, both as strings, so callers must keep that
	 * order.
	 */
	@POST
	@Path("/updateWsPlanStateByWsPlanCode")
	String updateWsPlanStateByWsPlanCode(String planState, String planCode);

	@POST
	@Path("/deleteWsPlanInfo")
	String deleteWsPlanInfo(WorkSpacePlan wsPlanInfo);

	/**
	 * Unlike the list reads, this one wraps its result in a RestfulQueryResult.
	 */
	@POST
	@Path("/getPlanByRight")
	RestfulQueryResult<WorkSpacePlan> getPlanByRight(HashMap<String, Object> paraMap);

	/**
	 * Takes a list of plans in one call and returns a status string.
	 */
	@POST
	@Path("/updateSortIndex")
	String updateSortIndex(List<WorkSpacePlan> dataList);
}
