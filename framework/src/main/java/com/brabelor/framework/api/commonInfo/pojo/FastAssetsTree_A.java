/*
 * Carries one asset-tree node as three Strings, C_TR_CODE, C_TR_CODE_R and C_TR_NAME.
 * IFastPortService.queryAssetTreeWithLeafNode returns a list of these.
 */
package com.brabelor.framework.api.commonInfo.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A node of the assets tree. */
public class FastAssetsTree_A extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String C_TR_CODE;
	private String C_TR_CODE_R;
	private String C_TR_NAME;

	public String getC_TR_CODE() {
		return C_TR_CODE;
	}

	/**
	 * The parameter has the field's name, so this. is needed; without it the setter would assign
	 * the parameter to itself.
	 */
	public void setC_TR_CODE(String C_TR_CODE) {
		this.C_TR_CODE = C_TR_CODE;
	}

	public String getC_TR_CODE_R() {
		return C_TR_CODE_R;
	}

	public void setC_TR_CODE_R(String C_TR_CODE_R) {
		this.C_TR_CODE_R = C_TR_CODE_R;
	}

	public String getC_TR_NAME() {
		return C_TR_NAME;
	}

	public void setC_TR_NAME(String C_TR_NAME) {
		this.C_TR_NAME = C_TR_NAME;
	}

}
