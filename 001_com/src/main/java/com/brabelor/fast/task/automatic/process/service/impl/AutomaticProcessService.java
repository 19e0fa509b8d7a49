/*
 * Serves automatic-process data to callers of three interfaces: the process service, the task
 * dynamic-parameter source and the workspace custom-parameter query. All of them go through one
 * AutoProcessDao created on the default pool. Most methods forward to the DAO and return its
 * result unchanged. Three do their own work: queryCustomParamData wraps all rows in a QueryRes,
 * getParamDynamicData turns grouped processes into code/name/parent nodes without sub-processes,
 * and queryLastFlagProcesseByProcessCodeNoverson picks one process from the list for a code.
 */
package com.brabelor.fast.task.automatic.process.service.impl;

import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.automatic.process.dao.AutoProcessDao;
import com.brabelor.fast.task.automatic.process.dao.AutoProcessSqlBuilder;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProcessTaskInfo;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class AutomaticProcessService extends
		ServiceBus<AutomaticProcessService> implements
		IAutomaticTaskDynamicService, IAutomaticProcessService,IWorkSpaceCustomParamDataService {

	/**
	 * Holds the DAO with its concrete type so its process queries can be called; the constructor
	 * also stores it in the inherited dao field, so both fields refer to one instance.
	 */
	private AutoProcessDao serviceDao = null;

	public AutomaticProcessService() {
		super();
		// The DAO is bound to the default pool from DbPoolFactory once, at construction, so every
		// query in this class runs against that pool.
		this.serviceDao = new AutoProcessDao(DbPoolFactory.getInstance()
				.getPool(), new AutoProcessSqlBuilder());
		this.dao = serviceDao;
	}

	@Override
	public QueryRes queryCustomParamData(HashMap<String, Object> paraMap) {
		QueryRes queryRes = new QueryRes();
		String classString = "";
		List<BasePojo> dataList = null;

		try {
			// Every row is read as a BasePojo and handed to the inherited fillResultObject, which
			// fills queryRes.
			dataList = this.serviceDao.queryAllData();
			// 调用父类填充结果对象
			fillResultObject(queryRes, dataList, 0, null,
					"IAutomaticProcessService");
		} catch (Exception ex) {
			// Both branches rethrow as ServiceException with the cause kept; only exceptions other
			// than YssRuntimeException have their message logged first.
			if (ex instanceof YssRuntimeException) {
				throw new ServiceException(ex);
			} else {
				this.logger.log(ex.getMessage());
				throw new ServiceException(ex);
			}
		}
		return queryRes;
	}

	@Override
	public List<AutoProcess> queryAllProcess() {
		return this.serviceDao.queryAllProcess();
	}

	@Override
	public List<AutoProcess> queryProcessListByUserCode(String userCode) {
		return this.serviceDao.queryProcessListByUserCode(userCode);
	}

	@Override
	public com.brabelor.fast.task.support.automatic.pojo.AutoProcess queryProcessByProcessCode(
			String processCode) {
		return this.serviceDao.queryProcessByProcessCode(processCode);
	}

	@Override
	public List<com.brabelor.fast.task.support.automatic.pojo.AutoProcess> queryRelaProcessByCode(
			String processCode) {
		return this.serviceDao.queryRelaProcessByCode(processCode);
	}
	
	@Override
	public List<com.brabelor.fast.task.support.automatic.pojo.AutoProcess> queryRelaProcessByCodeIgnoreDeployState(
			String processCode) {
		return this.serviceDao.queryRelaProcessByCodeIgnoreDeployState(processCode);
	}

	@Override
	public List<TaskDynamicData> getParamDynamicData() {
		// Processes come back with their group; a null result from the DAO gives an empty list,
		// never null.
		List<com.brabelor.fast.task.support.automatic.pojo.AutoProcess> lstAutoProcess = serviceDao
				.queryAvailableProcessesWithGroup();
		List<TaskDynamicData> lstTaskDynamicData = new ArrayList<TaskDynamicData>();
		if (lstAutoProcess != null) {
			for (com.brabelor.fast.task.support.automatic.pojo.AutoProcess autoProcess : lstAutoProcess) {
				// 屏蔽子流程
				if ("1".equalsIgnoreCase(autoProcess.getSubProcFlag())) {
					// Calling equalsIgnoreCase on the literal means a null SubProcFlag does not
					// throw and the process is kept; only a flag of "1" is skipped.
					continue;
				}
				// Each remaining process becomes one node: its code is the
				// C_PROCESS_CODE_NOVERSION value and its parent code is the process group code, so
				// each node links to its group.
				TaskDynamicData objTaskDynamicData = new TaskDynamicData();
				objTaskDynamicData.setCode(autoProcess
						.getC_PROCESS_CODE_NOVERSION());
				objTaskDynamicData.setName(autoProcess.getProcessName());
				objTaskDynamicData.setParentCode(autoProcess
						.getProcessGroupCode());
				lstTaskDynamicData.add(objTaskDynamicData);
			}
		}
		return lstTaskDynamicData;
	}

	@Override
	public List<AutoProcess> queryDataimpTriggerProcess(int dayOffset,
			Set<String> intSet) {
		return this.serviceDao.queryDataimpTriggerProcess(dayOffset, intSet);
	}
	@Override
	public List<AutoProcess> queryAllEffectProcess() {
		return this.serviceDao.queryAllEffectProcess();
	}
	
	@Override
	public List<AutoProcess> queryEffectProcessByProcCodes(List<String> targetProcessCodes) {
		return this.serviceDao.queryEffectProcessByProcCodes(targetProcessCodes);
	}
	
	@Override
	public List<AutoProcess> queryAllEffectProcess(String panelCode,String userCode) {
		return this.serviceDao.queryAllEffectProcess(panelCode,userCode);
	}
	
	/**
	 * 根据消息类型返回正在执行中的消息监听任务
	 */
	public List<ProcessInstanceTaskNode> queryRunningMsgMonitorTaskByMsgType(String msgType){
		return this.serviceDao.queryRunningMsgMonitorTaskByMsgType(msgType);
	}


	public List<AutoProcess> queryRobotTriggerProcess(List<String> grpIntList) {
		return this.serviceDao.queryRobotTriggerProcess(grpIntList);
	}


	public AutoProcess queryProcessByProcessCodeNoverson(String depandProcess) {
		return this.serviceDao.queryProcessByProcessCodeNoverson(depandProcess);
	}


	public List<AutoProcess> queryAvailableProcesses() {
		return this.serviceDao.queryAvailableProcesses();
	}


	public List<AutoProcess> queryRobotTriggerProcess() {
		return this.serviceDao.queryRobotTriggerProcess();
	}
	
	//根据工作台编号查找出所有有效的流程
	public List<ProcessTaskInfo> queryAllEffectProcessWithTask(String panelCode, String userCode){
		return this.serviceDao.queryAllEffectProcessWithTask(panelCode,userCode);
		
	}


	@Override
	public String queryProcessDeployStautsByProcessCode(String processCode) {
		return this.serviceDao.queryProcessDeployStautsByProcessCode(processCode);
	}
	
	public List<AutoProcess> queryProcessesByProcessCodeNoverson(String processCodeNoverson){
		return this.serviceDao.queryProcessesByProcessCodeNoverson(processCodeNoverson);
	}


	/**
	 * allFlat is passed unchanged; its meaning is decided by the DAO.
	 */
	public List<TaskItem> queryEffectSubProcessAndTheirGroup(String allFlat) {
		return this.serviceDao.queryEffectSubProcessAndTheirGroup(allFlat);
	}


	/**
	 * Fetches every process sharing the code and returns the first, in DAO order, whose
	 * N_LATERST_FLAG equals 0. A null or empty list, or no match, returns null. E.g. flags [1, 0,
	 * 0] return the second process.
	 */
	public AutoProcess queryLastFlagProcesseByProcessCodeNoverson(String processCodeNoverson) {
		List<AutoProcess> processes=this.serviceDao.queryProcessesByProcessCodeNoverson(processCodeNoverson);
		if(null!=processes&&processes.size()>0){
			for(AutoProcess autoProcess1:processes){
				if(0 == autoProcess1.getN_LATERST_FLAG()){
					return autoProcess1;
				}
			}
		}
		return null;
	}
	
	/**
	 * Forwards to the DAO method spelled queryProcesseByParamMap, passing the map as given.
	 */
	public List<AutoProcess> queryProcessesByParamMap(HashMap<String, String> paramMap) {
		return this.serviceDao.queryProcesseByParamMap(paramMap);
	}
}
