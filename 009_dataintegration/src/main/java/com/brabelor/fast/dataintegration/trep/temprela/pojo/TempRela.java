/*
 * Plain record for one relation row: product state, valuation-table template code and export mode.
 * Each is a String that starts as empty. TempRelaDao fills it from query rows and checks its
 * template code before inserting it.
 */
package com.brabelor.fast.dataintegration.trep.temprela.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class TempRela extends BasePojo {

	private static final long serialVersionUID = -4087664072944827696L;
	// 产品状态
	private String c_DV_PROD_STATE = "";
	// 估值表模板名称
	private String c_TEMP_CODE = "";
	// 导出方式名
	private String c_DV_EXP_MODE = "";

	public String getC_DV_PROD_STATE() {
		return c_DV_PROD_STATE;
	}
	public void setC_DV_PROD_STATE(String c_DV_PROD_STATE) {
		this.c_DV_PROD_STATE = c_DV_PROD_STATE;
	}
	public String getC_TEMP_CODE() {
		return c_TEMP_CODE;
	}
	public void setC_TEMP_CODE(String c_TEMP_CODE) {
		this.c_TEMP_CODE = c_TEMP_CODE;
	}
	public String getC_DV_EXP_MODE() {
		return c_DV_EXP_MODE;
	}
	public void setC_DV_EXP_MODE(String c_DV_EXP_MODE) {
		this.c_DV_EXP_MODE = c_DV_EXP_MODE;
	}
}
