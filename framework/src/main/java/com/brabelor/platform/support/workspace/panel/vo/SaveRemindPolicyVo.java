/*
 * Bundles the policy list, appcode and wkCode that IRemindPanelService.save takes as three
 * arguments, so the REST save call can send them as one JSON body. All fields start null,
 * including the list.
 */
package com.brabelor.platform.support.workspace.panel.vo;

import com.brabelor.platform.support.comm.pojo.RemindPolicy;
/** Arguments of a call (save remind policy vo). */
public class SaveRemindPolicyVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private java.util.List<RemindPolicy> list;

	public java.util.List<RemindPolicy> getList() {
		return list;
	}

	public void setList(java.util.List<RemindPolicy> list) {
		this.list = list;
	}

	private String appcode;

	public String getAppcode() {
		return appcode;
	}

	public void setAppcode(String appcode) {
		this.appcode = appcode;
	}

	private String wkCode;

	public String getWkCode() {
		return wkCode;
	}

	public void setWkCode(String wkCode) {
		this.wkCode = wkCode;
	}
}
