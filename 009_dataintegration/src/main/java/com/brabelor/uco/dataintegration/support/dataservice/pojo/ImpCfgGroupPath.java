/*
 * Holds one ImpCfgGroupPath entry as six Strings: c_Cfg_Code, c_Group_Code and four path settings.
 * ImpCfgGroup keeps a list of these in lstPath.
 */
package com.brabelor.uco.dataintegration.support.dataservice.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ImpCfgGroupPath extends BasePojo {
	private String c_Cfg_Code;

	private String c_Group_Code;

	/**
	 * MergeCfg declares c_PATH_TYPE, which is the same name in different case.
	 */
	private String c_Path_Type;

	private String c_Path;

	/**
	 * A String rather than a boolean, so the values callers use are not checked here.
	 */
	private String c_Path_Recursive;

	private String c_Path_Data;

	public String getC_Cfg_Code() {
		return c_Cfg_Code;
	}

	public void setC_Cfg_Code(String c_Cfg_Code) {
		this.c_Cfg_Code = c_Cfg_Code;
	}

	public String getC_Group_Code() {
		return c_Group_Code;
	}

	public void setC_Group_Code(String c_Group_Code) {
		this.c_Group_Code = c_Group_Code;
	}

	public String getC_Path_Type() {
		return c_Path_Type;
	}

	public void setC_Path_Type(String c_Path_Type) {
		this.c_Path_Type = c_Path_Type;
	}

	public String getC_Path() {
		return c_Path;
	}

	public void setC_Path(String c_Path) {
		this.c_Path = c_Path;
	}

	public String getC_Path_Recursive() {
		return c_Path_Recursive;
	}

	public void setC_Path_Recursive(String c_Path_Recursive) {
		this.c_Path_Recursive = c_Path_Recursive;
	}

	public String getC_Path_Data() {
		return c_Path_Data;
	}

	public void setC_Path_Data(String c_Path_Data) {
		this.c_Path_Data = c_Path_Data;
	}

}
