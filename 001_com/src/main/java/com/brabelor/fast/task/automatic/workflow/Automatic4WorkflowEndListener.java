/*
 * Runs when a workflow process instance ends. It copies every non-null process variable and the
 * instance id into a map and passes the map to the task completion service. It then sends
 * instance-status and process-status messages for the ProcessCode variable and runs the
 * exclusive-process follow-up for the instance. Unless completeStatus is "STOP", it compares the
 * cached process definition's nodes with the tasks that actually started, and triggers the
 * dependants of each node that never ran. Any exception is logged and swallowed, so the engine
 * sees a normal return.
 */
package com.brabelor.fast.task.automatic.workflow;

import com.brabelor.fast.task.automatic.msgpush.handle.OriginMsgSendHelper;
import com.brabelor.fast.task.automatic.process.exclusive.service.impl.AutomaticProcessExclusiveScheduleHelper;
import com.brabelor.fast.task.automatic.schedule.DepandOtherProcessTaskHandle;
import com.brabelor.fast.task.automatic.schedule.service.TaskCompleteService;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateExecution;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateTask;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YssCustomListener;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wrapper.IYssHistoricTaskInstanceWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Automatic4WorkflowEndListener implements YssCustomListener {

	protected Logger logger = LogManager.getLogger(Automatic4WorkflowEndListener.class);

	@Override
	public void notify(YSSDelegateExecution execution) throws Exception {
		logger.log("流程结束监听器执行开始。调度器ID：{}，参数：{}", TaskHolder.SCHEDULED_ID, execution.getProcessInstanceId());
		try {
			// 流程结束触发器
			Set<String> variableNames = execution.getVariableNames();
			// Every entry holds a one-element list. The instance id is put first, so a process
			// variable with the same name as ParamConstants.ProcessInstanceId would replace it.
			Map<String, List<String>> params = new HashMap<String, List<String>>();
			String processId = execution.getProcessInstanceId();
			params.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {
				{
					this.add(processId);
				}
			});
			for (String variableName : variableNames) {
				Object variableObj = execution.getVariable(variableName);
				// Null variables are left out of the map rather than stored as text; other values
				// are kept as their toString form.
				if (variableObj != null) {
					String variableValue = execution.getVariable(variableName).toString();
					params.put(variableName, new ArrayList<String>() {
						{
							this.add(variableValue);
						}
					});
				}
			}
			// Completion runs before messaging. If the process carried no ProcessCode variable,
			// the get(...).get(0) below throws after completion has already happened, and control
			// goes to the catch block.
			TaskCompleteService.complete(params);
			// 发送流程完成消息
			OriginMsgSendHelper.sendInstanceStatus(execution.getProcessInstanceId(),
					params.get(ParamConstants.ProcessCode.toString()).get(0), params.containsKey(ParamConstants.Datas.toString())
							? params.get(ParamConstants.Datas.toString()).get(0) : "");
			// 发送流程可视化
			OriginMsgSendHelper.sendProcessStatus(params.get(ParamConstants.ProcessCode.toString()).get(0));
			// 互斥流程的后續处理
			AutomaticProcessExclusiveScheduleHelper.handleExclusiveProcessByInstId(processId);

			// 如果流程未停止，则需要对未开始的依赖任务进行处理
			if (!params.containsKey(ParamConstants.completeStatus.toString())
					|| !"STOP".equals(params.get(ParamConstants.completeStatus.toString()).get(0))) {
				IBPMService bpmService = YssServiceFactory.getInstance()
						.createService(IBPMService.class);
				DepandOtherProcessTaskHandle dependHandle = new DepandOtherProcessTaskHandle();
				YSSDelegateTask delegateTask = new YSSDelegateTask();
				delegateTask.setProcessInstanceId(execution.getProcessInstanceId());
				String procCode = params.get(ParamConstants.ProcessCode.toString()).get(0);
				AutoProcess autoProcess = AutomaticDimensionCacheHelper.getProcessFromCacheByProcCode(procCode);
				List<NodeInfo> nodeInfoList = autoProcess.getProcessInfo().getNodeInfoList();
				// A node counts as unstarted when its node code matches no task definition key in
				// the instance history. For example, nodes A, B, C with history A, A, B give [C].
				if (null != nodeInfoList) {
					List<String> unStartTaskIds = new ArrayList<String>();
					List<String> hisStartTaskIds = new ArrayList<String>();
					List<IYssHistoricTaskInstanceWrapper> historicTasks = bpmService
							.getHistoricTaskInstancesById(execution.getProcessInstanceId());

					for (IYssHistoricTaskInstanceWrapper taksWrapper : historicTasks) {
						hisStartTaskIds.add(taksWrapper.getTaskDefinitionKey());
					}
					for (NodeInfo autoProcessTask : nodeInfoList) {
						String taskId = autoProcessTask.getC_NODE_CODE();
						if (!hisStartTaskIds.contains(taskId)) {
							unStartTaskIds.add(taskId);
						}
					}
					// One delegateTask is reused: its instance id is set once above and only the
					// definition key changes per call.
					for (String unStartTaskId : unStartTaskIds) {
						delegateTask.setTaskDefinitionKey(unStartTaskId);
						dependHandle.taskCompleteTriggerAllDependTask(delegateTask);
					}
				}
			}
			logger.log("流程结束监听器执行完成。调度器ID： {}，参数：{}", TaskHolder.SCHEDULED_ID, execution.getProcessInstanceId());
		} catch (Exception e) {
			logger.log("流程结束监听器执行失败。调度器ID：{}，参数：{}", TaskHolder.SCHEDULED_ID, execution.getProcessInstanceId());
			logger.log("完成流程失败。", e);
		}
	}

	/**
	 * Only execution-level events are handled; task events are rejected.
	 */
	@Override
	public void notify(YSSDelegateTask delegateTask) {
		throw new UnsupportedOperationException();
	}

}
