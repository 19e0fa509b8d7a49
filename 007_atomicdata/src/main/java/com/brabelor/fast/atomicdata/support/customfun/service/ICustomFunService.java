/*
 * Declares the business calls for per-category function customization, marked for RESTful
 * exposure: query and reset by app class code, list, add, update and delete plans, and change
 * single menu entries. Write calls answer with a String.
 */
package com.brabelor.fast.atomicdata.support.customfun.service;

import com.brabelor.fast.atomicdata.support.customfun.pojo.CustomFun;
import com.brabelor.fast.atomicdata.support.customfun.pojo.FunPlan;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import java.util.List;

/**
 * 产品类别功能定制的业务处理接口：定制功能、功能方案和功能菜单
 */
@RestfulSupported
public interface ICustomFunService extends IServiceBus {

	/** 首次查询时复制缺省功能 */
	QueryRes queryByAppCls(String appClsCode);

	String update(List<BasePojo> pojoList);

	String reset(String[] appClsCode);

	List<FunPlan> getFunPlanList();

	List<FunPlan> getFunPlanList(String planAppCls);

	/**
	 * The plan and its functions arrive as two arguments, the same pair that AddOrUpdateFunPlanVo
	 * bundles.
	 */
	String addFunPlan(FunPlan funPlan, List<CustomFun> customFunList);

	String deleteFunPlan(String funPlanCode);

	String updateFunPlan(FunPlan funPlan, List<CustomFun> customFunList);

	List<CustomFun> getCustomFunList(String planCode);

	/**
	 * oper and the entry match the two fields of UpdateFunMenuVo.
	 */
	String updateFunMenu(String oper, CustomFun customFunMenu);
}
