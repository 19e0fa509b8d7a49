package com.brabelor.uco.workflow.support.wf.designer.service;

import java.util.List;
import java.util.Map;

import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeDetails;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;

/** The stored process definitions of the designer: processes, their nodes and node settings. */
public interface IProcDefService {

	/** Stores a new process; answers its id. */
	String insert(ProcessInfo processInfo);

	void updateProcessInfo(ProcessInfo processInfo);

	void deleteProcessInfo(String processCode);

	ProcessInfo getProcessInfo(String processCode);

	/** The process without its file. */
	ProcessInfo getProcessSimpleInfoByCode(String processCode);

	List<ProcessInfo> getProcessInfosByIds(String[] processCodes);

	List<NodeInfo> queryNodeInfoByProcessCode(String processCode);

	NodeInfo queryNodeInfoByProcessCodeAndTaskId(String processCode, String taskId);

	/** The settings of a task node, key to value. */
	Map<String, String> getTaskNodeDetail(String processCode, String taskId);

	/** The node settings of the process whose key is nodeKey. */
	List<NodeDetails> getProcessNodeDetailsByNodeKey(String processCode, String nodeKey);
}
