/*
 * Maps each field of the VAT setting reminder record to its database column label. toString
 * returns that label, and the DAO passes it to ResultSet.getString to read columns by name.
 */
package com.brabelor.fast.systemmanager.workspace.panel.dao;

public enum VatPlanSecVarColumnName {
	/**
	 * 证券编码
	 */
	c_SEC_CODE("C_SEC_CODE"),

	/**
	 * 证券名称
	 */
	c_SEC_NAME("C_SEC_NAME"),
	/**
	 * 方案编码
	 */
	c_PLAN_CODE("C_PLAN_CODE"),
	/**
	 * 方案名称
	 */
	c_PLAN_NAME("C_PLAN_NAME"),
	/**
	 * 证券品种代码
	 */
	c_SEC_VAR_CODE("C_SEC_VAR_CODE"),
	/**
	 * 证券品种名称
	 */
	c_SEC_VAR_NAME("C_SEC_VAR_NAME"),

	/**
	 * 是否适用消费税
	 */
	c_TAX_TYPE("C_TAX_TYPE"),
	/**
	 * 提示内容
	 */
	c_TASK_CONTENT("C_TASK_CONTENT"),
	/**
	 * 提示明细
	 */
	c_TASK_DETAIL("C_TASK_DETAIL"),

	/**
	 * 设置状态
	 */
	c_TASK_STATE("C_TASK_STATE"),

	/**
	 * 主键
	 */
	id("C_IDEN"),

	/**
	 * 创建人
	 */
	operator("C_CREATE_BY"),

	/**
	 * 创建时间
	 */
	auditDate("C_CREATE_TIME"),

	/**
	 * 更新人
	 */
	modifier("C_UPDATE_BY"),

	/**
	 * 更新时间
	 */
	modifyDate("C_UPDATE_TIME"),
	;

	private String value;

	private VatPlanSecVarColumnName(String value) {
		this.value = value;
	}

	/**
	 * Returns the column label given to the constant, not the constant's name. For example, id
	 * gives C_IDEN and operator gives C_CREATE_BY.
	 */
	public String toString() {
		return value.toString();
	}

}
