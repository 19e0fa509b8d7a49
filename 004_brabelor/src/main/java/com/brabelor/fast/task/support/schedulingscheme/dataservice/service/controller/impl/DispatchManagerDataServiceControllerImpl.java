/*
 * Exposes the dispatch-plan data service through a controller: each method fetches the service
 * with getService() and forwards its arguments unchanged. Plain lists and single plans come back
 * exactly as the service returns them. Every query-result method passes the service result through
 * queryResToT with DispatchPlan.class, so the caller gets a result typed to DispatchPlan. No state
 * is kept here beyond what the base controller holds.
 */
package com.brabelor.fast.task.support.schedulingscheme.dataservice.service.controller.impl;

import com.brabelor.fast.task.support.schedulingscheme.dataservice.pojo.DispatchPlan;
import com.brabelor.fast.task.support.schedulingscheme.dataservice.service.IDispatchManagerDataService;
import com.brabelor.fast.task.support.schedulingscheme.dataservice.service.controller.IDispatchManagerDataServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DispatchManagerDataServiceControllerImpl extends AbstractBaseController<IDispatchManagerDataService>
		implements IDispatchManagerDataServiceController {
	@Override
	public HashMap<String, String> getKeyConvertMap() {
		return getService().getKeyConvertMap();
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) {
		return getService().getKeyConvertMap(listKey);
	}

	@Override
	public List<DispatchPlan> getDataList() {
		return getService().getDataList();
	}

	@Override
	public RestfulQueryResult<DispatchPlan> getDataListRes() {
		// Same data as getDataList, but wrapped in a query result; the conversion gives the
		// wrapper its DispatchPlan type parameter.
		return queryResToT(getService().getDataListRes(),
				DispatchPlan.class);
	}

	@Override
	public DispatchPlan getDataByCode(String dataCode) {
		return getService().getDataByCode(dataCode);
	}

	@Override
	public DispatchPlan getPojoByCode(String pojoCode) {
		return getService().getPojoByCode(pojoCode);
	}

	@Override
	public List<DispatchPlan> getDataListByTypes(String[] types) {
		return getService().getDataListByTypes(types);
	}

	@Override
	public RestfulQueryResult<DispatchPlan> getQueryResByTypes(String[] types) {
		return queryResToT(getService().getQueryResByTypes(types),
				DispatchPlan.class);
	}

	@Override
	public List<DispatchPlan> getDataListByKeys(String[] keys) {
		return getService().getDataListByKeys(keys);
	}

	@Override
	public RestfulQueryResult<DispatchPlan> getQueryResByKeys(String[] keys) {
		return queryResToT(getService().getQueryResByKeys(keys),
				DispatchPlan.class);
	}

	/**
	 * The service method declares ServiceException while this one declares nothing, which compiles
	 * only if ServiceException is unchecked; it then reaches the caller unchanged.
	 */
	@Override
	public List<DispatchPlan> getAllDispatchPlan(String userCode) {
		return getService().getAllDispatchPlan(userCode);
	}

	@Override
    public List<Map<String, String>> getPlanInfoByUserAndPlanList(String user) throws Exception {
		return getService().getPlanInfoByUserAndPlanList(user);
	}
}
