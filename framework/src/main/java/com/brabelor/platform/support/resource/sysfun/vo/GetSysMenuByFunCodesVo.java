/*
 * Bundles a list of function codes and a plan-application value into one JSON body for
 * getSysMenuByFunCodes.
 */
package com.brabelor.platform.support.resource.sysfun.vo;

/** Arguments of getSysMenuByFunCodes: the function codes and the plan application. */
public class GetSysMenuByFunCodesVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private java.util.List<String> funCodes;

	public java.util.List<String> getFunCodes() {
		return funCodes;
	}

	public void setFunCodes(java.util.List<String> funCodes) {
		this.funCodes = funCodes;
	}

	/**
	 * A plain string stored as given.
	 */
	private String funPlanApp;

	public String getFunPlanApp() {
		return funPlanApp;
	}

	public void setFunPlanApp(String funPlanApp) {
		this.funPlanApp = funPlanApp;
	}
}
