/*
 * Groups one DispatchManagerHis record with a list of sub-item history records.
 */
package com.brabelor.framework.api.task.pojo;

import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManagerHis;

import java.util.ArrayList;
import java.util.List;

public class DispatchStatusWrapper {
	private DispatchManagerHis dispatchManagerHis;
	/**
	 * The list starts empty rather than null, but the setter stores whatever reference is passed,
	 * including null, and shares it with the caller.
	 */
	private List<DispatchManagerHis> dispatchManagerSubItemHisList = new ArrayList<DispatchManagerHis>();
	
	public DispatchManagerHis getDispatchManagerHis() {
		return dispatchManagerHis;
	}
	public void setDispatchManagerHis(DispatchManagerHis dispatchManagerHis) {
		this.dispatchManagerHis = dispatchManagerHis;
	}
	public List<DispatchManagerHis> getDispatchManagerSubItemHisList() {
		return dispatchManagerSubItemHisList;
	}
	public void setDispatchManagerSubItemHisList(
			List<DispatchManagerHis> dispatchManagerSubItemHisList) {
		this.dispatchManagerSubItemHisList = dispatchManagerSubItemHisList;
	}
	
	
}
