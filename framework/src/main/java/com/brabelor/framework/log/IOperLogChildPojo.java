package com.brabelor.framework.log;

/** A detail row (T_S_OPER_LOG_SUB) of an operation-log entry. */
public interface IOperLogChildPojo {

	String getC_CONTENT();

	String getC_LOG_TIME();

	String getC_OPER_TYPE();

	String getC_DETAIL();

	String getID_S_OPER_LOG();
}
