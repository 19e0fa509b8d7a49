package com.brabelor.framework.log;

/** A detail row (T_S_OPER_LOG_SUB) of an operation-log entry. */
public interface IOperLogChildPojo extends Comparable<IOperLogChildPojo> {

	String getC_CONTENT();

	String getC_LOG_TIME();

	String getC_OPER_TYPE();

	String getC_DETAIL();

	String getID_S_OPER_LOG();

	/** Detail rows sort by their log time, then by id. */
	default int compareTo(IOperLogChildPojo other) {
		int c = String.valueOf(getC_LOG_TIME()).compareTo(String.valueOf(other.getC_LOG_TIME()));
		return c != 0 ? c : String.valueOf(getID_S_OPER_LOG()).compareTo(String.valueOf(other.getID_S_OPER_LOG()));
	}
}
