/*
 * Bundles a FunPlan and its CustomFun list into one @ControllerMixArgu argument that matches the
 * parameters of addFunPlan and updateFunPlan.
 */
package com.brabelor.fast.atomicdata.support.customfun.vo;

import com.brabelor.fast.atomicdata.support.customfun.pojo.CustomFun;
import com.brabelor.fast.atomicdata.support.customfun.pojo.FunPlan;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;
import java.util.List;

/**
 * 新增或修改功能方案的参数：方案和它的定制功能
 */
@ControllerMixArgu
public class AddOrUpdateFunPlanVo {

	/**
	 * Both fields stay null until set, and nothing here ties the list to the plan.
	 */
	private FunPlan funPlan;
	private List<CustomFun> customFunList;

	public FunPlan getFunPlan() {
		return funPlan;
	}
	public void setFunPlan(FunPlan funPlan) {
		this.funPlan = funPlan;
	}
	public List<CustomFun> getCustomFunList() {
		return customFunList;
	}
	public void setCustomFunList(List<CustomFun> customFunList) {
		this.customFunList = customFunList;
	}
}
