/*
 * Exposes the automatic-process queries of IAutomaticProcessService through the service-bus
 * controller base, which supplies the service via getService(). Every method calls the service
 * method of the same name with its arguments and returns the result unchanged. Nulls, empty lists
 * and exceptions therefore come straight from the service. Only queryDataimpTriggerProcess
 * reshapes its input, by unpacking its VO. No state is held here, so calls need no order.
 */
package com.brabelor.fast.task.automatic.process.service.controller.impl;

import com.brabelor.fast.task.support.automatic.panel.pojo.ProcessTaskInfo;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticProcessServiceController;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticProcessServiceControllerVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;

import java.util.HashMap;
import java.util.List;

/**
 * 自动化流程serviec 控制api 实现类
 * 
 * @see IAutomaticProcessServiceController
 * @see AbstractBaseServiceBusController
 * @see AutoProcess 自动化流程POJO
 * @see IAutomaticProcessServiceControllerVo 自动化流程serviceController控制VO
 * @see IAutomaticProcessService 自动化流程 service
 *
 */
public class AutomaticProcessServiceControllerImpl extends AbstractBaseServiceBusController <AutoProcess, IAutomaticProcessService>
		implements IAutomaticProcessServiceController  {


	public List<AutoProcess> queryAvailableProcesses(){
		return getService().queryAvailableProcesses();
		
	}
	
	
	public List<AutoProcess> queryAllProcess() {
		return getService().queryAllProcess();
	}

	public List<AutoProcess> queryProcessListByUserCode(String userCode) {
		return getService().queryProcessListByUserCode(userCode);
	}

	public AutoProcess queryProcessByProcessCode(String processCode) {
		return getService().queryProcessByProcessCode(processCode);
	}

	public List<AutoProcess> queryRelaProcessByCode(String processCode) {
		return getService().queryRelaProcessByCode(processCode);
	}
	
	public List<AutoProcess> queryRelaProcessByCodeIgnoreDeployState(String processCode) {
		return getService().queryRelaProcessByCodeIgnoreDeployState(processCode);
	}

	public List<AutoProcess> queryDataimpTriggerProcess(
			IAutomaticProcessServiceControllerVo vo) {
		// The VO is unpacked into its day offset and int set; a null vo throws
		// NullPointerException here, before the service is called.
		return getService().queryDataimpTriggerProcess(vo.getDayOffset(),vo.getIntSet());
	}
	
	public List<AutoProcess> queryAllEffectProcess(){
		return getService().queryAllEffectProcess();
		
	}
	
	/**
	 * Overload that narrows the effective processes by panel code and user code, both passed
	 * through unchecked.
	 */
	public List<AutoProcess> queryAllEffectProcess(String panelCode,String userCode){
		return getService().queryAllEffectProcess(panelCode,userCode);
		
	}
	
	/**
	 * 根据消息类型返回正在执行中的消息监听任务
	 */
	public List<ProcessInstanceTaskNode> queryRunningMsgMonitorTaskByMsgType(String msgType){
		return getService().queryRunningMsgMonitorTaskByMsgType(msgType);
	}


	public List<AutoProcess> queryRobotTriggerProcess(List<String> grpIntList) {
		return getService().queryRobotTriggerProcess(grpIntList);
	}


	public AutoProcess queryProcessByProcessCodeNoverson(String depandProcess) {
		return getService().queryProcessByProcessCodeNoverson(depandProcess);
	}


	/**
	 * Overload with no group list; it reaches a separate service method rather than passing an
	 * empty list to the one above.
	 */
	public List<AutoProcess> queryRobotTriggerProcess() {
		return getService().queryRobotTriggerProcess();
	}
	
	//根据工作台编号查找出所有有效的流程
	public List<ProcessTaskInfo> queryAllEffectProcessWithTask(String panelCode, String userCode){
		return getService().queryAllEffectProcessWithTask(panelCode,userCode);
		
	}


	@Override
	public String queryProcessDeployStautsByProcessCode(String processCode) {
		return getService().queryProcessDeployStautsByProcessCode(processCode);
	}
	
	public List<AutoProcess> queryProcessesByProcessCodeNoverson(String processCodeNoverson){
		return getService().queryProcessesByProcessCodeNoverson(processCodeNoverson);
	}


	/**
	 * allFlag is passed through as a string; this class gives it no meaning.
	 */
	public List<TaskItem> queryEffectSubProcessAndTheirGroup(String allFlag) {
		return getService().queryEffectSubProcessAndTheirGroup(allFlag);
	}


	/**
	 * The service lists every process sharing the code and returns the first whose N_LATERST_FLAG
	 * is 0, or null when none matches.
	 */
	public AutoProcess queryLastFlagProcesseByProcessCodeNoverson(String processCodeNoverson) {
		return getService().queryLastFlagProcesseByProcessCodeNoverson(processCodeNoverson);
	}


	public List<AutoProcess> queryProcessesByParamMap(HashMap<String, String> paramMap) {
		// The map is handed on as given; the service forwards it to the DAO's
		// queryProcesseByParamMap.
		return getService().queryProcessesByParamMap(paramMap);
 	}


	public List<AutoProcess> queryEffectProcessByProcCodes(List<String> targetProcessCodes) {
		// The whole code list goes to the service in one call.
		return getService().queryEffectProcessByProcCodes(targetProcessCodes);
	}
}
