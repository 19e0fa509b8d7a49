/*
 * Validates query maps, looks up process instances through the DAO and builds node views by
 * merging a process definition's nodes with the live node statuses of one instance.
 * queryProcessInstanceByParams resolves the process name to a code and then queries by name, date
 * and code. queryNodeInfoByParams loads the instance, its definition and its statuses from
 * services got through YssServiceFactory, then hands them to nodeBeanListGenerate. Every guard
 * that fails returns an empty list rather than null.
 */
package com.brabelor.fast.task.automatic.service.impl;

import com.brabelor.fast.task.automatic.assist.dao.AutomaticProcessAssistDao;
import com.brabelor.fast.task.automatic.assist.dao.AutomaticProcessAssistSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.ProcessNodeInfo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessAssistService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.commonInfo.pojo.FastAssetsTree_A;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeStatus;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 流程辅助实现类
 *
 */
public class AutomaticProcessAssistService implements IAutomaticProcessAssistService {

	private AutomaticProcessAssistDao automaticProcessAssistDao = null;
	private Logger logger= LogManager.getLogger(this.getClass());
	
	public AutomaticProcessAssistService(){
		
		// The DAO is built once per service instance from the default connection pool and is
		// reused by every query.
		automaticProcessAssistDao = new AutomaticProcessAssistDao(DbPoolFactory.getInstance().getPool(), new AutomaticProcessAssistSqlBuilder());
	}
	
	/**
	 * 查询流程实例信息
	 * @param 	paramMap 必填项[processName 流程名称,exeDate 执行日期]
	 */
	@Override
	public List<ProcessInstance> queryProcessInstanceByParams(HashMap<String, String> paramMap) {
		logger.info("***AutomaticProcessAssistService查询[流程实例]开始***");
		// Starting with an empty list lets each failed guard below return it directly, so callers
		// get an empty list and not null.
		List<ProcessInstance> resList = new ArrayList<ProcessInstance>();
		if(null==paramMap||paramMap.isEmpty()){
			logger.info("查询流程实例paramMap[参数]为空，查询中止");
			return resList;
		}
		if(!paramMap.containsKey("processName")||StringUtil.IsNullOrEmpty(paramMap.get("processName"))){
			logger.info("查询流程实例paramMap参数中processName[流程名称]为空，查询中止");
			return resList;
		}
		if(!paramMap.containsKey("exeDate")||StringUtil.IsNullOrEmpty(paramMap.get("exeDate"))){
			logger.info("查询流程实例paramMap参数中exeDate[执行日期]为空，查询中止");
			return resList;
		}
		//根据processName查询processCode
		String processName = paramMap.get("processName");
		// processCode is resolved first because the instance query also filters on it; an unknown
		// name stops the query here.
		String processCode = automaticProcessAssistDao.queryProcessCodeByProcessName(processName);
		if(StringUtil.IsNullOrEmpty(processCode)){
			logger.info("查询流程实例paramMap参数中processName[流程名称]匹配processCode为空，查询中止");
			return resList;
		}
		//查询条件中加入processCode
		paramMap.put("processCode", processCode);
		resList = automaticProcessAssistDao.queryProcessInstanceByParams(paramMap);
		logger.info("***AutomaticProcessAssistService查询[流程实例]完成***");
		return resList;
	}

	/**
	 * 查询节点信息
	 * @param paramMap 必填项[processInstId 流程实例ID]，可选项[taskInstId 任务实例ID]
	 */
	@Override
	public List<ProcessNodeInfo> queryNodeInfoByParams(HashMap<String, String> paramMap) {
		logger.info("***AutomaticProcessAssistService查询[节点信息]开始***");
		List<ProcessNodeInfo> resList = new ArrayList<ProcessNodeInfo>();
		if(null==paramMap||paramMap.isEmpty()){
			logger.info("查询节点信息paramMap[参数]为空，查询中止");
			return resList;
		}
		if(!paramMap.containsKey("processInstId")||StringUtil.IsNullOrEmpty(paramMap.get("processInstId"))){
			logger.info("查询节点信息paramMap参数中processInstId[流程实例ID]为空，查询中止");
			return resList;
		}
		
		//1.根据流程实例ID查询流程信息对象
		String procInstId = paramMap.get("processInstId");
		IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		ProcessInstance processInstance = processInstanceService.queryDataByProcInstId(procInstId);
		IProcDefService procDefService = YssServiceFactory.getInstance().createService(IProcDefService.class);
		// The definition is looked up by the instance's process code, so node definitions come
		// from the process and not from the instance.
		ProcessInfo processInfo = procDefService.getProcessInfo(processInstance.getC_PROCESS_CODE());
		if(null==processInfo){
			logger.info("根据流程实例ID["+procInstId+"]查询流程信息为空，查询中止");
			return resList;
		}
		
		//2.根据processInfo获取节点信息
		List<NodeInfo> nodeInfoList = processInfo.getNodeInfoList();
		if(null==nodeInfoList||nodeInfoList.size()==0){
			logger.info("根据流程信息获取节点信息为空，查询中止");
			return resList;
		}
		
		//3.根据流程实例ID查询节点状态信息
		IProcMonitorService procMonitorService = YssServiceFactory.getInstance().createService(IProcMonitorService.class);
		List<NodeStatus> nodeStatusList = procMonitorService.queryNodeStatusByProcInstId(procInstId);
		// The query goes on here, but nodeBeanListGenerate returns the empty list when there are
		// no statuses, so the result is still empty.
		if(null==nodeStatusList||nodeStatusList.size()==0){
			//节点状态为空时只记录日志，不中止查询
			logger.info("根据流程实例ID["+procInstId+"]查询节点状态信息为空");
		}
		
		//4.根据节点信息和节点状态生成节点信息列表
		resList = nodeBeanListGenerate(resList, nodeInfoList, nodeStatusList,paramMap);
		logger.info("***AutomaticProcessAssistService查询[节点信息]完成***");
		return resList;
	}

