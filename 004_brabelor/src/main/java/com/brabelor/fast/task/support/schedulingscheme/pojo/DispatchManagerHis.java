package com.brabelor.fast.task.support.schedulingscheme.pojo;

import java.util.Date;

/**
 * Execution history row on top of DispatchManager. All fields added here have no initializer and
 * are null until set.
 */
public class DispatchManagerHis extends DispatchManager {
	/**
	 * A fixed serialVersionUID, so adding or removing fields keeps older serialized forms
	 * readable. Missing fields come back null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 下次执行时间
	 */
	private Date d_Next_Execute_Time;
	/**
	 * 执行的业务日期
	 */
	private Date d_EXECUTE_DATE;
	/**
	 * 组合群代码
	 */
	private String c_USER_CODE;
	/**
	 * 执行状态
	 */
	private String c_EXECUTE_STATE;
	/**
	 * 执行人员
	 */
	private String c_EXECUTE_OPER_CODE;
	/**
	 * 组合群代码
	 */
	private String c_CODE_P;
	/**
	 * 组合群名称
	 */
	private String c_CODE;
	/**
	 * 业务开始时间
	 */
	private Date d_BIZ_START_TIME;
	/**
	 * 业务结束时间
	 */
	private Date d_BIZ_END_TIME;	
	/**
	 * 执行方式 自动或者手动
	 */
	private String c_EXEC_TYPE;
	
	/**
	 * 提示文字 
	 */
	private String c_REMARKS;
	/**
	 * 结束时间
	 */
	private String c_END_TIME;
	
	
	/**
	 * @return c_END_TIME 结束时间
	 */
	public String getC_END_TIME() {
		// End time is kept as text, while the business start and end times are Date.
		return c_END_TIME;
	}

	/**
	 * @param cEndTime 结束时间
	 */
	public void setC_END_TIME(String cEndTime) {
		c_END_TIME = cEndTime;
	}


	/**
	 * @return C_REMARKS 提示文字
	 */
	public String getC_REMARKS() {
		return c_REMARKS;
	}

	/**
	 * @param cREMARKS 提示文字
	 */
	public void setC_REMARKS(String cREMARKS) {
		c_REMARKS = cREMARKS;
	}

	/**
	 * @return c_EXEC_TYPE 执行方式
	 */
	public String getC_EXEC_TYPE() {
		return c_EXEC_TYPE;
	}

	/**
	 * @param cEXECTYPE 执行方式
	 */
	public void setC_EXEC_TYPE(String cEXECTYPE) {
		c_EXEC_TYPE = cEXECTYPE;
	}

	/**
	 * @return d_BIZ_END_TIME 业务结束时间
	 */
	public Date getD_BIZ_END_TIME() {
		return d_BIZ_END_TIME;
	}

	/**
	 * @param dBIZENDTIME 业务结束时间
	 */
	public void setD_BIZ_END_TIME(Date dBIZENDTIME) {
		d_BIZ_END_TIME = dBIZENDTIME;
	}

	/**
	 * @return d_BIZ_START_TIME 业务开始时间
	 */
	public Date getD_BIZ_START_TIME() {
		// Returns the stored Date itself, so changing it changes this record.
		return d_BIZ_START_TIME;
	}

	/**
	 * @param dBIZSTARTTIME 业务开始时间
	 */
	public void setD_BIZ_START_TIME(Date dBIZSTARTTIME) {
		d_BIZ_START_TIME = dBIZSTARTTIME;
	}

	/**
	 * @return c_CODE 组合群名称
	 */
	public String getC_CODE() {
		return c_CODE;
	}

	/**
	 * @param cCode 组合群名称
	 */
	public void setC_CODE(String cCode) {
		c_CODE = cCode;
	}

	/**
	 * @return c_CODE_P 组合群代码
	 */
	public String getC_CODE_P() {
		return c_CODE_P;
	}

	/**
	 * @param cCODEP 组合群代码
	 */
	public void setC_CODE_P(String cCODEP) {
		c_CODE_P = cCODEP;
	}

	/**
	 * @return 下次执行时间
	 */
	public Date getD_Next_Execute_Time() {
		return d_Next_Execute_Time;
	}

	/**
	 * @param dNextExecuteTime
	 *            下次执行时间
	 */
	public void setD_Next_Execute_Time(Date dNextExecuteTime) {
		// Keeps the caller's Date instance and makes no copy.
		d_Next_Execute_Time = dNextExecuteTime;
	}

	/**
	 * @return d_EXECUTE_DATE 执行的业务日期
	 */
	public Date getD_EXECUTE_DATE() {
		return d_EXECUTE_DATE;
	}

	/**
	 * @param dEXECUTEDATE
	 *            执行的业务日期
	 */
	public void setD_EXECUTE_DATE(Date dEXECUTEDATE) {
		d_EXECUTE_DATE = dEXECUTEDATE;
	}

	/**
	 * @return c_USER_CODE 组合群代码
	 */
	public String getC_USER_CODE() {
		// Getters and setters hold values as given, with no null or format checks.
		return c_USER_CODE;
	}

	/**
	 * @param cUSERCODE
	 *            组合群代码
	 */
	public void setC_USER_CODE(String cUSERCODE) {
		c_USER_CODE = cUSERCODE;
	}

	/**
	 * @return c_EXECUTE_OPER_CODE 执行人员
	 */
	public String getC_EXECUTE_OPER_CODE() {
		return c_EXECUTE_OPER_CODE;
	}

	/**
	 * @param cEXECUTEOPERCODE
	 *            执行人员
	 */
	public void setC_EXECUTE_OPER_CODE(String cEXECUTEOPERCODE) {
		c_EXECUTE_OPER_CODE = cEXECUTEOPERCODE;
	}

	/**
	 * @return c_EXECUTE_STATE 执行状态
	 */
	public String getC_EXECUTE_STATE() {
		return c_EXECUTE_STATE;
	}

	/**
	 * @param cEXECUTESTATE
	 *            执行状态
	 */
	public void setC_EXECUTE_STATE(String cEXECUTESTATE) {
		c_EXECUTE_STATE = cEXECUTESTATE;
	}

}
