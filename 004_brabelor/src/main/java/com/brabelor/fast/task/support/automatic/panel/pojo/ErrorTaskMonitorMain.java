/*
 * Holds the list of ErrorTaskMonitorMainDetail entries as a BasePojo.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

import java.util.ArrayList;
import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;

public class ErrorTaskMonitorMain extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty list, so getDetails is non-null until setDetails(null) is called; the
	 * getter returns the live list, and callers can add to it in place.
	 */
	private List<ErrorTaskMonitorMainDetail> details = new ArrayList<ErrorTaskMonitorMainDetail>();

	public List<ErrorTaskMonitorMainDetail> getDetails() {
		return details;
	}

	public void setDetails(List<ErrorTaskMonitorMainDetail> details) {
		this.details = details;
	}


}
