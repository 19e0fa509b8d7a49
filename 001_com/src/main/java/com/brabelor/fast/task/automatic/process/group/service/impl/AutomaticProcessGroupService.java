/*
 * Service layer for automatic process groups that sends most calls straight to one DAO, built in
 * the constructor over the shared database pool. Beyond delegation, it builds a grid query result
 * whose list headers depend on a function code, and it turns "code,index" strings into sort-index
 * updates. It also expands process rows into child tree nodes taken from each process's workflow
 * definition. getTaskNodeAndGetwayDataByParams chains these steps: it runs queryByCondition, picks
 * out the rows typed PROCESS, and appends the nodes that getTaskNodeAndGetwayData derives from
 * them.
 */
package com.brabelor.fast.task.automatic.process.group.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.fast.task.automatic.process.group.dao.AutomaticProcessGroupDao;
import com.brabelor.fast.task.automatic.process.group.dao.AutomaticProcessGroupSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessGroup;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessGroupService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutomaticProcessGroupService extends ServiceBus<AutomaticProcessGroupService> implements IAutomaticProcessGroupService{
	private AutomaticProcessGroupDao groupDao = null;
	public AutomaticProcessGroupService(){
		groupDao = new AutomaticProcessGroupDao(
				DbPoolFactory.getInstance().getPool(),
				new AutomaticProcessGroupSqlBuilder());
		// The same DAO is stored in the inherited dao field, so ServiceBus operations and this
		// class's own methods use one instance.
		dao = groupDao;
	}
	/**
	 * 保存组信息
	 */
	public String saveProcessGroupInfo(ProcessGroup pg) throws Exception{
		return groupDao.saveProcessGroupInfo(pg);
	}
	
	/**
	 * 查询所有组信息并组建成树结构
	 */
	public List<ProcessGroup> queryProcessGroupTree() throws Exception{
		return groupDao.queryProcessGroupTree();
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public QueryRes queryByCondition(HashMap<String, Object> paraMap) {
		QueryRes queryRes = new QueryRes();
		try {
			String menuId = "autoProcessTmpMgr";
			List<BasePojo> basePojos = groupDao
					.queryAutoProcessGridData(paraMap);
			queryRes.setDataList(basePojos);
			// A null map, or one without C_FUN_CODE, takes its headers from the fixed menu id;
			// otherwise the supplied function code picks them.
			if (paraMap != null && paraMap.containsKey("C_FUN_CODE"))
				queryRes
						.setHeadKeyList(ServiceAssistance.getListHead(paraMap
								.get("C_FUN_CODE").toString(),
								TaskActivator.class));
			else
				queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId,
						TaskActivator.class));
			queryRes.setOperRes("Success");
			queryRes.setMenuId(menuId);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			queryRes.setOperRes("Fault");
		}
		return queryRes;
	}

	
	public String updateProcessLinkedGroup(String processCode, String groupCode)throws Exception{
		return groupDao.updateProcessLinkedGroup(processCode, groupCode);
	}
	
	public List<AutoProcess> queryLinkedProcessByGroupCode(String groupCode, String isSubProc)throws Exception{
		return groupDao.queryLinkedProcessByGroupCode(groupCode, isSubProc);
	}
	
	public String updateProcessGroupInfo(ProcessGroup pg) throws Exception{
		return groupDao.updateProcessGroupInfo(pg);
	}
	
	public String deLinkProcessGroup(String processCode) throws Exception{
		return groupDao.deLinkProcessGroup(processCode);
	}
	
	public String deleteProcessGroupAndLinkedProcess(String groupCode) throws Exception{
		return groupDao.deleteProcessGroupAndLinkedProcess(groupCode);
	}
	
	public String deleteProcessGroup(List<String> groupCodes) throws Exception{
		return groupDao.deleteProcessGroup(groupCodes);
	}
	
	public String updateProcessGroupSortIndexInfo(List<String> processCodeAndSortIndex) throws Exception{
		// Each entry must be "processCode,sortIndex", so "P01,3" sets P01 to index 3. Entries that
		// split into any other number of parts, such as "P01" or "P01,3,x", are skipped. A
		// non-numeric index throws NumberFormatException and ends the loop after earlier entries
		// were already passed to the DAO.
		for(String tempString:processCodeAndSortIndex){
			String[] splitArr = tempString.split(",");
			if(splitArr.length!=2)
				continue;
			String processCode = splitArr[0];
			int sortIndex = Integer.parseInt(splitArr[1]);
			groupDao.updateProcessLinkedGroupSortIndex(processCode, sortIndex);
		}
		// Returns "success" however many entries were skipped.
		return "success";
	}
	
	/**
	 * For each group, reads the node list from the AutoProcess cached under "PROCNOV-" plus the
	 * group code. Task-type nodes become children of a synthetic "<code>SysTask" folder, and that
	 * folder is appended after them.
	 */
	public List<ProcessGroup> getTaskNodeAndGetwayData(List<ProcessGroup> processList) throws Exception{
		List<ProcessGroup> resList = new ArrayList<ProcessGroup>();
		if(null!=processList && processList.size()>0){
			for(ProcessGroup processGroup:processList){
				IProcDefService procDefService = YssServiceFactory
						.getInstance().createService(IProcDefService.class);
				AutoProcess lastFlagProcess = (AutoProcess) CacheManager
						.getInstance().getCache(CacheGroup.AUTOPRPCESS)
						.getCacheByKey("PROCNOV-" + processGroup.getProcessGroupCode());
				List<NodeInfo> nodeInfoList = lastFlagProcess.getProcessInfo()
						.getNodeInfoList();
				// The workflow definition service is queried only when the cached process carries
				// a null or empty node list.
				if (null == nodeInfoList || nodeInfoList.size() == 0) {
					nodeInfoList = procDefService.queryNodeInfoByProcessCode(lastFlagProcess
							.getProcessCode());
				}
				// For group "G1" this builds folder "G1SysTask", named 系统任务, and "G1Getway", named
				// 网关, both parented to G1.
				ProcessGroup tempSysTaskProcGroup = new ProcessGroup();
				tempSysTaskProcGroup.setProcessGroupCode(processGroup.getProcessGroupCode()+"SysTask");
				tempSysTaskProcGroup.setProcessGroupCodeP(processGroup.getProcessGroupCode());
				tempSysTaskProcGroup.setProcessGroupName("系统任务");
				ProcessGroup tempGetWayProcGroup = new ProcessGroup();
				tempGetWayProcGroup.setProcessGroupCode(processGroup.getProcessGroupCode()+"Getway");
				tempGetWayProcGroup.setProcessGroupCodeP(processGroup.getProcessGroupCode());
				tempGetWayProcGroup.setProcessGroupName("网关");
				boolean hasGetwayNode = false;
				boolean hasSysTaskNode = false;
				// Node types outside these eight are ignored completely.
				for(NodeInfo nodeInfo:nodeInfoList){
					if("SystemTask".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())||"ExclusiveGateway".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())
							||"InclusiveGateway".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())
							||"ParallelGateway".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())
							||"MonitorTask".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())
							||"UserTask".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())
							||"ChildrenTask".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())
							||"ServiceTask".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())){
						// The flag is set before the depandOtherProcess check below, so a folder
						// can be added even when every task node under it is skipped.
						if("SystemTask".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())||"MonitorTask".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())
								||"UserTask".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())
								||"ChildrenTask".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())
								||"ServiceTask".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())){
							hasSysTaskNode=true;
						}
						if("ExclusiveGateway".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())||"InclusiveGateway".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())
								||"ParallelGateway".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())){
							hasGetwayNode=true;
						}
						ProcessGroup tempNodeInfoToProcGroup = new ProcessGroup();
						// The child code joins the group and node codes with a comma, e.g.
						// "G1,N5".
						tempNodeInfoToProcGroup.setProcessGroupCode(processGroup.getProcessGroupCode()+","+nodeInfo.getC_NODE_CODE());
						if("SystemTask".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())||"MonitorTask".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())
								||"UserTask".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())
								||"ChildrenTask".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())
								||"ServiceTask".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())){
							// Task nodes whose item code is depandOtherProcess produce no tree
							// node.
							if("depandOtherProcess".equalsIgnoreCase(nodeInfo.getNodeItemCode()))
								continue;
							tempNodeInfoToProcGroup.setProcessGroupCodeP(tempSysTaskProcGroup.getProcessGroupCode());
							tempNodeInfoToProcGroup.setDataType(nodeInfo.getC_NODE_TYPE());
						}else if("ExclusiveGateway".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())||"InclusiveGateway".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())
								||"ParallelGateway".equalsIgnoreCase(nodeInfo.getC_NODE_TYPE())){
							tempNodeInfoToProcGroup.setProcessGroupCodeP(tempGetWayProcGroup.getProcessGroupCode());
							tempNodeInfoToProcGroup.setDataType(nodeInfo.getC_NODE_TYPE());
						}
						tempNodeInfoToProcGroup.setProcessGroupName(nodeInfo.getC_NODE_NAME());
						// Gateway nodes are built but never added, so only task-type nodes reach
						// the result.
						if(!"ExclusiveGateway".equalsIgnoreCase(tempNodeInfoToProcGroup.getDataType())
								&&!"InclusiveGateway".equalsIgnoreCase(tempNodeInfoToProcGroup.getDataType())
								&&!"ParallelGateway".equalsIgnoreCase(tempNodeInfoToProcGroup.getDataType()))
							resList.add(tempNodeInfoToProcGroup);
					}
				}
				// The system-task folder is added only when at least one task-type node was seen.
				if(hasSysTaskNode){
					resList.add(tempSysTaskProcGroup);
				}
				hasGetwayNode=false;
				if(hasGetwayNode){
					resList.add(tempGetWayProcGroup);
				}
			}
		}
		return resList;
	}
	
	/**
	 * isMuti equal to "true" in any case queries startType 1; anything else, null included,
	 * queries startType 0.
	 */
	public List<ProcessGroup> getTaskNodeAndGetwayDataByParams(String isMuti) throws Exception{
		HashMap<String, Object> paramMap=new HashMap<String, Object>();
		//默认查单部
		if("true".equalsIgnoreCase(isMuti)){
			paramMap.put("startType", "1");
		}else{
			paramMap.put("startType", "0");
		}
		paramMap.put("processCodeNoversion", "");
		QueryRes queryRes = queryByCondition(paramMap);
		List<BasePojo> dataList = queryRes.getDataList();
		List<ProcessGroup> groupDataList=new ArrayList<ProcessGroup>();
		List<ProcessGroup> resGroupDataList=new ArrayList<ProcessGroup>();
		// Every queried row is kept in its original order. Rows whose data type is PROCESS are
		// also collected, and the nodes derived from them are appended after all queried rows.
		for(BasePojo basePojo:dataList){
			resGroupDataList.add((ProcessGroup)basePojo);
			if("PROCESS".equalsIgnoreCase(((ProcessGroup)basePojo).getDataType())){
				groupDataList.add((ProcessGroup)basePojo);
			}
		}
		if(groupDataList.size()>0){
			List<ProcessGroup> taskNodeAndGetwayData = getTaskNodeAndGetwayData(groupDataList);
			resGroupDataList.addAll(taskNodeAndGetwayData);
			return resGroupDataList;
		}
		return resGroupDataList;
	}

	@Override
	public String updateProcessGroupInfoSortIndex(ProcessGroup pg)
			throws Exception {
		// Only the sort index of the group is updated, through the DAO.
		return groupDao.updateProcessGroupInfoSortIndex(pg);
	}

	public List<ProcessGroup> queryAllEffectProcessGroupAndTaskNode()throws Exception{
		return groupDao.queryAllEffectProcessGroupAndTaskNode();
	}
	
	public String queryProcessGroupCodeStr(String processCode){
		return groupDao.queryProcessGroupCodeStr(processCode);
	}

	public HashMap<String, String> queryAllProcessGroupCodeAndName(){
		return groupDao.queryAllProcessGroupCodeAndName();
		
	}

	@Override
	public String batchSaveProcessGroupInfo(
			HashMap<String, ProcessGroup> processGroupMap) {
		// The whole map is handed to the DAO in a single call, and its return string is passed
		// back unchanged.
		return groupDao.batchSaveProcessGroupInfo(processGroupMap);
		
	}
}
