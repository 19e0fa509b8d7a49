package com.brabelor.fast.task.support.automatic.vo;

public class ImportTaskProgressVo {

	private String groupInterfaceList;
	private String params;

	public String getGroupInterfaceList() {
		return groupInterfaceList;
	}

	public void setGroupInterfaceList(String groupInterfaceList) {
		this.groupInterfaceList = groupInterfaceList;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}


}
