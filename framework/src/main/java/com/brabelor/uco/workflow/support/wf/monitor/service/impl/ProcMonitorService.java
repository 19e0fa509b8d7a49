/*
 * Reads process and task state from the Activiti engine held by WorkflowEngine.get(), mostly
 * through its HistoryService, and copies it into the framework's beans.
 * queryNodeStatusByProcInstId and queryExeedTaksNodeByProcInstId both get their task lists from
 * tasks, so both come in start-time order. Only listRunningTaskNodeOfSpecProcInst reads open
 * tasks, through TaskService.
 */
package com.brabelor.uco.workflow.support.wf.monitor.service.impl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.activiti.engine.HistoryService;
import org.activiti.engine.history.HistoricProcessInstance;
import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.history.HistoricVariableInstance;
import org.activiti.engine.task.Task;

import com.brabelor.uco.workflow.support.task.workflow.pojo.ActHiProcinst;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;
import com.brabelor.uco.workflow.support.wf.bpm.service.impl.WorkflowEngine;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeStatus;
import com.brabelor.uco.workflow.support.wf.monitor.pojo.ProcessMonitorInfo;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

/**
 * Running and past process instances as the engine records them (ACT_RU_TASK, ACT_HI_*). A node's
 * status is "running" while its task is open, else "completed" (or the reason it was deleted).
 */
public class ProcMonitorService implements IProcMonitorService {

	/**
	 * Fetched from the engine on each call rather than kept in a field.
	 */
	private static HistoryService history() {
		return WorkflowEngine.get().getHistoryService();
	}

	@Override
	public String taskNodeCompleted(String taskInstId) {
		HistoricTaskInstance task = history().createHistoricTaskInstanceQuery().taskId(taskInstId).singleResult();
		// An unknown task id and a task still open both give "false". Only a task with an end time
		// gives "true".
		return String.valueOf(task != null && task.getEndTime() != null);
	}

	@Override
	public List<ProcessInstanceTaskNode> listRunningTaskNodeOfSpecProcInst(String procInstId) {
		List<ProcessInstanceTaskNode> list = new ArrayList<ProcessInstanceTaskNode>();
		// TaskService lists open tasks only, so the instance's finished tasks are absent.
		for (Task task : WorkflowEngine.get().getTaskService().createTaskQuery().processInstanceId(procInstId).list()) {
			ProcessInstanceTaskNode node = new ProcessInstanceTaskNode();
			node.setExecutionId(task.getExecutionId());
			node.setProcInstId(task.getProcessInstanceId());
			// taskId holds the node's definition key, and taskInstId holds the task instance id.
			node.setTaskId(task.getTaskDefinitionKey());
			node.setTaskInstId(task.getId());
			list.add(node);
		}
		return list;
	}

	@Override
	public List<NodeStatus> queryNodeStatusByProcInstId(String procInstId) {
		List<NodeStatus> list = new ArrayList<NodeStatus>();
		for (HistoricTaskInstance task : tasks(procInstId)) {
			NodeStatus status = new NodeStatus();
			status.setTaskInstId(task.getId());
			status.setC_NODE_KEY(task.getTaskDefinitionKey());
			// Example: an open task gives "running", and an ended task whose reason is null or
			// "completed" gives "completed". An ended task with any other reason gives that
			// reason's text.
			status.setC_STATUS(task.getEndTime() == null ? "running" : task.getDeleteReason() == null || "completed".equals(task.getDeleteReason())
					? "completed" : task.getDeleteReason());
			list.add(status);
		}
		return list;
	}

	/** The task nodes that have run or run now: business key = node key, id = task instance id. */
	@Override
	public List<ActHiProcinst> queryExeedTaksNodeByProcInstId(String procInstId) {
		List<ActHiProcinst> list = new ArrayList<ActHiProcinst>();
		for (HistoricTaskInstance task : tasks(procInstId)) {
			ActHiProcinst node = new ActHiProcinst();
			node.setC_BUSINESS_KEY(task.getTaskDefinitionKey());
			node.setC_ID(task.getId());
			node.setC_DELETE_REASON(task.getDeleteReason());
			list.add(node);
		}
		return list;
	}

	/** The instance's variables, name to text. */
	@Override
	public Map<String, String> queryCustomFormHistory(String procInstId) {
		Map<String, String> map = new HashMap<String, String>();
		for (HistoricVariableInstance var : history().createHistoricVariableInstanceQuery().processInstanceId(procInstId).list()) {
			// Each value is kept as its toString text, and a null value is kept as a null entry.
			map.put(var.getVariableName(), var.getValue() == null ? null : var.getValue().toString());
		}
		return map;
	}

	@Override
	public List<ProcessMonitorInfo> getProcessMonitorListByProcessList(HashSet<String> processCodes) {
		List<ProcessMonitorInfo> list = new ArrayList<ProcessMonitorInfo>();
		// A new SimpleDateFormat is made per call, since that class keeps state while formatting
		// and cannot be shared across threads.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Within a code, instances come newest first, but the codes come in the HashSet's
		// iteration order. An empty set gives an empty list.
		for (String processCode : processCodes) {
			// The process code is used as the engine's process definition key.
			for (HistoricProcessInstance instance : history().createHistoricProcessInstanceQuery().processDefinitionKey(processCode)
					.orderByProcessInstanceStartTime().desc().list()) {
				ProcessMonitorInfo info = new ProcessMonitorInfo();
				info.setC_PROCESS_CODE(processCode);
				info.setC_PROCESS_INST_CODE(instance.getId());
				info.setStartDate(format.format(instance.getStartTime()));
				// A running instance has no end time, so its end date stays null.
				info.setEndDate(instance.getEndTime() == null ? null : format.format(instance.getEndTime()));
				list.add(info);
			}
		}
		return list;
	}

	private static List<HistoricTaskInstance> tasks(String procInstId) {
		return history().createHistoricTaskInstanceQuery().processInstanceId(procInstId).orderByHistoricTaskInstanceStartTime().asc().list();
	}
}
