/*
 * Holds one sub-company record read from OA XML, with each property mapping by default to a child
 * element of the same name.
 */
package com.brabelor.fast.atomicdata.oa.pojo;

/**
 * OA分部（SubCompanyBean 元素）
 */
public class SubCompanyBean {

	/**
	 * Empty-string defaults keep properties that were never set from reading as null.
	 */
	private String subcompanyid = "";
	private String supsubcompanyid = "";
	private String fullname = "";

	public String getSubcompanyid() {
		return subcompanyid;
	}
	public void setSubcompanyid(String subcompanyid) {
		this.subcompanyid = subcompanyid;
	}
	public String getSupsubcompanyid() {
		return supsubcompanyid;
	}
	public void setSupsubcompanyid(String supsubcompanyid) {
		this.supsubcompanyid = supsubcompanyid;
	}
	public String getFullname() {
		return fullname;
	}
	public void setFullname(String fullname) {
		this.fullname = fullname;
	}
}
