/*
 * Handles message-type tasks, which run only when this instance still has unhandled interfaces of
 * type "I". Their codes are passed to the task under the task item's interface code key. The task
 * counts as complete only when the parameter service reports no incomplete interfaces for the
 * process code, task and execution date.
 */
package com.brabelor.fast.task.automatic.schedule.service.thread;

import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.YssFun;

import java.util.List;
import java.util.Map;

public class RobotTriggerMsgExecTaskThread extends RobotTriggerExecTaskThread implements Runnable {

	public RobotTriggerMsgExecTaskThread(ProcessInstance processInstance, Map<String, List<String>> params,
			String taskId, String taskInstId) {
		super(processInstance, params, taskId, taskInstId);
	}

	/**
	 * If the query throws, the task is reported as not completed.
	 */
	protected boolean checkTaskCompleted() {
		// A new service object is created on each call instead of using a shared static handle.
		IAutomaticTaskConfigParamService paramService = YssServiceFactory
				.getInstance().createService(IAutomaticTaskConfigParamService.class);
		List<AutoTaskConfigParam> lstNotCheckInterface = null;
		try {
			// If the execution date cannot be parsed or the query throws, the catch below reports
			// the task as not complete.
			lstNotCheckInterface = paramService.queryNotCompleteInterface(processInstance.getC_PROCESS_CODE(), taskId,
					YssFun.toDate(this.processInstance.getC_EXEC_DATE()), "I");
		} catch (Exception e) {
			LOGGER.log("检查数据导入是否完成，处理错误");
			return false;
		}
		// A null or empty list means no interfaces remain incomplete for this task and date, so
		// the task is reported complete.
		if (lstNotCheckInterface != null && !lstNotCheckInterface.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 查询当前流程实例下还未处理的接口列表（可以为空）
	 */
	protected List<AutoMatchInterface> queryNotHandleInterface() {
		// Pending interfaces are filtered by process code, task, instance, task instance,
		// execution date and the type "I".
		return this.autoMatchInterfaceService.queryNotHandleInterface(this.processInstance.getC_PROCESS_CODE(),
				this.taskId, this.processInstance.getC_INSTANCE_ID(), this.taskInstId,
				this.processInstance.getC_EXEC_DATE(), "I");
	}

	@Override
	protected boolean setParams(AutoProcessTask objAutoProcessTask,
			List<AutoMatchInterface> lstAutoMatchInterface) {
		// 该任务是消息型，接口没有数据，不触发任务
		if (lstAutoMatchInterface == null || lstAutoMatchInterface.isEmpty()) {
			return false;
		} else {
			List<String> interfaceList = AutomaticHepler.autoMatchInterfaceListToStringList(lstAutoMatchInterface);
			// Any earlier value under the interface code key is replaced by the codes of the
			// pending interfaces.
			params.put(objAutoProcessTask.getTaskItem().getInterfaceCode(), interfaceList);
			return true;
		}

	}

}
