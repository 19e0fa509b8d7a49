/*
 * Pairs a task item code with its name. ResultDetail keeps a list of these, and both fields start
 * null.
 */
package com.brabelor.fast.task.schedulingscheme.pojo;

public class TaskItemDetail {
	private String c_Item_Code;
	private String c_Item_Name;

	public String getC_Item_Code() {
		return c_Item_Code;
	}

	public void setC_Item_Code(String c_Item_Code) {
		this.c_Item_Code = c_Item_Code;
	}

	public String getC_Item_Name() {
		return c_Item_Name;
	}

	public void setC_Item_Name(String c_Item_Name) {
		this.c_Item_Name = c_Item_Name;
	}

}
