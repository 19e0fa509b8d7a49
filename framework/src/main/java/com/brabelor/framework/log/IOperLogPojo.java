/*
 * Read view of an operation-log row. OperLog implements it, and
 * OperLogSupportNew.getOperLogPojoList builds OperLog rows and returns them as this type. C_DETAIL
 * is the only field that can be set through this view.
 */
package com.brabelor.framework.log;

/** A row of the operation log. */
public interface IOperLogPojo {

	String getC_DETAIL();

	void setC_DETAIL(String detail);

	String getC_USER_CODE();

	String getC_FUN_CODE();

	String getC_FUN_CODE_P();

	String getC_DV_CODE();

	String getC_CONTENT();

	String getC_RESULT();

	String getC_IP();

	String getC_MAC();

	String getC_CLIENT_NAME();

	String getC_LOG_TIME();

	String getC_METHOD_NAME();

	String getC_OPER_DATA_CLASS();

	String getC_OPER_DATA_ID();

	String getC_Start_Time();

	String getC_End_Time();

	String getC_CLASS_NAME();

	String getC_SHOW_FUN_CODE();

	java.util.Date getD_LOG_DATE();

	/** The detail rows of the entry. */
	java.util.List<IOperLogChildPojo> getChilds();
}
