/*
 * Decides whether a waiting dependency node of an automatic process instance may be completed,
 * judging by other process instances, other tasks' results or the import status of source keys,
 * and completes it through TriggerOtherProcessListener once the dependency holds. handle is the
 * entry point: it loads the process template from cache, the instance, the task and its relative
 * date, then branches on the import flag, the multi-instance flag and dependType. When a task
 * finishes, taskCompleteTriggerAllDependTask works the other way, finding waiting dependency nodes
 * and calling handle again for each. Saved AutoDependTaskInfoVo records link the two directions,
 * and several checks run on a shared thread pool.
 */
package com.brabelor.fast.task.automatic.schedule;

import com.brabelor.busoper.service.impl.BizControlFactor;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.schedule.listener.TriggerOtherProcessListener;
import com.brabelor.fast.task.automatic.util.AutomaticDependTaskParamsHelper;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoDependTaskInfoVo;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKey;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticDependTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyService;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyStatusService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.platform.support.dblink.service.IDbLinkService;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DepandOtherProcessTaskHandle {

	private Logger logger = LogManager.getLogger(DepandOtherProcessTaskHandle.class);
	/**
	 * These service handles are fetched once per handler instance; the trigger methods create a
	 * new handler for every re-check, so they are fetched again each time. The Runnables below
	 * read instanceService from this field.
	 */
	IAutomaticProcessService processService = YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
	IProcessInstanceService instanceService=YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
	IAutomaticTaskConfigParamService configParamService = YssServiceFactory.getInstance().createService(IAutomaticTaskConfigParamService.class);
	
	
	/**
	 * Expects ProcessCode, ProcessInstanceId, TaskInstanceId and C_TASK_ID each mapped to a
	 * non-empty List of String, of which only element 0 is read; a missing key fails at get(0).
	 * Returns an empty string when the check was dispatched or skipped, and a warning text only
	 * when a validation step rejects the configuration. Completion itself is not reported here,
	 * since the MutiTask and Task paths finish on a pool thread after this method returns.
	 */
	public String handle(HashMap<String, Object> params) {
		
		// Stays empty unless a validation method sets it, so callers treat a non-empty result as a
		// configuration problem.
		String resInfo = "";

		Object processCodes = params.get(ParamConstants.ProcessCode.toString());
		String processCode = ((List<String>)processCodes).get(0);
		
		Object processInstanceIds = params.get(ParamConstants.ProcessInstanceId.toString());
		String processInstanceId = ((List<String>)processInstanceIds).get(0);
		
		Object paramObj = params.get(ParamConstants.Auto_Config_Param.toString());
		String taskInstId = ((List<String>) (params.get(ParamConstants.TaskInstanceId.toString()))).get(0);
		String taskId = ((List<String>) (params.get(ParamConstants.C_TASK_ID.toString()))).get(0);
		// Only the presence of the key counts, not its value. The trigger methods in this class
		// never set it, so their re-checks read the dependency records saved earlier instead of
		// saving new ones.
		boolean denpendTaskExeFLag = params.containsKey(ParamConstants.DependTaskExeFlag.toString());
		
		// This only logs; the method carries on, and the task parameters actually used are read
		// from the configuration service and the cached task further down.
		if (paramObj == null || ((List<AutoTaskConfigParam>)paramObj).isEmpty()) {
			logger.log("任务实例【" + taskInstId + "】未配置依赖流程，将直接完成本节点");
		}
		
		
		// The AUTOPRPCESS cache is keyed here by the plain process code, while other lookups in
		// this class use the same group with a "PROCNOV-" prefix plus the no-version code.
		AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		
		if (autoProcess == null) {
			logger.log("任务实例【" + taskInstId + "】根据流程号【" + processCode + "】未查到数据");
			return resInfo;
		}
		
		ProcessInstance processInstance = instanceService.queryDataByProcInstId(processInstanceId);
		
		if (processInstance == null) {
			logger.log("任务实例【" + taskInstId + "】根据流程实例id【"  + processInstanceId + "】未查到数据");
			return resInfo;
		}
		
		// taskParams is checked for emptiness here and is otherwise only forwarded to the process,
		// task and multi-task handlers.
		HashMap<String, List<AutoTaskConfigParam>> taskParams = configParamService.getProcessTaskParamMap(autoProcess.getProcessCode());
		if(taskParams == null || taskParams.isEmpty()){
			logger.log("任务实例【" + taskInstId + "】根据流程【" + processCode + "】未查到任务参数,将直接完成本节点");
			return resInfo;
		}
		
		// The cached task carries the parameter list that every branch below reads: dependType,
		// relaExeDate, relaTask, relaMutiTask and the filter settings.
		AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProcess, taskId,processCode);
		// The relative date is computed once here and shared by all branches, so each dependency
		// is checked against the same business date.
		String relaExeDate = relaExeDateGenerate(objAutoProcessTask, autoProcess, processInstance);
		
		// The data-import branch is chosen before dependType is even read, so a task flagged for
		// import checks never runs the process or task dependency paths.
		boolean isDBdataImportConfigFlag = AutomaticDependTaskParamsHelper.isDBdataImportConfigFlagGenerate(objAutoProcessTask);
		if(isDBdataImportConfigFlag){
			//去取报表数据库关键字对应数据
			IPortSourceKeyService portSourceKeyService = YssServiceFactory.getInstance().createService(IPortSourceKeyService.class);
			IPortSourceKeyStatusService portSourceKeyStatusService = YssServiceFactory.getInstance().createService(IPortSourceKeyStatusService.class);
			
			List<PortSourceKey> PortSourceKeyList = new ArrayList<PortSourceKey>();
			// PortSourceKeyList is filled in place by the validator and is only populated when
			// every check there passes; a non-empty message aborts before any status lookup.
			resInfo = this.validateSourceKeyRela(objAutoProcessTask,portSourceKeyService,PortSourceKeyList);
			
			if (!StringUtil.IsNullOrEmpty(resInfo)) {
				logger.log(resInfo);
				return resInfo;
			}
			this.handleSourceKeyRela(autoProcess,processInstance,relaExeDate,portSourceKeyStatusService,PortSourceKeyList,
					taskInstId,denpendTaskExeFLag,objAutoProcessTask,taskId);
		}else{
			// dependTypeGenerate never returns an empty value, because it falls back to "Process".
			String dependType = this.dependTypeGenerate(objAutoProcessTask);
			boolean isRelaMutiProcessChecked = AutomaticDependTaskParamsHelper.isRelaMutiProcessGenerate(objAutoProcessTask);
			// With multi-instance checked the parameters are validated first; that validation
			// rejects the "Task" type outright, so only "MutiTask" and "Process" reach a handler
			// here, and any other value returns an empty string without doing anything.
			if(isRelaMutiProcessChecked){  //依赖多实例处理
				//先校验一下参数是否合法：
				resInfo = this.validateRelaMutiProcCheckParams(objAutoProcessTask,autoProcess,processInstance,taskInstId,relaExeDate);
				if(!StringUtil.IsNullOrEmpty(resInfo)){
					logger.log(resInfo);
					return resInfo;
				}
				if("MutiTask".equals(dependType)){  //依赖多任务处理
					this.handleRelaMutiTask(autoProcess, relaExeDate, processInstance, processCode, objAutoProcessTask, taskParams, taskInstId, denpendTaskExeFLag, isRelaMutiProcessChecked);
				}else if("Process".equals(dependType)){ //依赖流程处理
					this.handleRelaProcess(autoProcess,relaExeDate,processInstance,processCode,objAutoProcessTask,taskParams,isRelaMutiProcessChecked, taskInstId);
				}
			}else{ //依赖多实例未勾选
				// Without multi-instance, any dependType other than the three named ones does
				// nothing and the node stays waiting.
				if("Process".equals(dependType) || StringUtil.IsNullOrEmpty(dependType)){  //依赖流程处理
					this.handleRelaProcess(autoProcess,relaExeDate,processInstance,processCode,objAutoProcessTask,taskParams,isRelaMutiProcessChecked, taskInstId);
				}else if("MutiTask".equals(dependType)){  //依赖多任务处理
					this.handleRelaMutiTask(autoProcess, relaExeDate, processInstance, processCode, objAutoProcessTask, taskParams, taskInstId, denpendTaskExeFLag, isRelaMutiProcessChecked);
				}else if("Task".equals(dependType)){  //依赖单任务处理
					this.handleRelaTask(autoProcess, relaExeDate, processInstance, processCode, objAutoProcessTask, taskParams, taskInstId);
				}
			}
		}
		return resInfo;
	}

	/**
	 * Checks, in order, that the task names a database link code, that the link exists and that
	 * source-key rows exist for it, and returns the first failing warning. Exceptions are logged
	 * and give an empty result, because every assignment to resInfo is followed by a return;
	 * handle then proceeds with whatever the list holds.
	 */
	private String validateSourceKeyRela(AutoProcessTask objAutoProcessTask,
			IPortSourceKeyService portSourceKeyService,
			List<PortSourceKey> PortSourceKeyList) {
		String resInfo = "";
		try {
			
			String dbLinkCode = AutomaticDependTaskParamsHelper.DBLinkGenerate(objAutoProcessTask);
			if(StringUtil.IsNullOrEmpty(dbLinkCode)){
				resInfo = "Warning:依赖任务实例【"+objAutoProcessTask.getTaskName()+"】  "+" 未维护 数据库连接！";
				return resInfo;
			}
			IDbLinkService dblinkService = YssServiceFactory.getInstance().createService(IDbLinkService.class);
			DbLink dbLink = dblinkService.getDbLinkByCode(dbLinkCode);
			if(null==dbLink){
				resInfo = "Warning:依赖任务实例【"+objAutoProcessTask.getTaskName()+"】 维护的数据库连接 【"+dbLinkCode + "】 未找到对应的数据库信息！";
				return resInfo;
			}
			
			List<PortSourceKey> resList = portSourceKeyService.queryPortSourceKeyByDbLink(dbLinkCode);
			if(resList.isEmpty()){
				resInfo = "Warning:依赖任务实例【"+objAutoProcessTask.getTaskName()+"】 维护的数据库连接 【"+dbLinkCode + "】 未查询到关键字信息！";
				return resInfo;
			}
			// The caller's list is only appended to after all three checks pass.
			PortSourceKeyList.addAll(resList);
		} catch (Exception e) {
			logger.error("validateSourceKeyRela出错！", e);
		}
		return resInfo;
	}

	/**
	 * Builds the list of source keys this instance depends on, reads their import status for
	 * relaExeDate, and completes the waiting task only when every key has a status row and none of
	 * those rows is in a state other than COMPLETE. Any exception is logged and leaves the node
	 * waiting.
	 */
	private void handleSourceKeyRela(AutoProcess autoProcess,
			ProcessInstance processInstance, String relaExeDate,
			IPortSourceKeyStatusService portSourceKeyStatusService,
			List<PortSourceKey> PortSourceKeyList, String taskInstId,
			boolean denpendTaskExeFLag,AutoProcessTask objAutoProcessTask,String taskId) {
		try {
			IAutomaticDependTaskService dependTaskService = YssServiceFactory.getInstance().createService(IAutomaticDependTaskService.class);
			
			// On the first execution a single record is saved for the waiting task instance,
			// marked with a fixed code in place of a dependent process, so it can be found again
			// later without a process or port.
			if(denpendTaskExeFLag){
				List<AutoDependTaskInfoVo> dependTaskInfoList = this.generateSourceKeyDependTaskInfoList(autoProcess,processInstance,objAutoProcessTask,taskInstId, relaExeDate);
				dependTaskService.saveDepandTaskDepandInfos(dependTaskInfoList);
			}
			
			List<String> sourceKeysList = new ArrayList<String>();
			// relaExeDate must be in yyyy-MM-dd form, because the status query is made with the
			// parsed Date.
			Date date = DateUtil.stringtoDate(relaExeDate, "yyyy-MM-dd");
			// A single-instance process (start type 0) whose instance has blank bind data depends
			// on every key of the link. Otherwise only keys whose port code equals the bind data,
			// ignoring case, are kept; for example, bind data "P1" with rows (P1,K1) and (P2,K2)
			// gives [K1].
			if(0==autoProcess.getStartType() && (StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA()) || StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA().trim()))){  //单例多组合，依赖所有组合
				for (PortSourceKey portSourceKey : PortSourceKeyList) {
					sourceKeysList.add(portSourceKey.getF_sourcekey());
				}
			}else{
				for (PortSourceKey portSourceKey : PortSourceKeyList) {  //只依赖本实例绑定的组合
					if(processInstance.getC_BIND_DATA().equalsIgnoreCase(portSourceKey.getF_portcode())){
						sourceKeysList.add(portSourceKey.getF_sourcekey());
					}
				}
			}
			
			List<PortSourceKeyStatus> resList = portSourceKeyStatusService.queryImpStatusByKeyAndDate(sourceKeysList, date);
			
			boolean isImpComplete = true;
			String msgDetail = "";
			
			// No status rows at all means nothing was imported yet for that date, so the check
			// fails with a single message covering all keys.
			if(resList.isEmpty()){
				isImpComplete = false; 
				msgDetail = "依赖的关键字["+sourceKeysList+"] 于日期 "+relaExeDate+" ,扫描状态表中未查询到数据，依赖检查继续...";
				logUnPassLogs(autoProcess, processInstance, relaExeDate, taskInstId, sourceKeysList, msgDetail);
			}else{
				StringBuffer sb1 = new StringBuffer();
				StringBuffer sb2 = new StringBuffer();
				// keysInDb collects each distinct key that has a status row, while sb1 collects
				// every row whose status is not COMPLETE, ignoring case. A key with several such
				// rows is listed once per row.
				List<String> keysInDb = new ArrayList<String>();
				for (PortSourceKeyStatus portSourceKeyStatus : resList) {
					if(!keysInDb.contains(portSourceKeyStatus.getC_SOURCE_KEY())){
						keysInDb.add(portSourceKeyStatus.getC_SOURCE_KEY());
					}
					if(!"COMPLETE".equalsIgnoreCase(portSourceKeyStatus.getC_IMP_STATUS())){
						sb1.append("["+portSourceKeyStatus.getC_SOURCE_KEY()+"]");
					}
				}
				
				// Keys asked for but absent from the status table go into sb2. For example, asking
				// for [K1,K2] when only K1 has a COMPLETE row gives "[K2]", and the check fails.
				for (String sourceKey : sourceKeysList) {
					if(!keysInDb.contains(sourceKey)){
						sb2.append("["+sourceKey+"]");
					}
				}
				
				String unFoundInfo = sb2.toString();
				String unImportInfo = sb1.toString();
				
				if(StringUtil.IsNullOrEmpty(unImportInfo) && StringUtil.IsNullOrEmpty(unFoundInfo)){
					isImpComplete = true;
				}else{
					isImpComplete = false;
					msgDetail = "";
					// Both message parts can appear together, each ending in an HTML break so the
					// log detail shows them on separate lines.
					if(!StringUtil.IsNullOrEmpty(unImportInfo)){
						msgDetail = msgDetail + "依赖的关键字 "+unImportInfo+" 于日期 "+relaExeDate+" ,扫描状态表中为导入未完成，依赖检查继续...<br>";
					}
					if(!StringUtil.IsNullOrEmpty(unFoundInfo)){
						msgDetail = msgDetail + "依赖的关键字 "+unFoundInfo+" 于日期 "+relaExeDate+" ,扫描状态表中未查询到数据，依赖检查继续...<br>";
					}
					
					logUnPassLogs(autoProcess, processInstance, relaExeDate, taskInstId, sourceKeysList, msgDetail);
				}
				
				
			}
			
			// Only the waiting task itself is completed. This path passes true as the last
			// argument to completeTask, while the process and task paths pass false.
			if(isImpComplete){
				List<String> taskIds = new ArrayList<String>();
				taskIds.add(taskId);
				
				TriggerOtherProcessListener triggerListener = new TriggerOtherProcessListener();
				triggerListener.completeTask(autoProcess, taskIds, processInstance, true);
				
				// The saved dependency records of this task instance are removed only after
				// completion, so a failed check keeps them for later triggers.
				dependTaskService.delDependInfoList(taskInstId);
			}
		} catch (Exception e) {
			logger.error("handleSourceKeyRel出错！", e);
		}
		
	}

	/**
	 * Returns a one-element list describing the waiting task. The dependency fields hold only the
	 * fixed source-key marker and the relative date, with no dependent task id or port.
	 */
	private List<AutoDependTaskInfoVo> generateSourceKeyDependTaskInfoList(
			AutoProcess autoProcess, ProcessInstance processInstance,
			AutoProcessTask objAutoProcessTask, String taskInstId, String relaExeDate) {
		
		List<AutoDependTaskInfoVo> resList = new ArrayList<AutoDependTaskInfoVo>();
		AutoDependTaskInfoVo dependTaskInfoVo = new AutoDependTaskInfoVo();
		dependTaskInfoVo.setC_proc_code(autoProcess.getProcessCode());
		dependTaskInfoVo.setC_proc_inst_id(processInstance.getC_INSTANCE_ID());
		dependTaskInfoVo.setC_task_code(objAutoProcessTask.getTaskCode());
		dependTaskInfoVo.setC_task_id(objAutoProcessTask.getTaskId());
		dependTaskInfoVo.setC_task_inst_id(taskInstId);
		
		dependTaskInfoVo.setC_dp_proc_noversion("RELATASK_SOURCE_KEY_IMPORT");
		dependTaskInfoVo.setC_dp_rela_date(relaExeDate);
		resList.add(dependTaskInfoVo);
		return resList;
	}

	/**
	 * Writes one business log record saying the dependency is not met yet. It is ended as a
	 * failure but flagged as still being done, and its begin date is the instance's execution
	 * date. The key list parameter is not read; the detail text already contains it.
	 */
	private void logUnPassLogs(AutoProcess autoProcess,
			ProcessInstance processInstance, String relaExeDate,
			String taskInstId, List<String> sourceKeysList, String msgDetail) {
		Date beginDate = DateUtil.stringtoDate(processInstance.getC_EXEC_DATE(),"yyyy-MM-dd");
		List<BEN_RECORD> recordList = new ArrayList<BEN_RECORD>();
		BizControlFactor factor = new BizControlFactor();
		factor.init(" ",processInstance.getC_USER_CODE(), "DepandOtherProcessTask", autoProcess.getProcessCode(), "", " ");
		
		BEN_RECORD logPojo = new BEN_RECORD();
		logPojo.init("","依赖流程任务",beginDate);
		
		logPojo.setC_Fun_Code("依赖流程任务");
		logPojo.setC_Report_Code(autoProcess.getProcessCode());
		logPojo.setProcessInstanceId(processInstance.getC_INSTANCE_ID());
		logPojo.setTaskInstanceId(taskInstId);
		logPojo.BeginLog();
		logPojo.setC_Result("EXECUTING");
		logPojo.setC_Mes_Detail(msgDetail);
		logPojo.EndLog_Fail("依赖的流程实例未完成，依赖检查继续...");
		logPojo.setC_Doing_Type(BEN_RECORD.DoingType.Doing);
		try {
			// The start time is the second space-separated token of the task's start time string.
			// If the lookup fails or the string has no second token, the error is caught and
			// logged, and the record is still written without a start time.
			String taskStartTime = instanceService.queryTaskStartTimeByTaskInstId(taskInstId);
			if (!StringUtil.IsNullOrEmpty(taskStartTime)){
				List<String> split = StringUtil.split(taskStartTime, " ");
				logPojo.setC_Start_Time(split.get(1));
			}
		}catch (Exception e){
			logger.error("日期转换出错！", e);
		}
		recordList.add(logPojo);
		factor.afterAutomatic(recordList);
	}

	/**
	 * Runs ordered checks for a task with multi-instance checked and returns the first failing
	 * message, or an empty string when all pass.
	 */
	private String validateRelaMutiProcCheckParams(AutoProcessTask objAutoProcessTask,AutoProcess autoProcess, 
			ProcessInstance processInstance,String taskInstId, String relaExeDate) {
		String resInfo = "";
		
		String portFilterType = AutomaticDependTaskParamsHelper.generatePortFilterType(objAutoProcessTask);
		// Filter type "3" needs three things in order: this instance's bound port in the
		// configured asset tree, sub-ports set for that port, and those sub-ports in the tree for
		// relaExeDate.
		if("3".equalsIgnoreCase(portFilterType)){
			boolean isInAssetTree = AutomaticDependTaskParamsHelper.validatePortInAssetTree(processInstance.getC_BIND_DATA(),objAutoProcessTask);
			if(!isInAssetTree){
				resInfo = "Warning:依赖任务实例【"+objAutoProcessTask.getTaskName()+"_"+taskInstId+"】   在指定的树形结构中找不到本实例代码！";
				return resInfo;
			}
			boolean isHaveSubPorts = AutomaticDependTaskParamsHelper.validatePortHaveSubPorts(processInstance.getC_BIND_DATA());
			if(!isHaveSubPorts){
				resInfo = "依赖任务实例【"+objAutoProcessTask.getTaskName()+"_"+taskInstId+"】   本实例组合未设置对应的子账单元层组合，请检查本实例组合设置！";
				return resInfo;
			}
			boolean isSubPortsInAssetTree = AutomaticDependTaskParamsHelper.validateSubPortsInAssetTree(processInstance.getC_BIND_DATA(),objAutoProcessTask, relaExeDate);
			if(!isSubPortsInAssetTree){
				resInfo = "Warning:依赖任务实例【"+objAutoProcessTask.getTaskName()+"_"+taskInstId+"】   在指定的树形结构中找不到本实例子账代码！";
				return resInfo;
			}
		}
		
		
		// A single-instance process may only use filter type "1". Any other value is rejected,
		// including a null or empty one, since "1".equalsIgnoreCase(null) is false; the label
		// branch names 0 and 2, and every other value gets the third label.
		if(0==autoProcess.getStartType() && !"1".equalsIgnoreCase(portFilterType)){  //本流程为单实例   但是组合筛选方式不为   "全部组合"
			String filterType  = null;
			if("0".equalsIgnoreCase(portFilterType)){
				filterType = "本实例";
			}else if("2".equalsIgnoreCase(portFilterType)){
				filterType = "关联组合映射";
			}else{
				filterType = "子账单元层组合";
			}
			resInfo = "依赖任务实例【"+objAutoProcessTask.getTaskName()+"_"+taskInstId+"】   勾选了 [依赖多实例]， "+
			            "组合筛选方式为["+filterType+"]，此流程实例为单实例，组合筛选方式只能使用[全部组合]!";
			return resInfo;
		}
		
		
		String dependType = this.dependTypeGenerate(objAutoProcessTask);
		// For "Process", each non-empty relaProcess value is resolved to its latest-flag process,
		// and a dependency on a single-instance process (start type 0) is rejected.
		if("Process".equals(dependType)){
			List<AutoTaskConfigParam> taskConfigParams=objAutoProcessTask.getParamList();
			for (AutoTaskConfigParam autoTaskConfigParam : taskConfigParams) {
				if (ParamConstants.relaProcess.toString().equals(autoTaskConfigParam.getParamCode())) {
					String procNoverCode = autoTaskConfigParam.getParamValue();
					if(!StringUtil.IsNullOrEmpty(procNoverCode)){
						AutoProcess lastFlagProcess = processService.queryLastFlagProcesseByProcessCodeNoverson(procNoverCode);
						if(0 == lastFlagProcess.getStartType()){
							resInfo = "依赖任务实例【"+objAutoProcessTask.getTaskName()+"_"+taskInstId+"】   勾选了 [依赖多实例]， "+
					            "依赖的流程["+lastFlagProcess.getProcessName()+"]类型为单实例，参数设置有误!";
							return resInfo;
						}
					}
				}
			}
		}else if("MutiTask".equals(dependType)){  //多实例任务
			// For "MutiTask", each relaMutiTask value must read "noVersionCode,taskId". The
			// process is looked up under "PROCNOV-" plus the code; a missing entry is only logged
			// and skipped, while a single-instance one is rejected.
			List<AutoTaskConfigParam> taskConfigParams=objAutoProcessTask.getParamList();
			for (AutoTaskConfigParam autoTaskConfigParam : taskConfigParams) {
				if (ParamConstants.relaMutiTask.toString().equals(autoTaskConfigParam.getParamCode())) {
					String paramValue = autoTaskConfigParam.getParamValue();
					if(StringUtil.IsNullOrEmpty(paramValue) || !paramValue.contains(",")){
						resInfo = "依赖任务的依赖多实例任务执行检查未通过,依赖任务实例【"+objAutoProcessTask.getTaskName()+"_"+taskInstId+"】任务参数错误!";
						logger.log(
								"依赖任务的依赖多实例任务执行检查未通过,依赖的多实例任务参数错误。参数：实例id = {},任务id = {}",
									new Object[] { processInstance.getC_INSTANCE_NAME()+"_"+processInstance.getC_INSTANCE_ID(),
											objAutoProcessTask.getTaskId() });
						return resInfo;
					}
					String[] split = paramValue.split(",");
					String relaProcessNoversionCode = split[0];
					AutoProcess relaProcess  = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-"+relaProcessNoversionCode);
					if(null == relaProcess){
						logger.log("依赖任务实例【"+objAutoProcessTask.getTaskName()+"_"+taskInstId+"】 依赖的noversion流程【"+relaProcessNoversionCode+"】已不存在，此依赖直接跳过!");
						continue;
					}
					if(0 == relaProcess.getStartType()){
						resInfo = "依赖任务实例【"+objAutoProcessTask.getTaskName()+"_"+taskInstId+"】   勾选了 [依赖多实例]， "+
					            "依赖的多实例任务所在流程["+relaProcess.getProcessName()+"]类型为单实例，参数设置有误!";
						return resInfo;
					}
				}
			}
		}else if("Task".equals(dependType)){
			resInfo = "依赖任务实例【"+objAutoProcessTask.getTaskName()+"_"+taskInstId+"】   勾选了 [依赖多实例]， "+
            "任务依赖类型为[单实例任务]，参数设置有误!";
			return resInfo;
		}
		return resInfo;
	}



	/**
	 * Reads the "dependType" parameter, matching its code without regard to case. If it appears
	 * more than once, the last value wins; a missing or empty value becomes "Process".
	 */
	public String dependTypeGenerate(AutoProcessTask objAutoProcessTask) {
		List<AutoTaskConfigParam> paramList = objAutoProcessTask.getParamList();
		String dependType = "";
		for (AutoTaskConfigParam autoTaskConfigParam : paramList) {
			if(autoTaskConfigParam.getParamCode().equalsIgnoreCase("dependType")){
				dependType = autoTaskConfigParam.getParamValue();
			}
		}
		if(StringUtil.IsNullOrEmpty(dependType)){
			dependType = "Process";
		}
		return dependType;
	}



	/**
	 * Queued on the pool, so handle returns before the result is known. Each relaTask parameter
	 * "noVersionCode,taskId" is checked against that task's result for relaExeDate; the node is
	 * completed only when every parameter passes or is skipped. A malformed value or a failed
	 * check returns early and leaves the node waiting.
	 */
	private void handleRelaTask(final AutoProcess autoProcess,
			final String relaExeDate, final ProcessInstance processInstance, final String processCode,
			final AutoProcessTask objAutoProcessTask, final HashMap<String, List<AutoTaskConfigParam>> taskParams, final String taskInstId) {
		ExecutorPools.relaTaskNodeMatchPool.execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					String dependTaskId = objAutoProcessTask.getTaskId();
					
					List<AutoTaskConfigParam> taskConfigParams=objAutoProcessTask.getParamList();
					for(AutoTaskConfigParam autoTaskConfigParam : taskConfigParams){
						if(ParamConstants.relaTask.toString().equals(autoTaskConfigParam.getParamCode())){
							String paramValue = autoTaskConfigParam.getParamValue();
							if(StringUtil.IsNullOrEmpty(paramValue) || !paramValue.contains(",")){
								logger.log(
										"依赖任务的依赖单实例任务执行检查未通过,依赖的单实例任务参数错误。参数：实例id = {},任务id = {}",
											new Object[] { processInstance.getC_INSTANCE_ID(),
													dependTaskId });
								return ;
							}
							String[] split = paramValue.split(",");
							String relaProcessNoversionCode=split[0];
							String relaSingleTaskId=split[1];
							
							AutoProcess relaProcess = AutomaticDimensionCacheHelper
									.getProcessFromCacheByProcNoversionCode(relaProcessNoversionCode);
							
							// A related process missing from the cache makes this parameter count
							// as passed, because the loop just moves on to the next parameter.
							if (null != relaProcess) {
								String resultCode = AutoTaskExeResultFactory.getInstance().queryTaskResultInfoByProcessNoversionAndTaskIdAndBizdate(
												relaProcessNoversionCode,relaSingleTaskId,relaExeDate,null);
								// A non-empty result other than "100000" passes. An empty result
								// or exactly "100000" fails and writes the log record below.
								if (!StringUtil.IsNullOrEmpty(resultCode) && !"100000".equalsIgnoreCase(resultCode)) {
									continue;
								}
								logger.log(
										"依赖任务的依赖单实例任务执行检查未通过。参数：实例id = {},任务id = {},"
										+"未通过的任务：流程code = {},任务id = {},依赖日期relaExeDate = {}",
											new Object[] { processInstance.getC_INSTANCE_ID(),
													dependTaskId,
													relaProcessNoversionCode,
													relaSingleTaskId,
													relaExeDate });
								Date beginDate = DateUtil.stringtoDate(processInstance.getC_EXEC_DATE(),"yyyy-MM-dd");
								List<BEN_RECORD> recordList = new ArrayList<BEN_RECORD>();
								BizControlFactor factor = new BizControlFactor();
								factor.init(" ",processInstance.getC_USER_CODE(), "DepandOtherProcessTask", autoProcess.getProcessCode(), "", " ");
								BEN_RECORD logPojo = new BEN_RECORD();
								logPojo.init("","依赖流程任务",beginDate);
								logPojo.setC_Fun_Code("依赖流程任务");
								logPojo.setC_Report_Code(autoProcess.getProcessCode());
								logPojo.setProcessInstanceId(processInstance.getC_INSTANCE_ID());
								logPojo.setTaskInstanceId(taskInstId);
								logPojo.BeginLog();
								logPojo.setC_Result("依赖未通过");
								logPojo.setC_Mes_Detail("依赖的流程 "+relaProcess.getProcessName()+"实例节点未完成，依赖检查继续...");
								logPojo.EndLog_Fail("依赖的流程实例节点未完成，依赖检查继续...");
								logPojo.setC_Doing_Type(BEN_RECORD.DoingType.Doing);
								try {
									String taskStartTime = instanceService.queryTaskStartTimeByTaskInstId(taskInstId);
									if (!StringUtil.IsNullOrEmpty(taskStartTime)){
										List<String> split2 = StringUtil.split(taskStartTime, " ");
										logPojo.setC_Start_Time(split2.get(1));
									}
								}catch (Exception e){
									logger.error("日期转换出错！", e);
								}
								recordList.add(logPojo);
								factor.afterAutomatic(recordList);
								return;
							}
						}
					}
					
					// Reached only when no relaTask parameter failed, which includes the case
					// where the task has no relaTask parameter at all.
					TriggerOtherProcessListener triggerListener = new TriggerOtherProcessListener();
					List<String> lstTaskIds = new ArrayList<String>();
					lstTaskIds.add(objAutoProcessTask.getTaskId());
					triggerListener.completeTask(autoProcess,lstTaskIds,processInstance,false);
				} catch (Exception e) {
					logger.log("依赖任务的依赖单实例任务执行完毕检查和触发出错。参数：实例id = {},任务id = {}",
								new Object[] { processInstance.getC_INSTANCE_ID(),
										objAutoProcessTask.getTaskId() });
					logger.log("依赖单实例任务执行完毕检查和触发出错。", e);
				}
			}
		});
	}



	/**
	 * Queued on the pool. On the first run it builds and saves the dependency records; on
	 * re-checks it reads the saved ones for the task instance. Each record passes when the related
	 * instance result for its port is COMPLETED, or else when the task result is non-empty and not
	 * "100000". The first failing record is logged and ends the run; once all pass, the node is
	 * completed and its records are deleted.
	 */
	private void handleRelaMutiTask(final AutoProcess autoProcess,final String relaExeDate, final ProcessInstance processInstance, final String processCode,
			final AutoProcessTask objAutoProcessTask, final HashMap<String, List<AutoTaskConfigParam>> taskParams, final String taskInstId, 
			final boolean denpendTaskExeFLag,final boolean isRelaMutiProcessChecked) {
		ExecutorPools.relaTaskNodeMatchPool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					String dependTaskId = objAutoProcessTask.getTaskId();
					List<AutoDependTaskInfoVo> dependTaskInfoList = null;
					
					IAutomaticDependTaskService dependTaskService = YssServiceFactory.getInstance().createService(IAutomaticDependTaskService.class);
					
					if(denpendTaskExeFLag){
						dependTaskInfoList = generateDependTaskInfoList(processInstance,
								objAutoProcessTask, taskInstId,isRelaMutiProcessChecked);
						dependTaskService.saveDepandTaskDepandInfos(dependTaskInfoList);
					}else{
						dependTaskInfoList = dependTaskService.queryRelaDependVoInfoList(taskInstId);
					}
					
					// An empty or null record list is logged and treated as passed, so the node is
					// completed straight away.
					if((null!=dependTaskInfoList) && (!dependTaskInfoList.isEmpty())){
						String resultCode;
						for (AutoDependTaskInfoVo autoDependTaskInfoVo : dependTaskInfoList) {
							resultCode = AutoTaskExeResultFactory.getInstance().queryProcInstResultInfoByProcessNoversionAndTaskIdAndBizdate(
										autoDependTaskInfoVo.getC_dp_proc_noversion(),autoDependTaskInfoVo.getC_dp_task_id(),
										autoDependTaskInfoVo.getC_dp_rela_date(),autoDependTaskInfoVo.getC_dp_port_Code());
							// The instance-level result is checked first, and the task-level
							// result is only read when the instance is not COMPLETED.
							if("COMPLETED".equalsIgnoreCase(resultCode)){
								continue;
							}
							// The related process is fetched here only to put its name into the
							// log detail for a failed record.
							AutoProcess dependTaskAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-"+autoDependTaskInfoVo.getC_dp_proc_noversion());
							resultCode = AutoTaskExeResultFactory.getInstance().queryTaskResultInfoByProcessNoversionAndTaskIdAndBizdate(
											autoDependTaskInfoVo.getC_dp_proc_noversion(),autoDependTaskInfoVo.getC_dp_task_id(),
											autoDependTaskInfoVo.getC_dp_rela_date(),autoDependTaskInfoVo.getC_dp_port_Code());
							if (!StringUtil.IsNullOrEmpty(resultCode) && !"100000".equalsIgnoreCase(resultCode)) {
								continue;
							}
							logger.log(
									"依赖任务的依赖多实例任务执行检查未通过。参数：实例id = {},任务id = {},"
									+"未通过的任务：流程code = {},任务id = {},依赖日期relaExeDate = {}, 依赖组合relaPort = {}",
										new Object[] { processInstance.getC_INSTANCE_ID(),
												dependTaskId,
												autoDependTaskInfoVo.getC_dp_proc_noversion(),
												autoDependTaskInfoVo.getC_dp_task_id(),
												autoDependTaskInfoVo.getC_dp_rela_date() ,
												autoDependTaskInfoVo.getC_dp_port_Code() });
							Date beginDate = DateUtil.stringtoDate(processInstance.getC_EXEC_DATE(),"yyyy-MM-dd");
							List<BEN_RECORD> recordList = new ArrayList<BEN_RECORD>();
							BizControlFactor factor = new BizControlFactor();
							factor.init(" ",processInstance.getC_USER_CODE(), "DepandOtherProcessTask", autoProcess.getProcessCode(), "", " ");
							BEN_RECORD logPojo = new BEN_RECORD();
							logPojo.init("","依赖流程任务",beginDate);
							logPojo.setC_Fun_Code("依赖流程任务");
							logPojo.setC_Report_Code(autoProcess.getProcessCode());
							logPojo.setProcessInstanceId(processInstance.getC_INSTANCE_ID());
							logPojo.setTaskInstanceId(taskInstId);
							logPojo.BeginLog();
							logPojo.setC_Result("EXECUTING");
							logPojo.setC_Mes_Detail("依赖的流程["+autoDependTaskInfoVo.getC_dp_port_Code()+"]"+dependTaskAutoProcess.getProcessName()+"实例未完成，依赖检查继续...");
							logPojo.EndLog_Fail("依赖的流程实例未完成，依赖检查继续...");
							logPojo.setC_Doing_Type(BEN_RECORD.DoingType.Doing);
							try {
								String taskStartTime = instanceService.queryTaskStartTimeByTaskInstId(taskInstId);
								if (!StringUtil.IsNullOrEmpty(taskStartTime)){
									List<String> split = StringUtil.split(taskStartTime, " ");
									logPojo.setC_Start_Time(split.get(1));
								}
							}catch (Exception e){
								logger.error("日期转换出错！", e);
							}
							recordList.add(logPojo);
							factor.afterAutomatic(recordList);
							return;
						}
					}else{
						logger.log("依赖任务的依赖多实例任务执行检查 未查询到AutoDependTaskInfoVo，直接通过。参数：实例id = {},任务id = {}",
								new Object[] { processInstance.getC_INSTANCE_ID() + "_" + processInstance.getC_INSTANCE_NAME(), dependTaskId });
					}
					
					TriggerOtherProcessListener triggerListener = new TriggerOtherProcessListener();
					List<String> lstTaskIds = new ArrayList<String>();
					lstTaskIds.add(objAutoProcessTask.getTaskId());
					triggerListener.completeTask(autoProcess,lstTaskIds,processInstance,false);
					// Records are deleted only after completeTask returns; if completion throws,
					// the catch below logs it and the records stay for the next trigger.
					dependTaskService.delDependInfoList(taskInstId);
				} catch (Exception e) {
					logger.log("依赖任务的依赖多实例任务执行完毕检查和触发出错。参数：实例id = {},任务id = {}",
								new Object[] { processInstance.getC_INSTANCE_ID(),
										objAutoProcessTask.getTaskId() });
					logger.log("依赖多实例任务执行完毕检查和触发出错。", e);
				}
			}
		});
		
	}



	/**
	 * Runs on the calling thread. It fetches the related instances for relaExeDate, across all
	 * bind data when multi-instance is checked, or only for this instance's bind data otherwise,
	 * and hands them, grouped by AutomaticHepler.listToMap, to TriggerOtherProcessListener for the
	 * actual decision. When there is nothing to hand over, it writes a business log record
	 * instead.
	 */
	private void handleRelaProcess(AutoProcess autoProcess, String relaExeDate,
			ProcessInstance processInstance, String processCode,
			AutoProcessTask objAutoProcessTask,HashMap<String, List<AutoTaskConfigParam>> taskParams,boolean isRelaMutiProcessChecked, String taskInstId) {
		List<ProcessInstance> relaProcessInstances = null;
		
		if(isRelaMutiProcessChecked){
			relaProcessInstances=instanceService.queryRelaInstanceByCode(autoProcess.getProcessCode(),relaExeDate, null);
		}else{
			relaProcessInstances=instanceService.queryRelaInstanceByCode(autoProcess.getProcessCode(),relaExeDate,processInstance.getC_BIND_DATA());
		}
		
		// prepareInstDatas maps process codes to the port codes expected for them; here it serves
		// only to choose the branch and to name the first related process in the log.
		HashMap<String, List<String>> prepareInstDatas = AutomaticDependTaskParamsHelper.prepareInstDatas(autoProcess,processInstance,
				objAutoProcessTask, relaProcessInstances, relaExeDate, isRelaMutiProcessChecked);
		
		// The listener is used when the instance list is non-null and either has entries or
		// nothing is expected. A null list, or an empty list while ports are expected, goes to the
		// logging branch.
		if (relaProcessInstances != null && (!relaProcessInstances.isEmpty() || prepareInstDatas.isEmpty())) {
			Map<String, List<ProcessInstance>> relaProcessInstanceMap = AutomaticHepler.listToMap(relaProcessInstances);
			TriggerOtherProcessListener triggerListener = new TriggerOtherProcessListener();
			
			triggerListener.handleOneProcessOneTask(autoProcess, processInstance, objAutoProcessTask, relaProcessInstanceMap, taskParams);
		}else{
			ArrayList<String> procCodes = new ArrayList<String>(prepareInstDatas.keySet());
			// The log names only the first process code in the map's key order.
			String relaProcCodeTemp = procCodes.get(0);
			
			AutoProcess relaProcFromCache = AutomaticDimensionCacheHelper.getProcessFromCacheByProcCode(relaProcCodeTemp);
			
			Date beginDate = DateUtil.stringtoDate(processInstance.getC_EXEC_DATE(),"yyyy-MM-dd");

			List<BEN_RECORD> recordList = new ArrayList<BEN_RECORD>();
			BizControlFactor factor = new BizControlFactor();
			factor.init(" ",processInstance.getC_USER_CODE(), "DepandOtherProcessTask", autoProcess.getProcessCode(), "", " ");
			BEN_RECORD logPojo = new BEN_RECORD();
			logPojo.init("","依赖流程任务",beginDate);
			
			logPojo.setC_Fun_Code("依赖流程任务");
			logPojo.setC_Report_Code(autoProcess.getProcessCode());
			logPojo.setProcessInstanceId(processInstance.getC_INSTANCE_ID());
			logPojo.setTaskInstanceId(taskInstId);
			logPojo.BeginLog();
			logPojo.setC_Result("EXECUTING");
			if(null!=relaProcFromCache){
				logPojo.setC_Mes_Detail("依赖的流程实例"+relaProcFromCache.getProcessName()+"未完成，依赖检查继续...");
				// Unlike the other paths, this record is ended through EndLog_Success, while its
				// result still reads EXECUTING.
				logPojo.EndLog_Success("依赖的流程实例"+relaProcFromCache.getProcessName()+"未完成，依赖检查继续...");
			}else{
				logPojo.setC_Mes_Detail("依赖的流程实例未完成，依赖检查继续...");
				logPojo.EndLog_Success("依赖的流程实例未完成，依赖检查继续...");
			}
			
			logPojo.setC_Doing_Type(BEN_RECORD.DoingType.Doing);
			try {
				String taskStartTime = instanceService.queryTaskStartTimeByTaskInstId(taskInstId);
				if (!StringUtil.IsNullOrEmpty(taskStartTime)){
					List<String> split = StringUtil.split(taskStartTime, " ");
					logPojo.setC_Start_Time(split.get(1));
				}
			}catch (Exception e){
				logger.error("日期转换出错！", e);
			}
			recordList.add(logPojo);
			factor.afterAutomatic(recordList);
			logger.log("根据流程号【" + processCode + "】及业务日期【"+relaExeDate+"】未查到已完成实例数据");
		}
	}



	/**
	 * Reads this task's own "relaExeDate" (day type) and "relaExeDateType" parameters; a parameter
	 * is counted only when its task id matches, and the last match wins. Both default to "0". Type
	 * "1" bases the date on the execution date and any other value on the business start time;
	 * AutomaticHepler then shifts it by the day type using the template's holiday code.
	 */
	public String relaExeDateGenerate(AutoProcessTask objAutoProcessTask, AutoProcess autoProcess,ProcessInstance processInstance) {
		List<AutoTaskConfigParam> paramList = objAutoProcessTask.getParamList();
		String dayType = "0";
		String dateCaluType = "0";
		for (AutoTaskConfigParam autoTaskConfigParam : paramList) {
			if(objAutoProcessTask.getTaskId().equalsIgnoreCase(autoTaskConfigParam.getTaskId())
					&&autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaExeDate")){
				dayType = autoTaskConfigParam.getParamValue();
			}
			
			if(objAutoProcessTask.getTaskId().equalsIgnoreCase(autoTaskConfigParam.getTaskId())
					&&autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaExeDateType")){
				dateCaluType = autoTaskConfigParam.getParamValue();
			}
		}
		String depandExeDate = "";
		if (!"1".equalsIgnoreCase(dateCaluType)) {// 按业务日期
			depandExeDate = processInstance.getC_BIZ_START_TIME();
		} else {// 按执行日期
			depandExeDate = processInstance.getC_EXEC_DATE();
		}
		return AutomaticHepler.relaExeDateCalculate(dayType,
				depandExeDate, autoProcess.getHdaycode());
	}
	
	
	//任务完成触发所有依赖了此任务的依赖任务进行检查判断
	public void taskCompleteTriggerAllDependTask(YSSDelegateTask delegateTask) {
		// The completed task's instance is loaded first and then its main instance, whose process
		// code selects the template; a missing instance or template ends the trigger after
		// logging.
		IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		
		ProcessInstance queryDataByProcInst = processInstanceService.queryDataByProcInstId(delegateTask.getProcessInstanceId());
		if(null == queryDataByProcInst){
			logger.log("任务完成触发依赖任务检查判断失败,未找到流程实例。参数：实例id = {}",
					new Object[] {delegateTask.getProcessInstanceId()});
			return;
		}
		
		ProcessInstance mainProcInst = processInstanceService.queryDataByProcInstId(queryDataByProcInst.getC_MAIN_PROC_INST_ID());
		if(null == mainProcInst){
			logger.log("任务完成触发依赖任务检查判断失败,未找到流程实例。参数：实例id = {}",
					new Object[] {queryDataByProcInst.getC_MAIN_PROC_INST_ID()});
			return;
		}
		
		AutoProcess autoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(mainProcInst.getC_PROCESS_CODE());
		
		if(null == autoProcess){
			logger.log("任务完成触发依赖任务检查判断失败,未找到流程信息。参数：processCode = {}",
					new Object[] {mainProcInst.getC_PROCESS_CODE()});
			return;
		}
		
		String taskId = delegateTask.getTaskDefinitionKey();
		
		// Task keys starting with "automaticImpTaskBrocker" also queue the source-key re-check,
		// whatever the template's start type.
		if(taskId.startsWith("automaticImpTaskBrocker")){
			this.handleDBResKeyRelaTrigger();
		}
		
		// Start type 1 re-checks saved multi-task dependency records on the calling thread. Start
		// type 0 searches relaTask parameters, and any other start type triggers nothing more.
		if(1==autoProcess.getStartType()){  //多实例流程触发依赖多实例任务
			this.handleMutiTaskRelaTrigger(delegateTask, processInstanceService,queryDataByProcInst, autoProcess);
		}else if(0==autoProcess.getStartType()){  //单实例流程触发依赖单实例任务
			IAutomaticTaskConfigParamService automaticTaskConfigParamService = YssServiceFactory.getInstance().createService(IAutomaticTaskConfigParamService.class);
			
			// The searched value has the same "noVersionCode,taskId" form that handleRelaTask
			// parses, so only parameters pointing at exactly this task match.
			String paramValue = queryDataByProcInst.getC_PROCESS_CODE_NOVERSION()+","+ delegateTask.getTaskDefinitionKey();
			List<AutoTaskConfigParam> allDependTask = automaticTaskConfigParamService.queryTaskParamListByParamCodeAndParamValue("relaTask",paramValue);
			
			if(null==allDependTask || allDependTask.size() == 0){
				return;
			}
			
			// The main instance's business start time and this template's holiday code are what
			// dependent instances' relative dates must reproduce to be re-checked.
			String thisCompleteTaskBizStartTime = mainProcInst.getC_BIZ_START_TIME();
			String thisCompleteTaskHDayCode = autoProcess.getHdaycode();
			IProcessInstanceService instanceService=YssServiceFactory.getInstance().getSingletonService(IProcessInstanceService.class);
			this.handleSingelTaskRelaTrigger(delegateTask,allDependTask,thisCompleteTaskBizStartTime,thisCompleteTaskHDayCode,instanceService);
		}
		
		
		
	}

	/**
	 * Queues one pool job per matching relaTask parameter. Each job skips a template that is
	 * missing or whose N_LATERST_FLAG is not 0, then recomputes every listed instance's relative
	 * date with the dependent task's day type and the completed task's holiday code. For instances
	 * whose date equals the completed task's business start time and whose dependent task is
	 * running, it calls handle synchronously.
	 */
	private void handleSingelTaskRelaTrigger(
			final YSSDelegateTask delegateTask, List<AutoTaskConfigParam> allDependTask,
			final String thisCompleteTaskBizStartTime, final String thisCompleteTaskHDayCode,final IProcessInstanceService instanceService) {
		for (final AutoTaskConfigParam autoTaskConfigParam : allDependTask) {
			ExecutorPools.relaTaskNodeMatchPool.execute(new Runnable() {
				@Override
				public void run() {
					try {
						AutoProcess dependTaskAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(autoTaskConfigParam.getProcessCode());
						
						if(null == dependTaskAutoProcess){
							logger.log("任务完成触发依赖任务检查判断跳过,未找到流程模板信息。参数：processCode = {}",
									new Object[] {autoTaskConfigParam.getProcessCode()});
							return;
						}
						
						if(0!=dependTaskAutoProcess.getN_LATERST_FLAG()){
							return;
						}
						
						List<AutoTaskConfigParam> subDependTaskAllConfig=new ArrayList<AutoTaskConfigParam>();
						List<AutoProcessTask> processTaskList = dependTaskAutoProcess.getProcessTaskList();
						// If several tasks of the template share the id, the last one's parameters
						// are used; with no match the list stays empty and the day type stays "0".
						for (AutoProcessTask autoProcessTask : processTaskList) {
							if(autoTaskConfigParam.getTaskId().equalsIgnoreCase(autoProcessTask.getTaskId())){
								subDependTaskAllConfig = autoProcessTask.getParamList();
							}
						}
						
						String dayType = "0";
						for (AutoTaskConfigParam configParam : subDependTaskAllConfig) {
							if ("relaExeDate".equalsIgnoreCase(configParam.getParamCode())) {
								dayType=configParam.getParamValue();
							}
						}
						
						List<ProcessInstance> runningProcessInstances = instanceService.queryProcessByProcessCode(autoTaskConfigParam.getProcessCode(),"");
						if (runningProcessInstances == null || runningProcessInstances.isEmpty()){
							return;
						}else {
							List<ProcessInstance> relaProcessInstances = new ArrayList<ProcessInstance>();
							for(ProcessInstance processInstance:runningProcessInstances) {
								String relaDate=AutomaticHepler.getEndDate(processInstance.getC_BIZ_START_TIME(), thisCompleteTaskHDayCode,"yyyy-MM-dd", dayType,0,"");
								// Only instances whose computed date equals the completed
								// instance's business start time, compared without regard to case,
								// are re-checked.
								if (relaDate.equalsIgnoreCase(thisCompleteTaskBizStartTime)){
									relaProcessInstances.add(processInstance);
								}
							}
							
							for (ProcessInstance processInstance : relaProcessInstances) {
								// A non-empty task instance id means the dependency node is
								// running in that instance; otherwise there is nothing to complete
								// and it is skipped.
								String taskInstanceId = instanceService.checkTaskIsRunning(processInstance.getC_INSTANCE_ID(), autoTaskConfigParam.getTaskId());
								if(!StringUtil.IsNullOrEmpty(taskInstanceId)){
									DepandOtherProcessTaskHandle dependHandle = new DepandOtherProcessTaskHandle();
									HashMap<String, Object> params = new HashMap<>();
									// Each anonymous ArrayList subclass holds the single value
									// that handle reads with get(0). DependTaskExeFlag is left out
									// so handle does not save new dependency records.
									params.put(ParamConstants.ProcessCode.toString(), 
											new ArrayList<String>() {
											{
												add(autoTaskConfigParam.getProcessCode());
											}
										});
									params.put(ParamConstants.ProcessInstanceId.toString(), 
											new ArrayList<String>() {
												{
													add(processInstance.getC_INSTANCE_ID());
												}
											});
									params.put(ParamConstants.TaskInstanceId.toString(), 
											new ArrayList<String>() {
												{
													add(taskInstanceId);
												}
											});
									params.put(ParamConstants.C_TASK_ID.toString(), 
											new ArrayList<String>() {
												{
													add(autoTaskConfigParam.getTaskId());
												}
											});
									params.put(ParamConstants.Auto_Config_Param.toString(),subDependTaskAllConfig);
									
									dependHandle.handle(params);
									
									AutoProcess autoProc = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(autoTaskConfigParam.getProcessCode());
									AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProc, autoTaskConfigParam.getTaskId(),autoTaskConfigParam.getProcessCode());
									
									// The extra log is sent after handle returns, even though
									// handle's MutiTask and Task paths may still be running on the
									// pool.
									AutomaticDependTaskParamsHelper.sendKJDPLog(objAutoProcessTask,processInstance,taskInstanceId);
									
								}
							}
						}
					} catch (Exception e) {
						logger.log("单实例任务完成时，线程池中处理触发所有依赖了此任务的依赖任务进行检查判断出错。参数：实例id = {},任务id = {}",
								new Object[] {delegateTask.getProcessInstanceId(),delegateTask.getTaskDefinitionKey()});
						logger.log("单实例任务完成时，线程池中处理触发所有依赖了此任务的依赖任务进行检查判断出错。",e);
					}
				}
			});
		}
	}



	/**
	 * Runs on the calling thread. Saved records that point at this template's no-version code, the
	 * completed task key, the instance's bind data and its execution date are re-checked. Records
	 * whose owning instance is COMPLETED, STOP or RESTARTSTOP are collected and their task
	 * instance's records are deleted after the loop; for the others, handle runs again when the
	 * node is running.
	 */
	private void handleMutiTaskRelaTrigger(YSSDelegateTask delegateTask,
			IProcessInstanceService processInstanceService,
			ProcessInstance queryDataByProcInst, AutoProcess autoProcess) {
		IAutomaticDependTaskService dependTaskService = YssServiceFactory.getInstance().createService(IAutomaticDependTaskService.class);
		List<AutoDependTaskInfoVo> dependInfoVoList = dependTaskService.queryDependTaskInfoList(autoProcess.getC_PROCESS_CODE_NOVERSION(),
				delegateTask.getTaskDefinitionKey(), 
				queryDataByProcInst.getC_BIND_DATA(),queryDataByProcInst.getC_EXEC_DATE());
		// A set is used because several records can belong to one task instance, and
		// delDependInfoList is then called only once per task instance.
		HashSet<String> taskInstIdHashSet = new HashSet<String>();
		for (AutoDependTaskInfoVo autoDependTaskInfoVo : dependInfoVoList) {
			ProcessInstance procInst = processInstanceService.queryDataByProcInstId(autoDependTaskInfoVo.getC_proc_inst_id());
			if (procInst!=null && ("COMPLETED".equalsIgnoreCase(procInst.getC_STATUS()) || "STOP".equalsIgnoreCase(procInst.getC_STATUS()) 
					|| "RESTARTSTOP".equalsIgnoreCase(procInst.getC_STATUS())) 
					) {
				taskInstIdHashSet.add(autoDependTaskInfoVo.getC_task_inst_id());
				continue;
			}
			String taskInstanceId = instanceService.checkTaskIsRunning(autoDependTaskInfoVo.getC_proc_inst_id(), autoDependTaskInfoVo.getC_task_id());
			if(!StringUtil.IsNullOrEmpty(taskInstanceId)){
				DepandOtherProcessTaskHandle dependHandle = new DepandOtherProcessTaskHandle();
				HashMap<String, Object> params = new HashMap<>();
				params.put(ParamConstants.ProcessCode.toString(), 
						new ArrayList<String>() {
						{
							add(autoDependTaskInfoVo.getC_proc_code());
						}
					});
				params.put(ParamConstants.ProcessInstanceId.toString(), 
						new ArrayList<String>() {
							{
								add(autoDependTaskInfoVo.getC_proc_inst_id());
							}
						});
				params.put(ParamConstants.TaskInstanceId.toString(), 
						new ArrayList<String>() {
							{
								add(taskInstanceId);
							}
						});
				params.put(ParamConstants.C_TASK_ID.toString(), 
						new ArrayList<String>() {
							{
								add(autoDependTaskInfoVo.getC_task_id());
							}
						});
				AutoProcess autoProc = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(autoDependTaskInfoVo.getC_proc_code());
				AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProc, autoDependTaskInfoVo.getC_task_id(),autoDependTaskInfoVo.getC_proc_code());
				
				List<AutoTaskConfigParam> subDependTaskAllConfig=new ArrayList<AutoTaskConfigParam>();
				// The parameters are copied into a new list before being handed to handle.
				subDependTaskAllConfig.addAll(objAutoProcessTask.getParamList());
				
				params.put(ParamConstants.Auto_Config_Param.toString(),subDependTaskAllConfig);
				
				dependHandle.handle(params);
				
				AutomaticDependTaskParamsHelper.sendKJDPLog(objAutoProcessTask,procInst,taskInstanceId);
				
			}
		}
		for (String taskInstId : taskInstIdHashSet) {
			dependTaskService.delDependInfoList(taskInstId);
		}
	}
	
	
	
	/**
	 * Queued on the pool. Every saved resource-key dependency record whose owning instance is not
	 * finished and whose node is running gets handle called again, which re-reads the source-key
	 * import status.
	 */
	public void handleDBResKeyRelaTrigger(){
		ExecutorPools.relaTaskNodeMatchPool.execute(new Runnable() {
			
			@Override
			public void run() {
				IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
				IAutomaticDependTaskService dependTaskService = YssServiceFactory.getInstance().createService(IAutomaticDependTaskService.class);
				
				List<AutoDependTaskInfoVo> dependInfoVoList = dependTaskService.queryAllResourceKeyDependInfos();
			
				HashSet<String> taskInstIdHashSet = new HashSet<String>();
				
				for (AutoDependTaskInfoVo autoDependTaskInfoVo : dependInfoVoList) {
					ProcessInstance procInst = processInstanceService.queryDataByProcInstId(autoDependTaskInfoVo.getC_proc_inst_id());
					// Records of finished instances are collected here and skipped.
					if (procInst!=null && ("COMPLETED".equalsIgnoreCase(procInst.getC_STATUS()) || "STOP".equalsIgnoreCase(procInst.getC_STATUS()) || "RESTARTSTOP".equalsIgnoreCase(procInst.getC_STATUS()))) {
						taskInstIdHashSet.add(autoDependTaskInfoVo.getC_task_inst_id());
						continue;
					}
					String taskInstanceId = instanceService.checkTaskIsRunning(autoDependTaskInfoVo.getC_proc_inst_id(), autoDependTaskInfoVo.getC_task_id());
					if(!StringUtil.IsNullOrEmpty(taskInstanceId)){
						DepandOtherProcessTaskHandle dependHandle = new DepandOtherProcessTaskHandle();
						HashMap<String, Object> params = new HashMap<>();
						params.put(ParamConstants.ProcessCode.toString(), 
								new ArrayList<String>() {
								{
									add(autoDependTaskInfoVo.getC_proc_code());
								}
							});
						params.put(ParamConstants.ProcessInstanceId.toString(), 
								new ArrayList<String>() {
									{
										add(autoDependTaskInfoVo.getC_proc_inst_id());
									}
								});
						params.put(ParamConstants.TaskInstanceId.toString(), 
								new ArrayList<String>() {
									{
										add(taskInstanceId);
									}
								});
						params.put(ParamConstants.C_TASK_ID.toString(), 
								new ArrayList<String>() {
									{
										add(autoDependTaskInfoVo.getC_task_id());
									}
								});
						AutoProcess autoProc = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(autoDependTaskInfoVo.getC_proc_code());
						AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProc, autoDependTaskInfoVo.getC_task_id(),autoDependTaskInfoVo.getC_proc_code());
						List<AutoTaskConfigParam> subDependTaskAllConfig=new ArrayList<AutoTaskConfigParam>();
						subDependTaskAllConfig.addAll(objAutoProcessTask.getParamList());
						params.put(ParamConstants.Auto_Config_Param.toString(),subDependTaskAllConfig);
						dependHandle.handle(params);
						AutomaticDependTaskParamsHelper.sendKJDPLog(objAutoProcessTask,procInst,taskInstanceId);
					}
				}
			}
		});
	}

	
	/**
	 * Builds the dependency records for each relaMutiTask parameter "noVersionCode,taskId".
	 * Malformed values and processes without a latest-flag version are logged and skipped. Every
	 * record carries this instance, the waiting task, its task instance id and the relative date,
	 * and the three cases differ only in which dependent process and ports they list.
	 */
	public List<AutoDependTaskInfoVo> generateDependTaskInfoList(ProcessInstance processInstance,AutoProcessTask dependTask,String taskInstId, boolean isRelaMutiProcessChecked ){
		List<AutoDependTaskInfoVo> resList=new ArrayList<AutoDependTaskInfoVo>();
		AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processInstance.getC_PROCESS_CODE());
		IAutomaticService automaticService=YssServiceFactory.getInstance().createService(IAutomaticService.class);
		AutoDependTaskInfoVo dependTaskInfoVo=null;
		String relaDate=this.relaExeDateGenerate(dependTask, autoProcess, processInstance);
		
		List<AutoTaskConfigParam> taskConfigParams=dependTask.getParamList();
		for(AutoTaskConfigParam autoTaskConfigParam : taskConfigParams){
			if(ParamConstants.relaMutiTask.toString().equals(autoTaskConfigParam.getParamCode())){
				String paramValue = autoTaskConfigParam.getParamValue();
				if(StringUtil.IsNullOrEmpty(paramValue) || !paramValue.contains(",")){
					logger.log(
							"生成依赖信息，参数有误，跳过此依赖信息。参数：实例id = {},任务id = {}",
								new Object[] { processInstance.getC_INSTANCE_ID(),
										dependTask.getTaskId() });
					continue;
				}
				String[] split = paramValue.split(",");
				String relaProcessNoversionCode=split[0];
				String relaMutiTaskId=split[1];
				
				AutoProcess relaProcess = automaticService.queryProcessConfigWithTaskDetailLastFlagByProcessCodeNoversion(relaProcessNoversionCode);
				
				if(null == relaProcess){
					logger.log(
							"生成依赖信息，noversion流程已不存在["+relaProcessNoversionCode+"]，跳过此依赖信息。参数：实例id = {},任务id = {}",
								new Object[] { processInstance.getC_INSTANCE_ID(),
										dependTask.getTaskId() });
					continue;
				}
				
				// With no bind data, one record is made for each port of the related process. When
				// multi-instance is not checked, ports excluded by the task's exclude rule for the
				// relative date are removed first.
				if(StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA())){
					
					List<Port> procPortList = AutomaticDimensionCacheHelper.getProcPortList(relaProcess.getProcessCode());
					//过滤组合：
					if(!isRelaMutiProcessChecked){ //未勾选依赖多实例时过滤组合
						String excludePortRela = AutomaticDependTaskParamsHelper.generateExcludePortRela(dependTask);
						procPortList = AutomaticDependTaskParamsHelper.filterExcludePortRela(excludePortRela,procPortList, relaDate);
					}
					
					for (Port port : procPortList) {
						dependTaskInfoVo = new AutoDependTaskInfoVo();
						dependTaskInfoVo.setC_proc_code(autoProcess.getProcessCode());
						dependTaskInfoVo.setC_proc_inst_id(processInstance.getC_INSTANCE_ID());
						dependTaskInfoVo.setC_task_code(dependTask.getTaskCode());
						dependTaskInfoVo.setC_task_id(dependTask.getTaskId());
						dependTaskInfoVo.setC_task_inst_id(taskInstId);
						
						dependTaskInfoVo.setC_dp_rela_date(relaDate);
						dependTaskInfoVo.setC_dp_proc_noversion(relaProcessNoversionCode);
						dependTaskInfoVo.setC_dp_task_id(relaMutiTaskId);
						dependTaskInfoVo.setC_dp_port_Code(port.getC_PORT_CODE());
						resList.add(dependTaskInfoVo);
					}
					
				}else{
					// With bind data and multi-instance checked, the ports come from
					// prepareInstDatas. Process codes missing from the cache are skipped, and each
					// record uses that process's own no-version code in place of the parameter's.
					if(isRelaMutiProcessChecked){ 
						HashMap<String, List<String>> procPortMap = AutomaticDependTaskParamsHelper.prepareInstDatas(autoProcess,
								processInstance, dependTask, null, relaDate, isRelaMutiProcessChecked);
						for (Map.Entry<String, List<String>> procPortEntry : procPortMap.entrySet()) {
							String processCode = procPortEntry.getKey();
							AutoProcess relaAutoProcess = AutomaticDimensionCacheHelper.getProcessFromCacheByProcCode(processCode);
							if(null != relaAutoProcess){
								for (String portCode: procPortEntry.getValue()) {
									dependTaskInfoVo = new AutoDependTaskInfoVo();
									dependTaskInfoVo.setC_proc_code(autoProcess.getProcessCode());
									dependTaskInfoVo.setC_proc_inst_id(processInstance.getC_INSTANCE_ID());
									dependTaskInfoVo.setC_task_code(dependTask.getTaskCode());
									dependTaskInfoVo.setC_task_id(dependTask.getTaskId());
									dependTaskInfoVo.setC_task_inst_id(taskInstId);
									
									dependTaskInfoVo.setC_dp_rela_date(relaDate);
									dependTaskInfoVo.setC_dp_proc_noversion(relaAutoProcess.getC_PROCESS_CODE_NOVERSION());
									dependTaskInfoVo.setC_dp_task_id(relaMutiTaskId);
									dependTaskInfoVo.setC_dp_port_Code(portCode);
									resList.add(dependTaskInfoVo);
								}
							}
						}
						
					}else{
						// With bind data and multi-instance not checked, exactly one record is
						// made, with the bind data as its port. For example, bind data "P1" and
						// the parameter "NV1,T9" give one record (NV1, T9, P1, relative date).
						dependTaskInfoVo = new AutoDependTaskInfoVo();
						dependTaskInfoVo.setC_proc_code(autoProcess.getProcessCode());
						dependTaskInfoVo.setC_proc_inst_id(processInstance.getC_INSTANCE_ID());
						dependTaskInfoVo.setC_task_code(dependTask.getTaskCode());
						dependTaskInfoVo.setC_task_id(dependTask.getTaskId());
						dependTaskInfoVo.setC_task_inst_id(taskInstId);
						
						dependTaskInfoVo.setC_dp_rela_date(relaDate);
						dependTaskInfoVo.setC_dp_proc_noversion(relaProcessNoversionCode);
						dependTaskInfoVo.setC_dp_task_id(relaMutiTaskId);
						dependTaskInfoVo.setC_dp_port_Code(processInstance.getC_BIND_DATA());
						resList.add(dependTaskInfoVo);
					}
				}
			}
		}
		
		return resList;
	}
	
	
}
