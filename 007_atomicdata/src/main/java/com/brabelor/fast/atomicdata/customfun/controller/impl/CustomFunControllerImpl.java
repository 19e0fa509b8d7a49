/*
 * REST controller for custom menu functions and function plans, in which every method delegates to
 * the ICustomFunService from getService(). Some methods add one conversion step: query results are
 * wrapped by queryResToT, the update list is cast to base pojos, and the plan and menu VOs are
 * unpacked into their parts before the call. Strings and lists come back from the service
 * unchanged.
 */
package com.brabelor.fast.atomicdata.customfun.controller.impl;

import com.brabelor.fast.atomicdata.support.customfun.controller.ICustomFunController;
import com.brabelor.fast.atomicdata.support.customfun.pojo.CustomFun;
import com.brabelor.fast.atomicdata.support.customfun.pojo.FunPlan;
import com.brabelor.fast.atomicdata.support.customfun.service.ICustomFunService;
import com.brabelor.fast.atomicdata.support.customfun.vo.AddOrUpdateFunPlanVo;
import com.brabelor.fast.atomicdata.support.customfun.vo.UpdateFunMenuVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.List;

/**
 * 自定义菜单
 *
 */
public class CustomFunControllerImpl extends AbstractBaseServiceBusController<CustomFun, ICustomFunService> implements ICustomFunController{

	@Override
	public RestfulQueryResult<CustomFun> queryByAppCls(String appCls) {
		// queryResToT turns the service's query result into a RestfulQueryResult typed to
		// CustomFun.
		return queryResToT(getService().queryByAppCls(appCls));
	}

	@Override
	public String update(List<CustomFun> pojoList) {
		// castToBasePojoList adapts the typed list to the BasePojo list that the generic service
		// update expects.
		return getService().update(castToBasePojoList(pojoList));
	}

	@Override
	public String reset(String[] appCls) {
		return getService().reset(appCls);
	}
	
	@Override
	public List<FunPlan> getFunPlanList() {
		return getService().getFunPlanList();
	}

	@Override
	public List<FunPlan> getFunPlanList(String planAppCls) {
		return getService().getFunPlanList(planAppCls);
	}

	@Override
	public String addFunPlan(AddOrUpdateFunPlanVo vo) {
		// One request carries both the plan header and its menu entries, and the service receives
		// them as two arguments.
		return getService().addFunPlan(vo.getFunPlan(), vo.getCustomFunList());
	}

	@Override
	public String deleteFunPlan(String planCode) {
		return getService().deleteFunPlan(planCode);
	}

	@Override
	public String updateFunPlan(AddOrUpdateFunPlanVo vo) {
		return getService().updateFunPlan(vo.getFunPlan(), vo.getCustomFunList());
	}

	@Override
	public List<CustomFun> getCustomFunList(String planCode) {
		return getService().getCustomFunList(planCode);
	}

	@Override
	public String updateFunMenu(UpdateFunMenuVo vo) {
		// oper names the action to apply to the single CustomFun carried in the VO.
		return getService().updateFunMenu(vo.getOper(), vo.getCustomFun());
	}

}
