/*
 * Plain bean that pairs one exeDate String with a list of process codes.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.List;

public class IAutomaticProcessTaskServiceControllerVo {

	private String exeDate;
	private List<String> processCodes;

	public String getExeDate() {
		return exeDate;
	}

	public void setExeDate(String exeDate) {
		this.exeDate = exeDate;
	}

	public List<String> getProcessCodes() {
		return processCodes;
	}

	public void setProcessCodes(List<String> processCodes) {
		this.processCodes = processCodes;
	}


}
