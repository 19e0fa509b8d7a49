/*
 * Runs a message-triggered file-scan task for one process instance and one task instance.
 * checkTaskCompleted asks the config-param service which configured interfaces of type "A" are
 * still incomplete. It then drops those that the scan found through getDataImpInterfaceInfo, and
 * reports completion only when none are left. getDataImpInterfaceInfo turns the task's parameter
 * list into a query map and queries the import file list only when interface exclusion is on and
 * the completion flag is 5 or 6 with bound data. queryNotHandleInterface and setParams put the
 * unhandled interface codes into the shared params map.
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

/**
 * @typename FileScanMsgExecTaskThread
 */
public class FileScanMsgExecTaskThread extends FileScanExecTaskThread implements Runnable{

	public FileScanMsgExecTaskThread(ProcessInstance processInstance, Map<String, List<String>> params,
			String taskId,String taskInstId) {
		super(processInstance, params,taskId, taskInstId);
	}

	@Override
	protected boolean checkTaskCompleted() {
		IAutomaticTaskConfigParamService paramService = YssServiceFactory
				.getInstance().createService(IAutomaticTaskConfigParamService.class);
		List<AutoTaskConfigParam> lstNotCheckInterface = null;
		try {
			// The start date is parsed here, and "A" selects the interface type used throughout
			// this class.
			lstNotCheckInterface = paramService.queryNotCompleteInterfaceContantInstId(processInstance.getC_PROCESS_CODE(), taskId,
					YssFun.toDate(startDate), "A", processInstance.getC_INSTANCE_ID(), taskInstId);
		} catch (Exception e) {
			// A failed query is logged once as a message and once with its exception, and the task
			// is then reported as not complete rather than failing.
			LOGGER.log("检查数据导入是否完成，处理错误");
			LOGGER.log("检查数据导入是否完成，处理错误", e);
			return false;
		}
		// This is null unless interface exclusion is enabled and one of the port cases in
		// getDataImpInterfaceInfo applies; in that case nothing is filtered.
		List<DataImpInterfaceInfo> impList = getDataImpInterfaceInfo();
		if (impList != null && impList.size() > 0) {
			filterNotCheckInterface(lstNotCheckInterface, impList);
		}
		// If the query itself returned null, the task counts as complete. For example, with 3
		// incomplete interfaces of which 2 were found by the scan as non-private, 1 is left and
		// the result is false.
		if (lstNotCheckInterface != null && !lstNotCheckInterface.isEmpty())
			return false;
		return true;
	}

	/**
	 * 过滤掉不需要检查的接口
	 * @param lstNotCheckInterface 未完成的接口
	 * @param impList 扫描的接口
	 */
	private void filterNotCheckInterface(List<AutoTaskConfigParam> lstNotCheckInterface,
			List<DataImpInterfaceInfo> impList) {
		if(lstNotCheckInterface == null || lstNotCheckInterface.isEmpty()){
			return;
		}
		// Removal goes through the outer iterator, so the list can shrink while it is being walked
		// without a ConcurrentModificationException.
		Iterator<AutoTaskConfigParam> notCheckIterator = lstNotCheckInterface.iterator();
		while (notCheckIterator.hasNext()) {
			AutoTaskConfigParam autoTaskConfigParam = notCheckIterator.next();
			Iterator<DataImpInterfaceInfo> impIterator = impList.iterator();
			while(impIterator.hasNext()){
				DataImpInterfaceInfo dataImpInterfaceInfo = impIterator.next();
				// Codes are compared without regard to case. An empty parent value on the
				// parameter matches any parent code; otherwise the parent codes must also match.
				if(autoTaskConfigParam.getParamValue().equalsIgnoreCase(dataImpInterfaceInfo.getCode())){
					if(StringUtil.IsNullOrEmpty(autoTaskConfigParam.getParamValueP())
							|| autoTaskConfigParam.getParamValueP().equalsIgnoreCase(dataImpInterfaceInfo.getParentCode())){
						// Port-private interfaces are never removed, so they stay on the
						// incomplete list.
						if(!dataImpInterfaceInfo.isPortPrivateInterface()){
							notCheckIterator.remove();
							// The break ends the inner scan so that an entry that is already
							// removed is not matched a second time.
							break;
						}
					}
				}
			}
		}
	}

