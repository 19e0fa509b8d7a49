/*
 * Plain bean that pairs a list of task codes with one userCode String, with nothing else attached.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.List;

public class AutoTaskDisConfigVo {

	private List<String> taskCodeList;
	private String userCode;

	public List<String> getTaskCodeList() {
		return taskCodeList;
	}

	public void setTaskCodeList(List<String> taskCodeList) {
		this.taskCodeList = taskCodeList;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}


}
