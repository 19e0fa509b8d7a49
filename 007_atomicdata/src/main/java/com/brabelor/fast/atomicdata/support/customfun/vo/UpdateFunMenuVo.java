/*
 * Pairs an operation string with one CustomFun as a single @ControllerMixArgu argument for
 * updateFunMenu.
 */
package com.brabelor.fast.atomicdata.support.customfun.vo;

import com.brabelor.fast.atomicdata.support.customfun.pojo.CustomFun;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

/**
 * 修改功能菜单的参数：操作类型和定制功能
 */
@ControllerMixArgu
public class UpdateFunMenuVo {

	/**
	 * oper starts empty, while customFun starts null.
	 */
	private String oper = "";
	private CustomFun customFun;

	public String getOper() {
		return oper;
	}
	public void setOper(String oper) {
		this.oper = oper;
	}
	public CustomFun getCustomFun() {
		return customFun;
	}
	public void setCustomFun(CustomFun customFun) {
		this.customFun = customFun;
	}
}
