/*
 * Decides, for a message-driven data-import trigger node, which interfaces still block completion
 * and which interface codes to pass on for execution. checkTaskCompleted queries the node's
 * unfinished interfaces. It then drops those that the data-import file query also returns, unless
 * they are port-private, and the node counts as done only when nothing is left.
 * getDataImpInterfaceInfo builds that file query from the node's configuration parameters and the
 * process instance's bind data. setParams gathers unhandled interfaces and writes their codes into
 * the shared params map.
 */
package com.brabelor.fast.task.automatic.schedule.service.thread;

import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataimpTriggerMsgExecTaskThread extends DataimpTriggerExecTaskThread implements Runnable {

	public DataimpTriggerMsgExecTaskThread(ProcessInstance processInstance, Map<String, List<String>> params,
			String taskId,String taskInstId) {
		super(processInstance, params, taskId,taskInstId);
	}

	// 接口执行完成后，校验本任务节点中所有数据导入接口的执行完成状态，如果有未完成则返回false，等待下次继续检查；
	@Override
	public boolean checkTaskCompleted(List<AutoTaskConfigParam> lstAutoTaskConfigParam) {
		//查询未完成接口
		IAutomaticTaskConfigParamService paramService = YssServiceFactory.getInstance().createService(IAutomaticTaskConfigParamService.class);
		List<AutoTaskConfigParam> lstNotCheckInterface = null;
		try {
			if (taskInfo != null) {
				//计划及附带
				if ("com.brabelor.fast.task.plantype".equals(taskInfo.getTaskItem().getProductCode())
						&&"C".equals(taskInfo.getTaskItem().getTaskType())){
					// Plan-type nodes (product code plantype with task type C) take their
					// unfinished list from the base class's plan check; all others query by task
					// instance, process code, task id and execution date.
					lstNotCheckInterface = checkPlanTask(lstAutoTaskConfigParam);
				}else {
					lstNotCheckInterface = paramService.queryNotCheckClearInterface(taskInstId, processInstance.getC_PROCESS_CODE(), taskId, YssFun.toDate(processInstance.getC_EXEC_DATE()));
				}
			}
			
		} catch (Exception e) {
			LOGGER.log("检查清算接口是否完成，处理错误");
			// Any query failure is logged and reported as not complete, so the node is checked
			// again later rather than finishing early.
			return false;
		}
		
		//大于0，说明有数据导入接口
		List<DataImpInterfaceInfo> impList = getDataImpInterfaceInfo();
		// The filter only runs when the file query returned entries; a null or empty result leaves
		// the unfinished list as queried.
		if(impList != null && impList.size() > 0){
			//剔除非私有接口
			filterNotCheckInterface(lstNotCheckInterface,impList);
		}
		// The node is complete only when no blocking interface remains; a null list from the
		// branches above also counts as complete.
		if(lstNotCheckInterface == null || lstNotCheckInterface.isEmpty() ){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Removes, in place, every unfinished entry that matches a non-private entry of impList. A
	 * match needs the param value to equal the code, ignoring case, and the param to have either
	 * no parent value or one equal to the parent code. Example: unfinished [A, B] with impList [A
	 * non-private] leaves [B]; if A were port-private it would stay.
	 */
	private void filterNotCheckInterface(List<AutoTaskConfigParam> lstNotCheckInterface,List<DataImpInterfaceInfo> impList){
		//未完成列表中的接口如果在impList中存在且不是私有接口，则移除
		if(lstNotCheckInterface != null && ! lstNotCheckInterface.isEmpty()){
			
			for (Iterator<AutoTaskConfigParam> iterator = lstNotCheckInterface.iterator(); iterator.hasNext();) {
				AutoTaskConfigParam autoTaskConfigParam = iterator.next();
				for (Iterator<DataImpInterfaceInfo> iterator2 = impList.iterator(); iterator2.hasNext();) {
					DataImpInterfaceInfo dataImpInterfaceInfo = iterator2.next();
					if(autoTaskConfigParam.getParamValue().equalsIgnoreCase(dataImpInterfaceInfo.getCode()) && (StringUtil.IsNullOrEmpty(autoTaskConfigParam.getParamValueP()) || autoTaskConfigParam.getParamValueP().equalsIgnoreCase(dataImpInterfaceInfo.getParentCode()))){
						
						if(dataImpInterfaceInfo.isPortPrivateInterface()){
							//对于私有接口,需要保留在列表中
						}else{//非私有接口
							// 在impList列表中存在，说明此处不需要检查该接口，故移除
							iterator.remove();
							// Removing through the outer iterator avoids a
							// ConcurrentModificationException, and the break prevents a second
							// remove on the same element, which would throw IllegalStateException.
							break;
						}
					}
				}
			}
		
		}
	}
	
	/**
	 * Returns null unless excludeInterface is true, a completFlag parameter exists and the bind
	 * data is non-empty, with either flag 5 or flag 6 on a fileScanMutiTask task.
	 */
	private List<DataImpInterfaceInfo> getDataImpInterfaceInfo() {
		List<AutoTaskConfigParam> listAutoTaskConfigParam = taskInfo.getParamList();

		HashMap<String, String> taskParams = new HashMap<String, String>();
		//清算完成标志
		AutoTaskConfigParam completFlagParam = null;
		String excludeInterface = "false";
		//常用文件路径匹配类型
		String filePathMatchType = "";
		//常用文件路径目录
		String specifyPath = "";
		// When a parameter code appears more than once, the last occurrence wins; code matching
		// ignores case.
		for (AutoTaskConfigParam temp : listAutoTaskConfigParam) {
			if ("completFlag".equalsIgnoreCase(temp.getParamCode())) {
				completFlagParam = temp;
			}
			if (ParamConstants.pathCatalog.toString().equalsIgnoreCase(temp.getParamCode())) {
				taskParams.put(ParamConstants.pathCatalog.toString(), temp.getParamValue());
			}
			if (ParamConstants.excludeInterface.toString().equalsIgnoreCase(temp.getParamCode())) {
				excludeInterface = temp.getParamValue();
			}
			//获取常用文件路径匹配类型和常用文件路径目录
			if (ParamConstants.filePathMatchType.toString().equalsIgnoreCase(temp.getParamCode())) {
				filePathMatchType = temp.getParamValue();
			}
			if(ParamConstants.specifyPath.toString().equalsIgnoreCase(temp.getParamCode())){
				specifyPath = temp.getParamValue();
			}
		}
		//如果匹配类型为1且常用路径非空,则在taskParam中添加specifyPath:value键值对
		if("1".equalsIgnoreCase(filePathMatchType) && !StringUtil.IsNullOrEmpty(specifyPath)){
			taskParams.put(ParamConstants.specifyPath.toString(), specifyPath);
		}
		// The task instance id is always added to the query parameters, whatever the other
		// settings are.
		taskParams.put(ParamConstants.TaskInstanceId.toString(),taskInstId);
		List<DataImpInterfaceInfo> impList = null;
		//当前任务日期
		String startDate = processInstance.getC_EXEC_DATE();
		AutoProcessTask objAutoProcessTask = taskInfo;
		ProcessInstance objProcessInstance = processInstance;
		
		//获取全流程接口列表
		Map<String, List<String>> processInterfaceMap = AutomaticHepler.getInterfaceList(objAutoProcessTask.getProcessCode(),objAutoProcessTask.getTaskId());
		
		
		String data = objProcessInstance.getC_BIND_DATA();
		// Both queries look up their interface list under the key processCode + "," + taskId, for
		// example P1,T2.
		if("true".equalsIgnoreCase(excludeInterface) && completFlagParam != null){
			taskParams.put(ParamConstants.excludeInterface.toString(), excludeInterface);
			if("5".equals(completFlagParam.getParamValue()) && !StringUtil.IsNullOrEmpty(data)){
				List<Port> selectPorts = AutomaticHepler.gainSelectPort(objAutoProcessTask, objProcessInstance.getC_BIND_DATA());
				boolean isMutiInstance = AutomaticHepler.isMutiInstance(objProcessInstance, objAutoProcessTask);
				impList = automaticService.queryDataImpFileList(processInterfaceMap.get(objAutoProcessTask.getProcessCode()+","+objAutoProcessTask.getTaskId()), DateUtil.stringtoDate(startDate, "yyyy-MM-dd"),0, selectPorts, true,false, isMutiInstance,taskParams);
			}else if("6".equals(completFlagParam.getParamValue()) && !StringUtil.IsNullOrEmpty(data) 
					&& "fileScanMutiTask".equalsIgnoreCase(objAutoProcessTask.getTaskItem().getTaskCode())){	//'data'为空直接不进行解析
				// For flag 6 the whole bind data string becomes a single port, used as both its
				// code and its name.
				Port objPort = new Port();
				objPort.setC_PORT_CODE(data);
				objPort.setC_PORT_NAME(data);
				List<Port> selectPorts = new ArrayList<Port>();
				selectPorts.add(objPort);
				List<String> interfaceList = processInterfaceMap.get(objAutoProcessTask.getProcessCode()+","+objAutoProcessTask.getTaskId());
				impList = automaticService.queryDataImpFileList(interfaceList, DateUtil.stringtoDate(startDate, "yyyy-MM-dd"),0, selectPorts, false, true,true,taskParams);
			}		
		}
		return impList;
	}
	
	@Override
	protected boolean setParams(AutoProcessTask objAutoProcessTask, List<AutoMatchInterface> lstAutoMatchInterfaceParam,
			List<AutoTaskConfigParam> lstAutoTaskConfigParam) {
		List<AutoMatchInterface> lstAutoMatchInterface = lstAutoMatchInterfaceParam;
		// 计划及附带
		if ("com.brabelor.fast.task.plantype"
				.equals(objAutoProcessTask.getTaskItem().getProductCode())
				&& "C".equals(objAutoProcessTask.getTaskItem().getTaskType())) {
			// Plan-type nodes discard the passed-in list and use the type-C unhandled interfaces;
			// other nodes append to the caller's list, changing it in place.
			lstAutoMatchInterface = autoMatchInterfaceService.queryNotHandleInterface(
					processInstance.getC_PROCESS_CODE(), taskId, processInstance.getC_INSTANCE_ID(), taskInstId,
					processInstance.getC_EXEC_DATE(), "C");
		} else {
			// 合并未处理的接口
			lstAutoMatchInterface.addAll(queryNotHandleInterface(lstAutoTaskConfigParam));
		}

		// 如果生成任务节点下面无数据导入接口，返回false
		if (lstAutoMatchInterface == null || lstAutoMatchInterface.size() == 0) {
			// With no interfaces, nothing is written to params and the caller receives false.
			return false;
		}
		List<String> interfaceList = AutomaticHepler.autoMatchInterfaceListToStringList(lstAutoMatchInterface);
		// The key is the task item's interface code; an existing entry under that key is replaced.
		params.put(objAutoProcessTask.getTaskItem().getInterfaceCode(), interfaceList);

		return true;
	}
}
