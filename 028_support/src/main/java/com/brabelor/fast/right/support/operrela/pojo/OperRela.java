/*
 * Carries one operation relation: an organization unit code, an operation type code and a
 * description, each a string that starts empty rather than null.
 */
package com.brabelor.fast.right.support.operrela.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class OperRela extends BasePojo {
	private String c_OG_CODE = "";
	private String c_DV_OPER_TYPE = "";
	private String c_DESC = "";

	public String getC_OG_CODE() {
		return c_OG_CODE;
	}

	public void setC_OG_CODE(String cOGCODE) {
		this.c_OG_CODE = cOGCODE;
	}

	public String getC_DV_OPER_TYPE() {
		return c_DV_OPER_TYPE;
	}

	public void setC_DV_OPER_TYPE(String cDVOPERTYPE) {
		this.c_DV_OPER_TYPE = cDVOPERTYPE;
	}

	public String getC_DESC() {
		return c_DESC;
	}

	public void setC_DESC(String cDESC) {
		this.c_DESC = cDESC;
	}

	/**
	 * Static accessor for the serialization version constant, which is 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	private static final long serialVersionUID = 1L;
}
