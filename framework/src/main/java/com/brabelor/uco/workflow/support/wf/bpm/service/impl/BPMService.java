/*
 * Implements IBPMService on the Activiti engine that WorkflowEngine.get() builds on first use.
 * Deploying, deleting and suspending change the engine's repository first and then the definition
 * stored through ProcDefService, whose deploy state (1 after a deploy, 0 after a suspend) follows
 * the engine's. Starting, stopping and completing go straight to the runtime and task services,
 * while variable and finished-task lookups read the history service, so they also see ended tasks.
 * moveToAdvanced runs as one engine command on the execution tree, and the validation methods
 * answer "" or a message instead of throwing.
 */
package com.brabelor.uco.workflow.support.wf.bpm.service.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.util.HashSet;
import java.util.Set;

import org.activiti.bpmn.model.BpmnModel;
import org.activiti.bpmn.model.CallActivity;
import org.activiti.bpmn.model.UserTask;
import org.activiti.engine.impl.persistence.entity.ExecutionEntity;
import org.activiti.engine.impl.persistence.entity.TaskEntity;
import org.activiti.engine.impl.pvm.PvmActivity;
import org.activiti.engine.impl.pvm.PvmTransition;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.bpmn.model.FlowElement;
import org.activiti.bpmn.model.SequenceFlow;
import org.activiti.engine.ProcessEngine;
import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.history.HistoricVariableInstance;
import org.activiti.engine.repository.Deployment;
import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.task.Task;
import org.activiti.validation.ProcessValidatorFactory;
import org.activiti.validation.ValidationError;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.impl.ProcDefService;
import com.brabelor.uco.workflow.support.wrapper.IYssHistoricTaskInstanceWrapper;

/**
 * The workflow engine's runtime on Activiti: a process code is the key of its process definition
 * (the id of the file's process), a task instance id is the engine's task id, a task id the node's key.
 */
public class BPMService implements IBPMService {

	private static final Logger logger = LogManager.getLogger(BPMService.class);

	/**
	 * One ProcDefService for each BPMService; it keeps the stored copy of each process (file,
	 * nodes, deploy state) beside the engine's deployments.
	 */
	private final ProcDefService procDefService = new ProcDefService();

	/**
	 * Every call goes through here, so the first call of any method builds the engine, and all
	 * callers share it.
	 */
	private static ProcessEngine engine() {
		return WorkflowEngine.get();
	}

	/** Stores the process (file and nodes) and deploys it. */
	@Override
	public void deployProcess(ProcessInfo processInfo) {
		// A code with no stored simple info is inserted; otherwise its stored info is overwritten.
		// Either way the file is then deployed again, which gives the engine a new definition
		// version under the same key.
		if (procDefService.getProcessSimpleInfoByCode(processInfo.getC_PROCESS_CODE()) == null) {
			procDefService.insert(processInfo);
		} else {
			procDefService.updateProcessInfo(processInfo);
		}
		deployProcess(processInfo.getC_PROCESS_CODE(), processInfo.getC_PROCESS_FILE());
	}

	@Override
	public void deployProcess(String processCode, String processFile) {
		// The resource name ends in ".bpmn20.xml" because Activiti parses only resources with a
		// BPMN suffix as process definitions; the name also lets the deployment be traced to its
		// code.
		Deployment deployment = engine().getRepositoryService().createDeployment().name(processCode)
				.addString(processCode + ".bpmn20.xml", processFile).deploy();
		procDefService.updateDeployState(processCode, 1);
		logger.info("流程已部署: " + processCode + " (部署 " + deployment.getId() + ")");
	}

	/** Removes the process's deployments (their instances and history too) and its stored definition. */
	@Override
	public void deleteProcess(String processCode) {
		// A key can have several deployments, one for each version; all of them go, and the flag
		// true cascades to their instances and history before the stored definition is removed.
		for (Deployment deployment : engine().getRepositoryService().createDeploymentQuery().processDefinitionKey(processCode).list()) {
			engine().getRepositoryService().deleteDeployment(deployment.getId(), true);
		}
		procDefService.deleteProcessInfo(processCode);
	}

