package com.brabelor.fast.right.support.oper.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

/**
 * @ClassName: Oper
 * @Description: 操作动作实体
 **/
public class Oper extends AuditableParamPojo {
	/**
	 * Changing this value stops instances serialized with the old value from being deserialized.
	 */
	private static final long serialVersionUID = 1L;

	public Oper() {

	}

	/**
	 * The fields default to "", so the getters return null only after a setter was given null.
	 */
	private String c_OG_CODE = ""; // 操作组代码

	private String c_OG_NAME = ""; // 操作组名称

	private String c_DESC = ""; // 描述

	/**
	 * @return c_OG_CODE
	 */
	public String getC_OG_CODE() {
		return c_OG_CODE;
	}

	/**
	 * @param c_OG_CODE
	 */
	public void setC_OG_CODE(String c_OG_CODE) {
		this.c_OG_CODE = c_OG_CODE;
	}

	/**
	 * @return c_OG_NAME
	 */
	public String getC_OG_NAME() {
		return c_OG_NAME;
	}

	/**
	 * @param c_OG_NAME
	 */
	public void setC_OG_NAME(String c_OG_NAME) {
		this.c_OG_NAME = c_OG_NAME;
	}

	/**
	 * @return c_DESC
	 */
	public String getC_DESC() {
		return c_DESC;
	}

	/**
	 * @param c_DESC
	 */
	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}

	/**
	 * @return serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