	private List<DataImpInterfaceInfo> getDataImpInterfaceInfo() {
		List<AutoTaskConfigParam> listAutoTaskConfigParam = objAutoProcessTask.getParamList();
		HashMap<String, String> taskParams = new HashMap<>();
		AutoTaskConfigParam completFlagParam = null;
		String excludeInterface = "false";
		String filePathMatchType = "";
		String specifyPath = "";
		// If the same parameter code appears more than once, the last value wins.
		for (AutoTaskConfigParam temp : listAutoTaskConfigParam) {
			if("completFlag".equalsIgnoreCase(temp.getParamCode())){
				completFlagParam = temp;// 完成标识策略
			}
			if(ParamConstants.pathCatalog.toString().equalsIgnoreCase(temp.getParamCode())){
				taskParams.put(ParamConstants.pathCatalog.toString(), temp.getParamValue());// 路径目录
			}
			if(ParamConstants.excludeInterface.toString().equalsIgnoreCase(temp.getParamCode())){
				excludeInterface = temp.getParamValue();// 接口排除策略
			}
			if (ParamConstants.filePathMatchType.toString().equalsIgnoreCase(temp.getParamCode())) {// 路径匹配方式
				filePathMatchType = temp.getParamValue();
			}
			if (ParamConstants.specifyPath.toString().equalsIgnoreCase(temp.getParamCode())) {// 路径参数
				specifyPath = temp.getParamValue();
			}
		}
		// A specific path is passed on only when the match type is "1" and the path is not empty.
		if("1".equalsIgnoreCase(filePathMatchType) && !StringUtil.IsNullOrEmpty(specifyPath)){
			taskParams.put(ParamConstants.specifyPath.toString(), specifyPath);
		}
		taskParams.put(ParamConstants.TaskInstanceId.toString(), taskInstId);
		List<DataImpInterfaceInfo> impList = null;// 数据导入接口列表
		String startDate = processInstance.getC_EXEC_DATE();
		ProcessInstance objProcessInstance = processInstance;
		// The returned map is keyed by "processCode,taskId", and the lookups below use that same
		// key.
		Map<String, List<String>> processInterfaceMap =  AutomaticHepler.getInterfaceList(objAutoProcessTask.getProcessCode(), objAutoProcessTask.getTaskId());
		String data = objProcessInstance.getC_BIND_DATA();
		// Exclusion must be "true", ignoring case; with the default "false" the method returns
		// null.
		if ("true".equalsIgnoreCase(excludeInterface)) {
			taskParams.put(ParamConstants.excludeInterface.toString(), excludeInterface);
			// Flag 5 takes the selected ports from the bound data and passes the multi-instance
			// flag through.
			if("5".equals(completFlagParam.getParamValue()) && !StringUtil.IsNullOrEmpty(data)){// 流程指定端口
				List<Port> selectPorts = AutomaticHepler.gainSelectPort(objAutoProcessTask, objProcessInstance.getC_BIND_DATA());
				boolean isMutiInstance = AutomaticHepler.isMutiInstance(objProcessInstance, objAutoProcessTask);
				impList = automaticService.queryDataImpFileList(
						processInterfaceMap.get(objAutoProcessTask.getProcessCode() + "," + objAutoProcessTask.getTaskId()),
						DateUtil.stringtoDate(startDate, "yyyy-MM-dd"), 0, selectPorts, true, false, isMutiInstance,taskParams);
			}else if("6".equals(completFlagParam.getParamValue()) && !StringUtil.IsNullOrEmpty(data)
					&& "fileScanMutiTask".equalsIgnoreCase(objAutoProcessTask.getTaskItem().getTaskCode())){// 绑定端口
				// Flag 6 applies only to the fileScanMutiTask task code. It builds a single port
				// whose code and name are both the raw bound-data string.
				Port objPort = new Port();
				objPort.setC_PORT_CODE(data);
				objPort.setC_PORT_NAME(data);
				List<Port> selectPorts = new ArrayList<>();
				selectPorts.add(objPort);
				impList = automaticService.queryDataImpFileList(
						processInterfaceMap.get(objAutoProcessTask.getProcessCode() + "," + objAutoProcessTask.getTaskId()),
						DateUtil.stringtoDate(startDate, "yyyy-MM-dd"), 0, selectPorts, false, true, true, taskParams);
			}
		}
		return impList;
	}

	@Override
	protected List<AutoMatchInterface> queryNotHandleInterface() {
		// The lookup uses the same "A" type and task instance id as checkTaskCompleted.
		return autoMatchInterfaceService
				.queryNotHandleInterfaceContantInstantId(processInstance.getC_PROCESS_CODE(), taskId,
						processInstance.getC_INSTANCE_ID(), taskInstId, startDate, "A");
			
	}

	@Override
	protected boolean setParams(AutoProcessTask objAutoProcessTask,List<AutoMatchInterface> lstAutoMatchInterface) {
		// An empty or null match list returns false and leaves params unchanged.
		if (lstAutoMatchInterface == null || lstAutoMatchInterface.isEmpty()) return false;
		List<String> interfaceList = AutomaticHepler.autoMatchInterfaceListToStringList(lstAutoMatchInterface);
		// Any earlier list stored under the task item's interface code is replaced.
		params.put(objAutoProcessTask.getTaskItem().getInterfaceCode(), interfaceList);
		return true;
	}
	
	
}
