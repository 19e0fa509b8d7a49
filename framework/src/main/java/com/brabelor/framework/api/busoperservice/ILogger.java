package com.brabelor.framework.api.busoperservice;

import com.brabelor.framework.api.common.co.BEN_RECORD;

/** Writes business operation records, by execution id (the platform provides it). */
public interface ILogger {

	void write(String executeId, BEN_RECORD record);

	/** Marks an execution code as running in this thread's business log. */
	void addTaskExecCode(String execCode);

	void removeTaskExecCode(String execCode);
}
