/*
 * Adds the isAststat_Double flag to the port-and-date request. The flag is false whenever it is
 * not set.
 */
package com.brabelor.fast.systemmanager.support.remind.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

@ControllerMixArgu
public class GetByPortDateAststatVo extends GetByPortAndDateVo {

	private boolean isAststat_Double;

	public boolean isAststat_Double() {
		return isAststat_Double;
	}

	public void setAststat_Double(boolean isAststat_Double) {
		this.isAststat_Double = isAststat_Double;
	}
	
	
}
