package com.brabelor.uco.workflow.support.wf.monitor.service;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.brabelor.uco.workflow.support.task.workflow.pojo.ActHiProcinst;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeStatus;
import com.brabelor.uco.workflow.support.wf.monitor.pojo.ProcessMonitorInfo;

/** The workflow engine's view of running processes. */
public interface IProcMonitorService {

	/** "true" when the task node of that instance id has completed. */
	String taskNodeCompleted(String taskInstId);

	/** The task nodes of the instance that are running now. */
	List<ProcessInstanceTaskNode> listRunningTaskNodeOfSpecProcInst(String procInstId);

	List<NodeStatus> queryNodeStatusByProcInstId(String procInstId);

	/** The task nodes of the instance that have run. */
	List<ActHiProcinst> queryExeedTaksNodeByProcInstId(String procInstId);

	/** The form values of the finished instance, name to value. */
	Map<String, String> queryCustomFormHistory(String procInstId);

	List<ProcessMonitorInfo> getProcessMonitorListByProcessList(HashSet<String> processCodes);
}
