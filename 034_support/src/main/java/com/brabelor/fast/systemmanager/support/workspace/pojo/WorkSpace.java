/*
 * Describes one workspace: its code, name, app code, dll and class name, description, parent code
 * and an optional WorkSpaceRight, all held in fields with plain accessors.
 */
package com.brabelor.fast.systemmanager.support.workspace.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class WorkSpace extends BasePojo {
	/**
	 * The string fields start as empty strings rather than null, so reading an unset one gives "";
	 * a setter can still store null.
	 */
	private String c_WK_CODE = "";//工作区间代码
	private String c_WK_NAME = "";//工作区间名称
	private String c_APP_CODE = "";//设定工作空间的App应用编号
	private String c_WK_DLL = "";//设定工作空间所在的dll
	private String c_WK_CLASS = "";//设定工作空间的具体类名
	private String c_DESC = "";//工作区间描述
	private String c_PARENT_CODE = "";//区域代码
	/**
	 * Unlike the string fields, this one starts null until setWorkSpaceRight is called.
	 */
	private WorkSpaceRight workSpaceRight;

	private static final long serialVersionUID = 1L;
	
	public WorkSpaceRight getWorkSpaceRight() {
		return workSpaceRight;
	}

	public void setWorkSpaceRight(WorkSpaceRight workSpaceRight) {
		this.workSpaceRight = workSpaceRight;
	}

	public String getC_WK_CODE() {
		return c_WK_CODE;
	}

	public void setC_WK_CODE(String cWkCode) {
		c_WK_CODE = cWkCode;
	}

	public String getC_WK_NAME() {
		return c_WK_NAME;
	}

	public void setC_WK_NAME(String cWkName) {
		c_WK_NAME = cWkName;
	}

	public String getC_APP_CODE() {
		return c_APP_CODE;
	}

	public void setC_APP_CODE(String cAppCode) {
		c_APP_CODE = cAppCode;
	}

	public String getC_WK_DLL() {
		return c_WK_DLL;
	}

	public void setC_WK_DLL(String cWkDll) {
		c_WK_DLL = cWkDll;
	}

	public String getC_WK_CLASS() {
		return c_WK_CLASS;
	}

	public void setC_WK_CLASS(String cWkClass) {
		c_WK_CLASS = cWkClass;
	}

	public String getC_DESC() {
		return c_DESC;
	}

	public void setC_DESC(String cDesc) {
		c_DESC = cDesc;
	}

	public String getC_PARENT_CODE() {
		return c_PARENT_CODE;
	}

	public void setC_PARENT_CODE(String cPARENTCODE) {
		c_PARENT_CODE = cPARENTCODE;
	}

	/**
	 * Static accessor for the serialization id; it returns 1L and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
