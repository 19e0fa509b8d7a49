/*
 * Exposes the product-state operations by passing each call straight to the
 * ISwitchProductStateService returned by getService(), with no logic of its own. Reads return
 * lists of product-state strings; the update returns the service's string result.
 */
package com.brabelor.fast.systemmanager.productState.controller.impl;

import com.brabelor.fast.systemmanager.support.productState.controller.ISwitchProductStateController;
import com.brabelor.fast.systemmanager.support.productState.pojo.SwitchProductState;
import com.brabelor.fast.systemmanager.support.productState.service.ISwitchProductStateService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

/**
 * 切换产品状态的记录设置
 */
public class SwitchProductStateControllerImpl extends AbstractBaseServiceBusController<SwitchProductState, ISwitchProductStateService> implements ISwitchProductStateController{

	@Override
	public String updateProductState(List<String> productState) {
		return getService().updateProductState(productState);
	}

	@Override
	public List<String> getProdState() {
		return getService().getProdState();
	}
	
	/**
	 * This overload narrows the read to one user and, optionally, a comma-separated list of post
	 * codes.
	 */
	public List<String> getProdState(String userCode,String postCodes){
		return getService().getProdState(userCode, postCodes);
	}

}
