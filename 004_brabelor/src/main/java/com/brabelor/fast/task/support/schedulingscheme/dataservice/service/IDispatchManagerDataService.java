/*
 * Declares the data service for dispatch plans. The GenericPojo annotation binds it to
 * DispatchPlan, and it takes the control and key-convert operations of its two parent interfaces.
 * It adds a per-user plan list, a plan-info list of string maps, and a getter and setter for the
 * menu id.
 */
package com.brabelor.fast.task.support.schedulingscheme.dataservice.service;

import com.brabelor.fast.task.support.schedulingscheme.dataservice.pojo.DispatchPlan;
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.dataservice.IControlDataService;
import com.brabelor.framework.api.dataservice.IKeyConvertDataService;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.service.ServiceException;

import java.util.List;
import java.util.Map;

@GenericPojo(pojo = DispatchPlan.class)
@RestfulSupported
public interface IDispatchManagerDataService extends IControlDataService, IKeyConvertDataService {


	public List<DispatchPlan> getAllDispatchPlan(String userCode) throws ServiceException ;

	public List<Map<String, String>> getPlanInfoByUserAndPlanList(String user) throws Exception;

	String getMenuId();

	void setMenuId(String menuId);
}
