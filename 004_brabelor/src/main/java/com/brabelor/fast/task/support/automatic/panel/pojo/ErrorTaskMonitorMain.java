package com.brabelor.fast.task.support.automatic.panel.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ErrorTaskMonitorMain extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String details;

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}


}