	@Override
	public void suspendProcessDefinitionByKey(String processCode) {
		// The count guard means an undeployed key, or one with no active definition, only reaches
		// the state update below, which runs in every case.
		if (engine().getRepositoryService().createProcessDefinitionQuery().processDefinitionKey(processCode).active().count() > 0) {
			engine().getRepositoryService().suspendProcessDefinitionByKey(processCode);
		}
		procDefService.updateDeployState(processCode, 0);
	}

	@Override
	public String startTaskAutomaticProcess(String processCode, HashMap<String, String> params) {
		// The String map is copied into a Map<String, Object> because the engine's start method
		// does not accept a HashMap<String, String>.
		return engine().getRuntimeService().startProcessInstanceByKey(processCode, new HashMap<String, Object>(params)).getId();
	}

	@Override
	public String startTaskSchedulerProcess(String processCode, Map<String, Object> params) {
		return engine().getRuntimeService().startProcessInstanceByKey(processCode, params).getId();
	}

	@Override
	public void stopProcess(String procInstId, String reason) {
		engine().getRuntimeService().deleteProcessInstance(procInstId, reason);
	}

	/** Stops the instance that the dispatch plan's run started (variables dispatchCode and ExeOperCode). */
	@Override
	public void stopSepcProcessInst(String planCode, String executeId) {
		// Any number of instances may match both variables: none stops nothing, and each match is
		// stopped, e.g. with the reason "stop P1 E1" for plan P1 and run E1.
		for (ProcessInstance instance : engine().getRuntimeService().createProcessInstanceQuery()
				.variableValueEquals("dispatchCode", planCode).variableValueEquals("ExeOperCode", executeId).list()) {
			stopProcess(instance.getId(), "stop " + planCode + " " + executeId);
		}
	}

	@Override
	public void completeSpecUserTask(String taskInstId) {
		engine().getTaskService().complete(taskInstId);
	}

	@Override
	public void completeSpecUserTask(String procInstId, String taskInstId) {
		// The query pins the task to the given instance, so a task id of another instance, or one
		// already completed, throws here instead of being completed.
		Task task = engine().getTaskService().createTaskQuery().processInstanceId(procInstId).taskId(taskInstId).singleResult();
		if (task == null) {
			throw new IllegalStateException("流程实例 " + procInstId + " 无运行中的任务 " + taskInstId);
		}
		engine().getTaskService().complete(taskInstId);
	}

	/** The node key of the running task instance; "" where it does not run (any more). */
	@Override
	public String queryTaskId(String taskInstId) {
		Task task = engine().getTaskService().createTaskQuery().taskId(taskInstId).singleResult();
		return task == null ? "" : task.getTaskDefinitionKey();
	}

	/** The latest task instance of that node in the instance. */
	@Override
	public String getTaskInstIdByProcInstIdAndTaskId(String procInstId, String taskId) {
		// History holds finished and open tasks; sorted by start time descending, element 0 is the
		// newest run of the node, and null is answered where it never ran.
		List<HistoricTaskInstance> tasks = engine().getHistoryService().createHistoricTaskInstanceQuery().processInstanceId(procInstId)
				.taskDefinitionKey(taskId).orderByHistoricTaskInstanceStartTime().desc().list();
		return tasks.isEmpty() ? null : tasks.get(0).getId();
	}

	@Override
	public void setVariableByProcessId(String procInstId, String varName, String value) {
		engine().getRuntimeService().setVariable(procInstId, varName, value);
	}

