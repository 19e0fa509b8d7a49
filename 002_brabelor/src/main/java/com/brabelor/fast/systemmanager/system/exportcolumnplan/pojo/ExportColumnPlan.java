/*
 * Holds one custom export plan as a mutable bean with a code, name, function code, port codes, a
 * columns string and an integer plan type. Its strings start empty and the type starts at 1, so a
 * new plan returns no null until a setter stores one.
 */
package com.brabelor.fast.systemmanager.system.exportcolumnplan.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 自定义导出方案
 */
public class ExportColumnPlan extends BasePojo {
	
	/**
	 * A fixed serial version keeps serialized plans readable while the field set stays the same.
	 */
	private static final long serialVersionUID = 1L;
	//方案编号
	private String c_Plan_Code = "";
	//方案名称
	private String c_Plan_Name = "";
	//功能代码
	private String c_Fun_Code = "";
	//组合代码
	private String c_Port_Codes = "";
	//导出列列表
	private String c_Columns = "";
	//方案类型
	private int n_Plan_Type = 1;
	public String getC_Plan_Code() {
		return c_Plan_Code;
	}
	public void setC_Plan_Code(String c_Plan_Code) {
		this.c_Plan_Code = c_Plan_Code;
	}
	public String getC_Plan_Name() {
		return c_Plan_Name;
	}
	public void setC_Plan_Name(String c_Plan_Name) {
		this.c_Plan_Name = c_Plan_Name;
	}
	public String getC_Fun_Code() {
		return c_Fun_Code;
	}
	public void setC_Fun_Code(String c_Fun_Code) {
		this.c_Fun_Code = c_Fun_Code;
	}
	public String getC_Port_Codes() {
		return c_Port_Codes;
	}
	public void setC_Port_Codes(String c_Port_Code) {
		this.c_Port_Codes = c_Port_Code;
	}
	public String getC_Columns() {
		return c_Columns;
	}
	public void setC_Columns(String c_Columns) {
		this.c_Columns = c_Columns;
	}
	public int getN_Plan_Type() {
		return n_Plan_Type;
	}
	public void setN_Plan_Type(int n_Plan_Type) {
		this.n_Plan_Type = n_Plan_Type;
	}

}
