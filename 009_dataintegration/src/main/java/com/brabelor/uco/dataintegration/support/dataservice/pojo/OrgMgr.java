/*
 * Holds one OrgMgr record as seven Strings with plain accessors; every field starts null and
 * nothing is checked.
 */
package com.brabelor.uco.dataintegration.support.dataservice.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class OrgMgr extends BasePojo {
	/**
	 * Stored next to c_MBR_CODE and c_ACC_CODE as independent Strings; the bean enforces no rule
	 * that ties them together.
	 */
	private String c_BROKER_CODE;

	private String c_MBR_CODE;

	/**
	 * CashAcc declares c_ORG_CODE, c_CA_CODE and c_CA_NAME with exactly these names, so the two
	 * records share those three property names.
	 */
	private String c_ORG_CODE;

	private String c_ACC_CODE;

	private String c_ORG_NAME;

	private String c_CA_CODE;

	private String c_CA_NAME;

	public String getC_BROKER_CODE() {
		return c_BROKER_CODE;
	}

	public void setC_BROKER_CODE(String c_BROKER_CODE) {
		this.c_BROKER_CODE = c_BROKER_CODE;
	}

	public String getC_MBR_CODE() {
		return c_MBR_CODE;
	}

	public void setC_MBR_CODE(String c_MBR_CODE) {
		this.c_MBR_CODE = c_MBR_CODE;
	}

	public String getC_ORG_CODE() {
		return c_ORG_CODE;
	}

	public void setC_ORG_CODE(String c_ORG_CODE) {
		this.c_ORG_CODE = c_ORG_CODE;
	}

	public String getC_ACC_CODE() {
		return c_ACC_CODE;
	}

	public void setC_ACC_CODE(String c_ACC_CODE) {
		this.c_ACC_CODE = c_ACC_CODE;
	}

	public String getC_ORG_NAME() {
		return c_ORG_NAME;
	}

	public void setC_ORG_NAME(String c_ORG_NAME) {
		this.c_ORG_NAME = c_ORG_NAME;
	}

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

}