	/**
	 * Delegates directly to IFastPortService and returns its tree unchanged.
	 */
	@Override
	public List<FastAssetsTree_A> queryAssetTreeWithLeafNode() {
		IFastPortService fastPortService = YssServiceFactory.getInstance().createService(IFastPortService.class);
		return fastPortService.queryAssetTreeWithLeafNode();
	}
	
	/**
	 * 处理[节点信息]nodeInfoList和[节点状态]nodeStatusList,生成ProcessNodeInfo列表
	 * [节点状态]nodeStatusList为空时直接返回resList
	 * @param resList
	 * @param nodeInfoList
	 * @param nodeStatusList
	 * @param paramMap
	 */
	private List<ProcessNodeInfo> nodeBeanListGenerate(List<ProcessNodeInfo> resList,List<NodeInfo> nodeInfoList,List<NodeStatus> nodeStatusList,HashMap<String, String> paramMap){
		// Without statuses there is nothing to merge, so even nodes that have definitions are not
		// returned.
		if(null==nodeStatusList||nodeStatusList.size()==0){
			logger.info("[节点状态]nodeStatusList为空，处理[节点信息]和[节点状态]中止");
			return resList;
		}
		//如果paramMap中存在“taskInstId”，则过滤TaskNode
		if(paramMap.containsKey("taskInstId")&&!StringUtil.IsNullOrEmpty(paramMap.get("taskInstId"))){
			logger.info("查询参数包含taskInstId[任务实例ID]，过滤节点");
			String taskInstId = paramMap.get("taskInstId");
			List<NodeStatus> tempNodeList = new ArrayList<NodeStatus>();
			for (NodeStatus nodeStatus : nodeStatusList) {
				// Task IDs are compared ignoring case.
				if(nodeStatus.getTaskInstId().equalsIgnoreCase(taskInstId)){
					tempNodeList.add(nodeStatus);
				}
			}
			//taskInstId筛选结果为空
			if(tempNodeList.size()==0){
				logger.info("[节点状态]和paramMap中[节点实例ID]未匹配，处理[节点信息]和[节点状态]中止");
				return resList;
			}
			
			// A node is added once for each matching status, so a node with code "A" and two
			// statuses keyed "a" gives two entries.
			for (NodeInfo subNode : nodeInfoList) {
				for (NodeStatus nodeStatus : tempNodeList) {
					if(subNode.getC_NODE_CODE().equalsIgnoreCase(nodeStatus.getC_NODE_KEY())){
						ProcessNodeInfo processNodeInfo = new ProcessNodeInfo();
						processNodeInfo.setNodeInfo(subNode);
						processNodeInfo.setC_STATUS(nodeStatus.getC_STATUS());
						resList.add(processNodeInfo);
					}
				}
			}
		}else{
			//依据节点信息nodeInfoList列表建立节点信息+状态信息的模型，没有状态的节点同样保留
			for (NodeInfo subNode : nodeInfoList) {
				// flag stays true until some status matches this node; for nodes A and B with a
				// status only for A, the result is A with its status, then B with none.
				boolean flag = true;
				for (NodeStatus nodeStatus : nodeStatusList) {
					if(subNode.getC_NODE_CODE().equalsIgnoreCase(nodeStatus.getC_NODE_KEY())){
						ProcessNodeInfo processNodeInfo = new ProcessNodeInfo();
						processNodeInfo.setNodeInfo(subNode);
						processNodeInfo.setC_STATUS(nodeStatus.getC_STATUS());
						resList.add(processNodeInfo);
						flag = false;
					}
				}
				if(flag){//如果标志是true，说明节点没有匹配到状态信息
					ProcessNodeInfo processNodeInfo = new ProcessNodeInfo();
					processNodeInfo.setNodeInfo(subNode);
					resList.add(processNodeInfo);
				}
			}
		}
		// This can only happen on the taskInstId path; the other branch adds at least one entry
		// per node.
		if(resList.size()==0){
			logger.info("处理[节点信息]nodeInfoList和[节点状态]nodeStatusList,没有相互匹配项");
		}
		return resList;
	}
}
