/*
 * Pairs a broker name with a single offset value as plain mutable state; the offset starts at 0
 * and the broker name as empty text until a setter changes them.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class MinOffsetPojo extends BasePojo {

	private static final long serialVersionUID = -1L;
	private String c_BROKER_NAME = "";		//消息服务所在的主机名
	private double n_OFFSET = 0;	//偏移量
	
    public String getC_BROKER_NAME() {
    	return c_BROKER_NAME;
    }
	public void setC_BROKER_NAME(String C_BROKER_NAME) {
		c_BROKER_NAME = C_BROKER_NAME;
	}
    public double getN_OFFSET() {
    	return n_OFFSET;
    }
	public void setN_OFFSET(double N_OFFSET) {
		n_OFFSET = N_OFFSET;
	}
}
