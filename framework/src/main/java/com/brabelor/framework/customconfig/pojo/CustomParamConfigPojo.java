/*
 * Holds one custom parameter setting: the function code it belongs to, the parameter's name,
 * description and value, and who last updated it and when. Each is a string field with a getter
 * and setter. It is both the listing result and the delete request item of the custom parameter
 * endpoints.
 */
package com.brabelor.framework.customconfig.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The custom param config pojo. */
public class CustomParamConfigPojo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_Fun_Code;

	public String getC_Fun_Code() {
		return c_Fun_Code;
	}

	public void setC_Fun_Code(String c_Fun_Code) {
		this.c_Fun_Code = c_Fun_Code;
	}

	private String c_Param_Desc;

	public String getC_Param_Desc() {
		return c_Param_Desc;
	}

	public void setC_Param_Desc(String c_Param_Desc) {
		this.c_Param_Desc = c_Param_Desc;
	}

	private String c_Param_Name;

	public String getC_Param_Name() {
		return c_Param_Name;
	}

	public void setC_Param_Name(String c_Param_Name) {
		this.c_Param_Name = c_Param_Name;
	}

	/**
	 * The value is always stored as text; callers convert it to whatever type the parameter needs.
	 */
	private String c_Param_Value;

	public String getC_Param_Value() {
		return c_Param_Value;
	}

	public void setC_Param_Value(String c_Param_Value) {
		this.c_Param_Value = c_Param_Value;
	}

	private String c_Update_By;

	public String getC_Update_By() {
		return c_Update_By;
	}

	public void setC_Update_By(String c_Update_By) {
		this.c_Update_By = c_Update_By;
	}

	/**
	 * The update time is a string, not a date, so no format is enforced here.
	 */
	private String c_Update_Time;

	public String getC_Update_Time() {
		return c_Update_Time;
	}

	public void setC_Update_Time(String c_Update_Time) {
		this.c_Update_Time = c_Update_Time;
	}
}
