package com.brabelor.uco.workflow.support.wf.bpm.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import com.brabelor.uco.workflow.support.wrapper.IYssHistoricTaskInstanceWrapper;

/** The workflow engine's runtime: deploys process definitions, starts, moves and stops their instances. */
public interface IBPMService {

	void deployProcess(ProcessInfo processInfo);

	/** Deploys the process file (BPMN text) under the process code. */
	void deployProcess(String processCode, String processFile);

	void deleteProcess(String processCode);

	void suspendProcessDefinitionByKey(String processCode);

	/** Starts an automation process; answers the new instance id. */
	String startTaskAutomaticProcess(String processCode, HashMap<String, String> params);

	/** Starts a dispatch plan's navigation process; answers the new instance id. */
	String startTaskSchedulerProcess(String processCode, Map<String, Object> params);

	void stopProcess(String procInstId, String reason);

	/** Stops the running instance of a dispatch plan's execution. */
	void stopSepcProcessInst(String planCode, String executeId);

	/** Completes the user task of that task instance id. */
	void completeSpecUserTask(String taskInstId);

	void completeSpecUserTask(String procInstId, String taskInstId);

	/** The task (node) id of a running task instance, "" where it does not run. */
	String queryTaskId(String taskInstId);

	String getTaskInstIdByProcInstIdAndTaskId(String procInstId, String taskId);

	void setVariableByProcessId(String procInstId, String varName, String value);

	Map<String, Object> getHisProcessVars(String procInstId);

	Map<String, String> queryTaskGloabVarByProcInstIdAndTaskId(String procInstId, String taskInstId, String varName);

	List<IYssHistoricTaskInstanceWrapper> getHistoricTaskInstancesById(String procInstId);

	/** Moves the instance back to the node; answers the keys of the task nodes it deleted. */
	List<String> moveToAdvanced(String procInstId, String taskId);

	String validataNodeRedoFromHere(String procInstId, String procCode, String targetNodeKey);

	String validataNodeRedoFromHereKJDP(String procCode, String targetNodeKey);

	/** Checks the condition expressions against the process file; answers the failures, empty when none. */
	String validateProcessTextMap(List<Map<String, String>> conditionExps, String processFile, boolean validate);
}
