/*
 * Bundles the app and wkCode that IRemindPanelService's selectPolicysByApp and getEnablePolicys
 * take, so each REST call sends them as one JSON body. Both fields start null.
 */
package com.brabelor.platform.support.workspace.panel.vo;

import com.brabelor.framework.api.common.co.Application;
/** Arguments of a call (query policys by app vo). */
public class QueryPolicysByAppVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Application app;

	public Application getApp() {
		return app;
	}

	public void setApp(Application app) {
		this.app = app;
	}

	private String wkCode;

	public String getWkCode() {
		return wkCode;
	}

	public void setWkCode(String wkCode) {
		this.wkCode = wkCode;
	}
}