	@Override
	public Map<String, Object> getHisProcessVars(String procInstId) {
		Map<String, Object> vars = new HashMap<String, Object>();
		// Where two historic variables share a name, the one later in the query's list overwrites
		// the earlier one in the map.
		for (HistoricVariableInstance var : engine().getHistoryService().createHistoricVariableInstanceQuery().processInstanceId(procInstId).list()) {
			vars.put(var.getVariableName(), var.getValue());
		}
		return vars;
	}

	/** The instance's variable of that name as "gloabVarValue"; empty where it has none. */
	@Override
	public Map<String, String> queryTaskGloabVarByProcInstIdAndTaskId(String procInstId, String taskInstId, String varName) {
		Map<String, String> map = new HashMap<String, String>();
		Object value = getHisProcessVars(procInstId).get(varName);
		if (value != null) {
			// The value is turned into text, e.g. an Integer 3 gives "3".
			map.put("gloabVarValue", value.toString());
		}
		return map;
	}

	@Override
	public List<IYssHistoricTaskInstanceWrapper> getHistoricTaskInstancesById(String procInstId) {
		List<IYssHistoricTaskInstanceWrapper> list = new ArrayList<IYssHistoricTaskInstanceWrapper>();
		for (HistoricTaskInstance task : engine().getHistoryService().createHistoricTaskInstanceQuery().processInstanceId(procInstId)
				.orderByHistoricTaskInstanceStartTime().asc().list()) {
			// Each wrapper is a method reference to the task's getTaskDefinitionKey, so the list
			// gives the node keys in start order, one entry for each run.
			list.add(task::getTaskDefinitionKey);
		}
		return list;
	}

	/**
	 * Ends the instance's open tasks (and its concurrent executions) and runs it again from the node;
	 * answers the keys of the task nodes from that node on that had run in the instance.
	 */
	@Override
	public List<String> moveToAdvanced(String procInstId, String taskId) {
		// Running as one engine command puts all the steps below in one transaction, so a failure
		// leaves the instance as it was.
		return engine().getManagementService().executeCommand(commandContext -> {
			ExecutionEntity instance = commandContext.getExecutionEntityManager().findExecutionById(procInstId);
			if (instance == null) {
				throw new IllegalStateException("流程实例不在运行: " + procInstId);
			}
			ActivityImpl target = instance.getProcessDefinition().findActivity(taskId);
			if (target == null) {
				throw new IllegalArgumentException("流程中无节点: " + taskId);
			}
			Set<String> following = new HashSet<String>();
			// The set holds the target and every node reachable from it, and only those keys count
			// as redone.
			collectFollowing(target, following);
			List<String> deleted = new ArrayList<String>();
			for (HistoricTaskInstance task : engine().getHistoryService().createHistoricTaskInstanceQuery().processInstanceId(procInstId)
					.orderByHistoricTaskInstanceStartTime().asc().list()) {
				// Each key is listed once, in the order of its first run, e.g. history B, C, B
				// gives [B, C].
				if (following.contains(task.getTaskDefinitionKey()) && !deleted.contains(task.getTaskDefinitionKey())) {
					deleted.add(task.getTaskDefinitionKey());
				}
			}
			for (TaskEntity task : commandContext.getTaskEntityManager().findTasksByProcessInstanceId(procInstId)) {
				// Open tasks are deleted with a reason but without cascading, so their history
				// rows stay.
				commandContext.getTaskEntityManager().deleteTask(task, "moveTo " + taskId, false);
			}
			// The loop walks a copy because removing a child can change the instance's own list of
			// executions.
			for (ExecutionEntity child : new ArrayList<ExecutionEntity>(instance.getExecutions())) {
				child.remove();
			}
			instance.getExecutions().clear();
			// The instance is made active again because a parent of concurrent children is
			// inactive while they run; it then enters the target node afresh.
			instance.setActive(true);
			instance.executeActivity(target);
			return deleted;
		});
	}

