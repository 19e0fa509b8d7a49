/*
 * A business plan item pojo that adds two string codes to BasePojo: C_DVA_ITEM_CODE and
 * C_DVA_ITEM_CODE_P. Its accessors keep the upper-case field names exactly.
 */
package com.brabelor.fast.systemmanager.support.bizplan.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 业务方案项目
 */
public class FastDvaItem extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String C_DVA_ITEM_CODE;
	private String C_DVA_ITEM_CODE_P;

	public String getC_DVA_ITEM_CODE() {
		return C_DVA_ITEM_CODE;
	}

	public void setC_DVA_ITEM_CODE(String C_DVA_ITEM_CODE) {
		this.C_DVA_ITEM_CODE = C_DVA_ITEM_CODE;
	}

	public String getC_DVA_ITEM_CODE_P() {
		return C_DVA_ITEM_CODE_P;
	}

	public void setC_DVA_ITEM_CODE_P(String C_DVA_ITEM_CODE_P) {
		this.C_DVA_ITEM_CODE_P = C_DVA_ITEM_CODE_P;
	}
}
