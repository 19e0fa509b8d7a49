/*
 * Describes a workspace plan: its code, name, enabled flag, WorkSpacePlanDetail entries,
 * WorkSpacePlanRight and a sort index, held as plain fields.
 */
package com.brabelor.fast.systemmanager.support.workspace.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

public class WorkSpacePlan extends BasePojo {
	private static final long serialVersionUID = 1L;
	private String c_WK_PLAN_CODE;
	private String c_WK_PLAN_NAME;
	/**
	 * The enabled flag is a string, not a boolean, and this class gives its value no meaning.
	 */
	private String c_ENABLED;
	/**
	 * Both the detail list and the right object start null; the setters keep the references passed
	 * in, so the plan shares them with the caller.
	 */
	private List<WorkSpacePlanDetail> workSpacePlanDetails;
	private WorkSpacePlanRight workSpacePlanRight;
	
	/**
	 * As a primitive int, an unset index reads as 0 rather than null.
	 */
	private int sortIndex = 0;//排序索引

	public int getSortIndex() {
		return sortIndex;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public String getC_WK_PLAN_CODE() {
		return c_WK_PLAN_CODE;
	}

	public void setC_WK_PLAN_CODE(String c_WK_PLAN_CODE) {
		this.c_WK_PLAN_CODE = c_WK_PLAN_CODE;
	}

	public String getC_WK_PLAN_NAME() {
		return c_WK_PLAN_NAME;
	}

	public void setC_WK_PLAN_NAME(String c_WK_PLAN_NAME) {
		this.c_WK_PLAN_NAME = c_WK_PLAN_NAME;
	}

	public String getC_ENABLED() {
		return c_ENABLED;
	}

	public void setC_ENABLED(String c_ENABLED) {
		this.c_ENABLED = c_ENABLED;
	}

	public List<WorkSpacePlanDetail> getWorkSpacePlanDetails() {
		return workSpacePlanDetails;
	}

	public void setWorkSpacePlanDetails(List<WorkSpacePlanDetail> workSpacePlanDetails) {
		this.workSpacePlanDetails = workSpacePlanDetails;
	}

	public WorkSpacePlanRight getWorkSpacePlanRight() {
		return workSpacePlanRight;
	}

	public void setWorkSpacePlanRight(WorkSpacePlanRight workSpacePlanRight) {
		this.workSpacePlanRight = workSpacePlanRight;
	}
	
	

}
