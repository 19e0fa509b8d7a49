/*
 * Provides a file-scan task thread whose overrides all do nothing. The completion check and
 * setParams always return true, queryNotHandleInterface returns null, and
 * updateInterfaceHandleResult leaves the task result unchanged.
 */
package com.brabelor.fast.task.automatic.schedule.service.thread;

import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;

import java.util.List;
import java.util.Map;

/**
 * @description 文件扫描-其他
 * @typename FileScanOtherExecTaskThread
 */
public class FileScanOtherExecTaskThread extends FileScanExecTaskThread implements Runnable{

	public FileScanOtherExecTaskThread(ProcessInstance processInstance, Map<String, List<String>> params,
            String taskId,String taskInstId) {
		super(processInstance, params, taskId,taskInstId);
	}

	@Override
	protected void updateInterfaceHandleResult(List<AutoMatchInterface> lstAutoMatchInterface,
            TaskExecuteResult taskResult) {
		// 检查不通过不做处理
	}

	@Override
	protected boolean checkTaskCompleted() {
		return true;
	}

	@Override
	protected boolean setParams(AutoProcessTask objAutoProcessTask, List<AutoMatchInterface> lstAutoMatchInterface) {
		return true;
	}

	@Override
	protected List<AutoMatchInterface> queryNotHandleInterface() {
		// This is null rather than an empty list, so any caller that iterates the result needs a
		// null check.
		return null;
	}
	
	
}
