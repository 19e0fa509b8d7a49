/*
 * Holds one portfolio's naming and asset-unit details together with the users and roles linked to
 * it, for the automatic-processing flow, and its accessors only read or write fields.
 */
package com.brabelor.fast.right.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.HashMap;

/**
 * 自动处理流程中的角色与投资组合的信息。
 */
public class RolePortPojo extends BasePojo {

	private static final long serialVersionUID = 5568280771117244295L;

	/**
	 * C_PU_CODE(投资组合与角色的关系表) 中的投资组合代码
	 */
	private String portCode;
	
	/**
	 * C_ASS_CODE(资产单元表) 中的 投资组合的简称
	 */
	private String portStName;
	
	/**
	 * 投资组合的标准名称
	 */
	private String portName;
	
	
	/**
	 * C_ASS_CODE(资产单元表) 中的 资产代码
	 */
	private String assCode;
	
	/**
	 * C_DAT_CODE(资产单元表) 中的 数据中心代码
	 */
	private String datCode;

	
	/**
	 * C_DAT_CLS(资产单元表) 中的 数据类型
	 */
	private String datCls;
	
	/**
	 * C_USER_CODE(投资组合与用户对照表) 中的用户代码;
	   C_ROLE_ID(投资组合与用户对照表) 中的角色ID。
	 */
	private HashMap<String, String> userRoles;
	

	
	/**
	 * Accessors apply no checks, so null or blank codes are stored as given.
	 */
	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	public String getPortStName() {
		return portStName;
	}

	public void setPortStName(String portStName) {
		this.portStName = portStName;
	}

	public String getPortName() {
		return portName;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	
	/**
	 * Returns the stored map itself, so a caller's changes to it show in this object.
	 */
	public HashMap<String, String> getUserRoles() {
		return userRoles;
	}

	/**
	 * Keeps the caller's map by reference and accepts null; the field stays null until this is
	 * called.
	 */
	public void setUserRoles(HashMap<String, String> userRoles) {
		this.userRoles = userRoles;
	}

	/**
	 * Every field, including the user-role map, stays null after construction.
	 */
	public RolePortPojo() {
		super();
	}

	public String getAssCode() {
		return assCode;
	}

	public void setAssCode(String assCode) {
		this.assCode = assCode;
	}

	public String getDatCode() {
		return datCode;
	}

	public void setDatCode(String datCode) {
		this.datCode = datCode;
	}

	public String getDatCls() {
		return datCls;
	}

	public void setDatCls(String datCls) {
		this.datCls = datCls;
	}

}
