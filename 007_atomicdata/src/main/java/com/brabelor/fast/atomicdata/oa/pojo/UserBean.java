/*
 * Holds one OA user record read from XML, with every value kept as a plain string and each
 * property mapping by default to a child element of the same name.
 */
package com.brabelor.fast.atomicdata.oa.pojo;

/**
 * OA用户（UserBean 元素）
 */
public class UserBean {

	/**
	 * Every field starts as an empty string, so an element that is never set reads as "" rather
	 * than null.
	 */
	private String userid = "";
	private String departmentid = "";
	private String lastname = "";
	private String email = "";
	private String fax = "";
	private String telephone = "";
	private String mobile = "";
	/**
	 * Kept as the text received; nothing here parses it or checks it as a date.
	 */
	private String birthday = "";
	/**
	 * Stored exactly as received, with no format check.
	 */
	private String certificatenum = "";
	/**
	 * Stored as the received text; no set of allowed values is enforced here.
	 */
	private String sex = "";

	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getDepartmentid() {
		return departmentid;
	}
	public void setDepartmentid(String departmentid) {
		this.departmentid = departmentid;
	}
	public String getLastname() {
		return lastname;
	}
	public void setLastname(String lastname) {
		this.lastname = lastname;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getCertificatenum() {
		return certificatenum;
	}
	public void setCertificatenum(String certificatenum) {
		this.certificatenum = certificatenum;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
}
