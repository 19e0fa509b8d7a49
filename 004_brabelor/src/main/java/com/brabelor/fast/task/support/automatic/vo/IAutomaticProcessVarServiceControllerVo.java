/*
 * Pairs a process code string with a list of BasePojo values. The getters return the stored
 * references, so a change made to the returned list shows up in this object.
 */
package com.brabelor.fast.task.support.automatic.vo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

public class IAutomaticProcessVarServiceControllerVo {
	String porcessCode;
	List<BasePojo> autoProcessVars;
	
	public String getPorcessCode() {
		return porcessCode;
	}
	public void setPorcessCode(String porcessCode) {
		this.porcessCode = porcessCode;
	}
	public List<BasePojo> getAutoProcessVars() {
		return autoProcessVars;
	}
	public void setAutoProcessVars(List<BasePojo> autoProcessVars) {
		this.autoProcessVars = autoProcessVars;
	}
}
