package com.brabelor.framework.log;

/** A row of the operation log. */
public interface IOperLogPojo {

	String getC_DETAIL();

	void setC_DETAIL(String detail);
}
