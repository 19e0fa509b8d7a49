/*
 * Return status codes: 0000 for success, A001 for a monitor message, and ER-prefixed codes for
 * errors.
 */
package com.brabelor.fast.task.support.automatic.pojo.robot.constant;

/**
 * 返回信息状态
 */
public class ReturnCons {


	public static final String ORDER_SUCCESS="0000";
	public static final String MONITOR_MSG="A001";
	
	public static final String UNKNOW_ERROR="ER99";
	public static final String START_FAILED="ER00";
	
	public static final String STRART_FAILED_WRONG_ENDTIME1="ER01";
	public static final String STRART_FAILED_WRONG_ENDTIME2="ER02";
	
	/**
	 * ER0 is the shared prefix of ER00, ER01 and ER02, so a startsWith check against it matches
	 * all three start failures but not ER99.
	 */
	public static final String START_FAILED_PRE="ER0";
}
