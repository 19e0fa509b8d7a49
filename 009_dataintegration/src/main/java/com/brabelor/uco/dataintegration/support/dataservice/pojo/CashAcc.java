/*
 * Holds one CashAcc record as ten String fields with plain getters and setters; nothing is checked
 * or defaulted, so every field starts null.
 */
package com.brabelor.uco.dataintegration.support.dataservice.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class CashAcc extends BasePojo {
	/**
	 * Every accessor keeps the field's exact underscore and case spelling, such as getC_CA_CODE,
	 * so property-name mappings must use these names unchanged.
	 */
	private String c_CA_CODE;

	private String c_CA_NAME;

	private String c_DV_ACC_TYPE;

	/**
	 * Holds a single port code per record, while ImpCfgGroup and ImportOperItem keep a listPort
	 * list.
	 */
	private String c_PORT_CODE;

	private String c_DC_CODE;

	private String c_DV_ACC_NATURE;

	private String c_DV_DETAIL_TYPE;

	private String c_DESC;

	/**
	 * OrgMgr declares c_ORG_CODE, c_CA_CODE and c_CA_NAME with exactly the same names as this
	 * class.
	 */
	private String c_ORG_CODE;

	private String c_OPEN_ACC_NO;

	public String getC_CA_CODE() {
		return c_CA_CODE;
	}

	public void setC_CA_CODE(String c_CA_CODE) {
		this.c_CA_CODE = c_CA_CODE;
	}

	public String getC_CA_NAME() {
		return c_CA_NAME;
	}

	public void setC_CA_NAME(String c_CA_NAME) {
		this.c_CA_NAME = c_CA_NAME;
	}

	public String getC_DV_ACC_TYPE() {
		return c_DV_ACC_TYPE;
	}

	public void setC_DV_ACC_TYPE(String c_DV_ACC_TYPE) {
		this.c_DV_ACC_TYPE = c_DV_ACC_TYPE;
	}

	public String getC_PORT_CODE() {
		return c_PORT_CODE;
	}

	public void setC_PORT_CODE(String c_PORT_CODE) {
		this.c_PORT_CODE = c_PORT_CODE;
	}

	public String getC_DC_CODE() {
		return c_DC_CODE;
	}

	public void setC_DC_CODE(String c_DC_CODE) {
		this.c_DC_CODE = c_DC_CODE;
	}

	public String getC_DV_ACC_NATURE() {
		return c_DV_ACC_NATURE;
	}

	public void setC_DV_ACC_NATURE(String c_DV_ACC_NATURE) {
		this.c_DV_ACC_NATURE = c_DV_ACC_NATURE;
	}

	public String getC_DV_DETAIL_TYPE() {
		return c_DV_DETAIL_TYPE;
	}

	public void setC_DV_DETAIL_TYPE(String c_DV_DETAIL_TYPE) {
		this.c_DV_DETAIL_TYPE = c_DV_DETAIL_TYPE;
	}

	public String getC_DESC() {
		return c_DESC;
	}

	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}

	public String getC_ORG_CODE() {
		return c_ORG_CODE;
	}

	public void setC_ORG_CODE(String c_ORG_CODE) {
		this.c_ORG_CODE = c_ORG_CODE;
	}

	public String getC_OPEN_ACC_NO() {
		return c_OPEN_ACC_NO;
	}

	public void setC_OPEN_ACC_NO(String c_OPEN_ACC_NO) {
		this.c_OPEN_ACC_NO = c_OPEN_ACC_NO;
	}

}
