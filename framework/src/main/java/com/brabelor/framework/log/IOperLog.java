package com.brabelor.framework.log;

/** Writes operation-log entries. */
public interface IOperLog {

	/** Saves one entry (and its detail rows). */
	void buildPreparedStatement(IOperLogPojo operLog) throws Exception;
}
