/*
 * Plain bean that pairs a list of group interface codes with a String-to-String map of parameters.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.HashMap;
import java.util.List;

public class ImportTaskProgressVo {

	private List<String> groupInterfaceList;
	/**
	 * The map is typed as a concrete HashMap, so callers must pass that class and not just any
	 * Map.
	 */
	private HashMap<String, String> params;

	public List<String> getGroupInterfaceList() {
		return groupInterfaceList;
	}

	public void setGroupInterfaceList(List<String> groupInterfaceList) {
		this.groupInterfaceList = groupInterfaceList;
	}

	public HashMap<String, String> getParams() {
		return params;
	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}


}
