/*
 * Holds one parameter entry as plain mutable fields behind getters and setters: code, name, type,
 * description, an order number and a state.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class NoticePositionPojo extends BasePojo {

	private static final long serialVersionUID = -1L;
	private String c_DV_CODE = "";		//参数编码	
	private String c_DV_NAME = "";		//参数名称
	private String c_DV_TYPE = "";		//类型	 
	private String c_DESC = "";			//描述
	/**
	 * Held as a double, so ordering by it is numeric; e.g. entries with 1, 2 and 10 sort in that
	 * order, not as text would ("1", "10", "2").
	 */
	private double n_ORDER = 0;		//序号
	/**
	 * Kept as free text; no allowed state values are checked here.
	 */
	private String c_DV_STATE = "";		//状态
	
    public String getC_DV_CODE() {
    	return c_DV_CODE;
    }
	public void setC_DV_CODE(String C_DV_CODE) {
		c_DV_CODE = C_DV_CODE;
	}
    public String getC_DV_NAME() {
    	return c_DV_NAME;
    }
	public void setC_DV_NAME(String C_DV_NAME) {
		c_DV_NAME = C_DV_NAME;
	}
    public String getC_DV_TYPE() {
    	return c_DV_TYPE;
    }
	public void setC_DV_TYPE(String C_DV_TYPE) {
		c_DV_TYPE = C_DV_TYPE;
	}
    public String getC_DESC() {
    	return c_DESC;
    }
	public void setC_DESC(String C_DESC) {
		c_DESC = C_DESC;
	}
    public double getN_ORDER() {
    	return n_ORDER;
    }
	public void setN_ORDER(double N_ORDER) {
		n_ORDER = N_ORDER;
	}
    public String getC_DV_STATE() {
    	return c_DV_STATE;
    }
	public void setC_DV_STATE(String C_DV_STATE) {
		c_DV_STATE = C_DV_STATE;
	}
}
