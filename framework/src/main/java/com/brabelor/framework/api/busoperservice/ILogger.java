package com.brabelor.framework.api.busoperservice;

import com.brabelor.framework.api.common.co.BEN_RECORD;

/** Writes business operation records, by execution id (the platform provides it). */
public interface ILogger {

	void write(String executeId, BEN_RECORD record);

	/** Marks an execution code as running in this thread's business log. */
	void addTaskExecCode(String execCode);

	void removeTaskExecCode(String execCode);

	/** A business-log HTML page of this node (its page id). */
	default com.brabelor.framework.resource.mgr.pojo.FileTrans getLogHtmlFile(String pageId) throws java.io.IOException {
		java.io.File file = new java.io.File(com.brabelor.framework.util.YssUtil.getLogHtmlPath() + pageId + ".html");
		com.brabelor.framework.resource.mgr.pojo.FileTrans trans = new com.brabelor.framework.resource.mgr.pojo.FileTrans();
		trans.setC_FileName(file.getName());
		trans.setB_FileBytes(java.nio.file.Files.readAllBytes(file.toPath()));
		return trans;
	}
}
