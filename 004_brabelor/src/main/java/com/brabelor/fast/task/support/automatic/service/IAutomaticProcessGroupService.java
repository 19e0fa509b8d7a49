/*
 * Declares process grouping: saving and updating ProcessGroup nodes and their sort order, reading
 * the group tree, linking and unlinking processes, deleting groups, and expanding groups with task
 * nodes and gateways. Every method up to queryAllEffectProcessGroupAndTaskNode declares throws
 * Exception, and the last three declare none.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessGroup;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

/**
 * 流程分组接口服务
 *
 */
@RestfulSupported
public interface IAutomaticProcessGroupService extends IServiceBus {


	String saveProcessGroupInfo(ProcessGroup processGroup) throws Exception;
	
	String updateProcessGroupInfo(ProcessGroup processGroup) throws Exception;
	
	String updateProcessGroupInfoSortIndex(ProcessGroup processGroup) throws Exception;
	
	List<ProcessGroup> queryProcessGroupTree() throws Exception;
	
	/**
	 * The group code comes first and the process code second.
	 */
	String updateProcessLinkedGroup(String processGroupCode, String processCode) throws Exception;
	
	List<AutoProcess> queryLinkedProcessByGroupCode(String groupCode, String processCodeFilter) throws Exception;
	
	String deLinkProcessGroup(String processCode) throws Exception;
	
	/**
	 * Takes one group code, whereas deleteProcessGroup takes a list of group ids.
	 */
	String deleteProcessGroupAndLinkedProcess(String processGroupCode) throws Exception;

	String deleteProcessGroup(List<String> groupIds) throws Exception;
	
	String updateProcessGroupSortIndexInfo(List<String> groupIds) throws Exception;

	/**
	 * Takes an existing tree and returns a list, whereas the ByParams variant starts from one
	 * group id.
	 */
	List<ProcessGroup> getTaskNodeAndGetwayData(List<ProcessGroup> processGroupTree) throws Exception;

	List<ProcessGroup> getTaskNodeAndGetwayDataByParams(String processGroupId) throws Exception;
	
	List<ProcessGroup> queryAllEffectProcessGroupAndTaskNode() throws Exception;

	String queryProcessGroupCodeStr(String cprocesscode);
	
	HashMap<String, String> queryAllProcessGroupCodeAndName();

	/**
	 * Saves many groups at once from a map keyed by String.
	 */
	String batchSaveProcessGroupInfo(
			HashMap<String, ProcessGroup> processGroupMap);
}
