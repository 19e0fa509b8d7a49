/*
 * Holds a configuration entry with its own code, a parent code, a display code and name, and a
 * parameter code, as nullable strings with plain accessors.
 */
package com.brabelor.fast.systemmanager.support.workspace.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class WorkSpaceConfigBasePojo extends BasePojo {
	private static final long serialVersionUID = -2475097155611583963L;
	/**
	 * All five fields start null and each setter stores its argument unchanged; nothing here
	 * checks that c_Parent_Code matches any other entry's c_Code.
	 */
	private String c_Code;
	private String c_Parent_Code;
	private String c_DisplayCode;
	private String c_DisplayName;
	private String c_PARAMCODE;

	public String getC_PARAMCODE() {
		return c_PARAMCODE;
	}

	public void setC_PARAMCODE(String c_PARAMCODE) {
		this.c_PARAMCODE = c_PARAMCODE;
	}

	public String getC_Code() {
		return c_Code;
	}

	public void setC_Code(String c_Code) {
		this.c_Code = c_Code;
	}

	public String getC_Parent_Code() {
		return c_Parent_Code;
	}

	public void setC_Parent_Code(String c_Parent_Code) {
		this.c_Parent_Code = c_Parent_Code;
	}

	public String getC_DisplayCode() {
		return c_DisplayCode;
	}

	public void setC_DisplayCode(String c_DisplayCode) {
		this.c_DisplayCode = c_DisplayCode;
	}

	public String getC_DisplayName() {
		return c_DisplayName;
	}

	public void setC_DisplayName(String c_DisplayName) {
		this.c_DisplayName = c_DisplayName;
	}
}
