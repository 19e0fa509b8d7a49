/*
 * Extends OperLog with a LogbasePojo. The constructor copies a fixed set of fields from an
 * existing OperLog and attaches the given pojo, so a stored log row can be carried together with
 * its structured detail data.
 */
package com.brabelor.fast.systemmanager.support.operLog.pojo;

import com.brabelor.framework.api.common.co.LogbasePojo;
import com.brabelor.framework.log.OperLog;

public class OperLogDetail extends OperLog{
	private static final long serialVersionUID = 1L;

	private LogbasePojo logBasePojo;

	public LogbasePojo getLogBasePojo() {
		return logBasePojo;
	}

	public void setLogBasePojo(LogbasePojo logBasePojo) {
		this.logBasePojo = logBasePojo;
	}
	/**
	 * Only the listed fields are copied. C_DETAIL and C_DV_CODE are not copied, and the pojo is
	 * held by reference. A null operLog throws NullPointerException on the first getter.
	 */
	public OperLogDetail(OperLog operLog,LogbasePojo logBasePojo) {
		this.setC_FUN_CODE(operLog.getC_FUN_CODE());
		this.setC_FUN_CODE_P(operLog.getC_FUN_CODE_P());
		this.setC_USER_CODE(operLog.getC_USER_CODE());
		this.setC_CONTENT(operLog.getC_CONTENT());
		this.setID_S_OPER_LOG(operLog.getID_S_OPER_LOG());
		this.setC_LOG_TIME(operLog.getC_LOG_TIME());
		this.setD_LOG_DATE(operLog.getD_LOG_DATE());
		this.setC_IP(operLog.getC_IP());
		this.setC_MAC(operLog.getC_MAC());
		this.setC_CLIENT_NAME(operLog.getC_CLIENT_NAME());
		this.setC_OPER_TYPE(operLog.getC_OPER_TYPE());
		this.setC_RESULT(operLog.getC_RESULT());
		this.setC_Start_Time(operLog.getC_Start_Time());
		this.setC_End_Time(operLog.getC_End_Time());
		this.setC_CLASS_NAME(operLog.getC_CLASS_NAME());
		this.setC_METHOD_NAME(operLog.getC_METHOD_NAME());
		this.setC_OPER_DATA_ID(operLog.getC_OPER_DATA_ID());
		this.logBasePojo=logBasePojo;
	}

}
