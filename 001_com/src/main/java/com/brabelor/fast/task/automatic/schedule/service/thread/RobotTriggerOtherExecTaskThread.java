/*
 * Handles tasks not tied to interfaces: it always runs, passes no interface list and skips
 * interface state updates. Completion depends only on the result code that run checks.
 */
package com.brabelor.fast.task.automatic.schedule.service.thread;

import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;

import java.util.List;
import java.util.Map;

public class RobotTriggerOtherExecTaskThread extends RobotTriggerExecTaskThread implements Runnable {

	public RobotTriggerOtherExecTaskThread(ProcessInstance processInstance, Map<String, List<String>> params,
			String taskId, String taskInstId) {
		super(processInstance, params, taskId, taskInstId);
	}

	protected List<AutoMatchInterface> queryNotHandleInterface() {
		// Returning null makes run use an empty interface list.
		return null;
	}

	protected boolean checkTaskCompleted() {
		// Once run sees 000000, 200000 or a skip flag, the task is treated as finished right away.
		return true;
	}

	/**
	 * 任务类型是其他型，不需要更新接口表
	 */
	protected void updateInterfaceHandleResult(List<AutoMatchInterface> lstAutoMatchInterface,
			TaskExecuteResult taskResult) {
	}

	@Override
	protected boolean setParams(AutoProcessTask objAutoProcessTask,
			List<AutoMatchInterface> lstAutoMatchInterface) {
		// No extra parameters are added; the task is always scheduled.
		return true;
	}

}