	/**
	 * A depth-first walk over outgoing transitions; add returns false for a node already visited,
	 * so loops end, e.g. A→B→C→B gives {A, B, C}.
	 */
	private static void collectFollowing(PvmActivity activity, Set<String> keys) {
		if (keys.add(activity.getId())) {
			for (PvmTransition transition : activity.getOutgoingTransitions()) {
				collectFollowing(transition.getDestination(), keys);
			}
		}
	}

	/** "" where the instance runs and has passed the node (a task node of its process), else why not. */
	@Override
	public String validataNodeRedoFromHere(String procInstId, String procCode, String targetNodeKey) {
		// A finished or unknown instance stops the checks here; the node check runs only after
		// this, and the history check only when the node check passed.
		if (engine().getRuntimeService().createProcessInstanceQuery().processInstanceId(procInstId).count() == 0) {
			return "流程实例未在运行，不能从此节点重新执行";
		}
		String result = validataNodeRedoFromHereKJDP(procCode, targetNodeKey);
		if (result.isEmpty() && engine().getHistoryService().createHistoricTaskInstanceQuery().processInstanceId(procInstId)
				.taskDefinitionKey(targetNodeKey).count() == 0) {
			return "节点[" + targetNodeKey + "]尚未执行，不能从此节点重新执行";
		}
		return result;
	}

	/** "" where the node is a task node of the process's deployed definition, else why not. */
	@Override
	public String validataNodeRedoFromHereKJDP(String procCode, String targetNodeKey) {
		// Only the latest deployed version is checked; an unknown key gives the "not deployed"
		// message.
		org.activiti.engine.repository.ProcessDefinition definition = engine().getRepositoryService().createProcessDefinitionQuery()
				.processDefinitionKey(procCode).latestVersion().singleResult();
		if (definition == null) {
			return "流程[" + procCode + "]未部署";
		}
		FlowElement node = engine().getRepositoryService().getBpmnModel(definition.getId()).getMainProcess().getFlowElement(targetNodeKey);
		// A missing key gives null, and null is neither type, so an unknown node gets the same
		// message as a node that is not a task.
		return node instanceof UserTask || node instanceof CallActivity ? "" : "节点[" + targetNodeKey + "]不是任务节点，不能从此节点重新执行";
	}

	/**
	 * Parses the process file and, where validate is set, checks it with the engine's validator; adds each
	 * sequence flow's condition (conditionExpression, lineCode, lineName) to conditionExps. Answers the
	 * errors, "" when none.
	 */
	@Override
	public String validateProcessTextMap(List<Map<String, String>> conditionExps, String processFile, boolean validate) {
		BpmnModel model;
		try {
			// A parse failure answers only its message and leaves conditionExps unchanged.
			model = ProcDefService.parse(processFile);
		} catch (RuntimeException e) {
			return e.getMessage();
		}
		if (model.getMainProcess() == null) {
			return "流程文件中无流程";
		}
		StringBuilder errors = new StringBuilder();
		if (validate) {
			// Warnings are dropped; each error is written as "[activityId]description;", or
			// without the bracket where it has no activity, e.g. "[task1]...;".
			for (ValidationError error : new ProcessValidatorFactory().createDefaultProcessValidator().validate(model)) {
				if (!error.isWarning()) {
					errors.append(error.getActivityId() == null ? "" : "[" + error.getActivityId() + "]").append(error.getDefaultDescription()).append(";");
				}
			}
		}
		// Conditions are collected whether or not validation found errors, so callers get them
		// alongside any message.
		for (FlowElement element : model.getMainProcess().getFlowElements()) {
			if (element instanceof SequenceFlow && ((SequenceFlow) element).getConditionExpression() != null) {
				Map<String, String> exp = new HashMap<String, String>();
				exp.put("conditionExpression", ((SequenceFlow) element).getConditionExpression());
				exp.put("lineCode", element.getId());
				exp.put("lineName", element.getName());
				conditionExps.add(exp);
			}
		}
		return errors.toString();
	}
}
