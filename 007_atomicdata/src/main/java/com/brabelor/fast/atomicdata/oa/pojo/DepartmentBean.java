/*
 * Holds one department record read from OA XML; as a JAXB bean with public getters and setters,
 * each property maps by default to a child element of the same name.
 */
package com.brabelor.fast.atomicdata.oa.pojo;

/**
 * OA部门（DepartmentBean 元素）
 */
public class DepartmentBean {

	/**
	 * Fields start as empty strings, so a property that is never set reads as "" rather than null.
	 */
	private String departmentid = "";
	private String supdepartmentid = "";
	private String subcompanyid = "";
	private String fullname = "";

	public String getDepartmentid() {
		return departmentid;
	}
	public void setDepartmentid(String departmentid) {
		this.departmentid = departmentid;
	}
	public String getSupdepartmentid() {
		return supdepartmentid;
	}
	public void setSupdepartmentid(String supdepartmentid) {
		this.supdepartmentid = supdepartmentid;
	}
	public String getSubcompanyid() {
		return subcompanyid;
	}
	public void setSubcompanyid(String subcompanyid) {
		this.subcompanyid = subcompanyid;
	}
	public String getFullname() {
		return fullname;
	}
	public void setFullname(String fullname) {
		this.fullname = fullname;
	}
}
