/*
 * Mutable holder that pairs a user code and a post code with a product state string; the three
 * fields start null and are read and written only through their plain getters and setters.
 */
package com.brabelor.fast.systemmanager.support.productState.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class SwitchProductState extends BasePojo{
	private static final long serialVersionUID = 1L;
	private String c_USER_CODE;// 用户代码
	private String c_POST_CODE;// 岗位代码
	private String c_DV_PROD_STATE;// 产品状态
	public String getC_USER_CODE() {
		return c_USER_CODE;
	}
	public void setC_USER_CODE(String cUSERCODE) {
		c_USER_CODE = cUSERCODE;
	}
	public String getC_POST_CODE() {
		return c_POST_CODE;
	}
	public void setC_POST_CODE(String cPOSTCODE) {
		c_POST_CODE = cPOSTCODE;
	}
	public String getC_DV_PROD_STATE() {
		return c_DV_PROD_STATE;
	}
	public void setC_DV_PROD_STATE(String cDVPRODSTATE) {
		c_DV_PROD_STATE = cDVPRODSTATE;
	}
	
}
