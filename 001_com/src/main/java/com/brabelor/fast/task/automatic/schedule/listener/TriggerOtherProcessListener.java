/*
 * When a process instance finishes, this listener finds the processes that depend on the finished
 * one and tries to release their waiting "depandOtherProcess" tasks. handleMessgage loads the
 * finished instance and finds related process definitions. For each dependency task it keeps the
 * related instances whose shifted date equals the finished instance's date. It then queries the
 * instances the task depends on, groups them by version-less process code, and passes each match
 * to the relaMatchPool thread pool. There, checkOneTaskparams runs one check per configured
 * relaProcess entry; each check returns an empty string when satisfied and a message otherwise. If
 * every evaluated entry passes, completeTask completes the running BPM node and writes a success
 * record; otherwise a pending record holding the unmet-dependency text is written.
 */
package com.brabelor.fast.task.automatic.schedule.listener;

import com.brabelor.busoper.service.impl.BizControlFactor;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.util.AutomaticDependTaskParamsHelper;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticCmpleteMessage;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessDimensionService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the completion listener contract; all shared state is the service references below,
 * so one instance can serve many messages and pool tasks.
 */
public class TriggerOtherProcessListener implements IAutomaticCompleteListener {

	private final static Logger LOGGER = LogManager.getLogger(TriggerOtherProcessListener.class);
	/**
	 * Service references are resolved once, when the listener is constructed, and are then read by
	 * the worker threads started from handleOneProcessOneTask.
	 */
	IAutomaticProcessService processService = YssServiceFactory.getInstance().getSingletonService(IAutomaticProcessService.class);
	IProcessInstanceService instanceService = YssServiceFactory.getInstance().getSingletonService(IProcessInstanceService.class);
	IAutomaticTaskConfigParamService configParamService = YssServiceFactory
			.getInstance().getSingletonService(IAutomaticTaskConfigParamService.class);
	/**
	 * Static, so one monitor service reference is shared by all listener instances.
	 */
	private static IProcMonitorService monitorService = YssServiceFactory.getInstance()
			.getSingletonService(IProcMonitorService.class);

	/**
	 * Never throws: any exception from lookup, filtering or dispatch is caught at the end and
	 * logged together with the message. The checks and task completion run later on the pool, so
	 * this method can return before they finish.
	 */
	@Override
	public void handleMessgage(AutomaticCmpleteMessage message) {
		try {
			String processCode = message.getProcessCode();
			String procInstId = message.getProcInstId();
			/***
			 *  查询当前实例
			 */
			ProcessInstance objProcessInstance = instanceService.queryDataByProcInstId(procInstId);
			// An unknown instance id ends processing with no log entry.
			if (objProcessInstance == null)
				return;
			AutoProcess objAutoProcess = (AutoProcess) CacheManager
					.getInstance().getCache(CacheGroup.AUTOPRPCESS)
					.getCacheByKey(processCode);
			// Related processes are looked up by the finished process's version-less code; no
			// relations means nothing to trigger.
			List<AutoProcess> lstProcess = processService.queryRelaProcessByCode(objAutoProcess.getC_PROCESS_CODE_NOVERSION());
			if(lstProcess == null || lstProcess.isEmpty()){
				return;
			}
			for(AutoProcess autoProcess : lstProcess){
				//查询关联流程的实例数据
				List<ProcessInstance> processInstances = instanceService.queryProcessByProcessCode(autoProcess.getProcessCode(), objProcessInstance.getC_BIND_DATA());
				// The cached definition is read again here because its task list carries each
				// task's parameter list, which the steps below need.
				AutoProcess autoProcessWithParamList = (AutoProcess) CacheManager
						.getInstance().getCache(CacheGroup.AUTOPRPCESS)
						.getCacheByKey(autoProcess.getProcessCode());
				//流程的所有任务节点
				List<AutoProcessTask> tasks = autoProcessWithParamList.getProcessTaskList();
				for (AutoProcessTask autoProcessTask : tasks) {
					 // Only tasks whose code begins with this prefix are dependency tasks; every
					 // other task of the related process is ignored.
					 if(autoProcessTask.getTaskCode().startsWith("depandOtherProcess")) {
						// Defaults used when the task has no relaExeDate or relaExeDateType
						// parameter: offset "0" and business-date mode.
						String dayType = "0"; // 天数
						String dateCaluType = "0"; // 0表示业务日期，1表示自然日
						// 获取天数和自然业务日期标识的值
						List<AutoTaskConfigParam> params = autoProcessTask
								.getParamList();
						// 获取任务参数表中的天数
						for (AutoTaskConfigParam autoTaskConfigParam : params) {
							// Only parameters with the same task id count (case-insensitive); if a
							// code appears twice, the later value wins.
							if (autoProcessTask.getTaskId().equalsIgnoreCase(
									autoTaskConfigParam.getTaskId())
									&& autoTaskConfigParam.getParamCode()
											.equalsIgnoreCase("relaExeDate")) {
								dayType = autoTaskConfigParam.getParamValue();
							}
							if (autoProcessTask.getTaskId().equalsIgnoreCase(
									autoTaskConfigParam.getTaskId())
									&& autoTaskConfigParam.getParamCode()
											.equalsIgnoreCase("relaExeDateType")) {
								dateCaluType = autoTaskConfigParam
										.getParamValue();
							}
						}
						// With the multi-process flag set, candidate instances are fetched without
						// a bind-data filter (null). Otherwise they must share the finished
						// instance's bind data.
						boolean isRelaMutiProcChecked = AutomaticDependTaskParamsHelper.isRelaMutiProcessGenerate(autoProcessTask);
						if(isRelaMutiProcChecked) {
							processInstances = instanceService.queryProcessByProcessCode(autoProcess.getProcessCode(), null);
						} else {
							processInstances = instanceService.queryProcessByProcessCode(autoProcess.getProcessCode(), objProcessInstance.getC_BIND_DATA());	
						}
						//对 processInstances 数据进行过滤，去掉不符合条件的数据
						//当 前流程实例的业务日期-天数=依赖流程实例业务日期 或者 当前流程实例的执行日期-天数=依赖流程实例执行日期
						String objProcessInstanceExeDate = !"1".equalsIgnoreCase(dateCaluType) ? objProcessInstance.getC_BIZ_START_TIME() : objProcessInstance.getC_EXEC_DATE();
						// The calendar code comes from the related process. For a sub-process
						// definition (flag "1") it is replaced by the code of the main process
						// behind the finished instance's main instance, but only when both the
						// instance and its cached definition are found.
						String hDayCode = autoProcess.getHdaycode();
						
						if("1".equals(autoProcess.getSubProcFlag())) {//流程定义子流程标识：0 不是 1是
							ProcessInstance mainProcInstInfo = instanceService.queryDataByProcInstId(objProcessInstance.getC_MAIN_PROC_INST_ID());
							if(mainProcInstInfo != null) {
								AutoProcess mainProcInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(mainProcInstInfo.getC_PROCESS_CODE());
								if(mainProcInfo != null) {
									hDayCode = mainProcInfo.getHdaycode();									
								}
							}
						}
						
						// The filter uses the same date field (business start or exec date) and
						// offset rule that the lines below apply to each match.
						List<ProcessInstance> matchProcessInstances =  filterInstanceData(dayType, dateCaluType,processInstances,objProcessInstanceExeDate,hDayCode);
						
						for(ProcessInstance matchProcessInstance : matchProcessInstances){
							//设置参数信息
							HashMap<String, List<AutoTaskConfigParam>> taskParams = configParamService.getProcessTaskParamMap(autoProcess.getProcessCode());
							
							if (taskParams == null) {
								continue;
							}
							/***
							 * 根据日期类型取匹配实例的业务日期或执行日期
							 */
							String depandExeDate = "";
							// Any dateCaluType other than "1" uses the business start time, and
							// "1" uses the execution date. This mirrors the choice in
							// filterInstanceData.
							if(!"1".equalsIgnoreCase(dateCaluType)){
								depandExeDate = matchProcessInstance.getC_BIZ_START_TIME();
							}else{
								depandExeDate = matchProcessInstance.getC_EXEC_DATE();
							}
							/**
							 * 根据依赖时间类型以及偏离日期，算出结果必须匹配那PROCESSINSTANCE 执行日期 或者业务日期
							 */
							String relaProcessInstancesExeDate = AutomaticHepler.getEndDate( depandExeDate,hDayCode,"yyyy-MM-dd", dayType,0,"");
							
							/****
							 * 查询关联流程的执行实例
							 */
							List<ProcessInstance> relaProcessInstances = null;
							// The date computed just above is the date the instances this task
							// depends on must carry. Without the multi-process flag, the query is
							// narrowed to the match's bind data.
							if(isRelaMutiProcChecked) {
								relaProcessInstances = instanceService.queryRelaInstanceByCode(autoProcess.getProcessCode(),
										relaProcessInstancesExeDate,
										null);
							} else {
								relaProcessInstances = instanceService.queryRelaInstanceByCode(autoProcess.getProcessCode(),
										relaProcessInstancesExeDate,
										matchProcessInstance.getC_BIND_DATA());		
							}
							
							//预先准备依赖流程的实例数据
							AutomaticDependTaskParamsHelper.prepareInstDatas(autoProcessWithParamList,matchProcessInstance,autoProcessTask,relaProcessInstances,
									relaProcessInstancesExeDate,isRelaMutiProcChecked);
							// Grouping keys are compared with C_PROCESS_CODE_NOVERSION by every
							// check method below, so a dependency counts as present when its
							// version-less code is a key here.
							Map<String, List<ProcessInstance>> relaProcessInstanceMap = AutomaticHepler.listToMap( relaProcessInstances );
							// Asynchronous hand-off; the loop continues with the next match
							// without waiting for the check.
							handleOneProcessOneTask(autoProcessWithParamList, matchProcessInstance, autoProcessTask, relaProcessInstanceMap,taskParams);
						}
					 }
				}
			}
		} catch (Exception e) {
			// The message parameters are logged first, then the stack trace, as two separate
			// entries.
			LOGGER.log("流程执行完毕，接受消息触发其他依赖流程出错。参数：{}", new Object[]{message});
			LOGGER.log("流程执行完毕，接受消息触发其他依赖流程出错。",e);
		}
	}

	/****
	 * 
	 * @Title: filterInstanceData 
	 * @Description: 对 processInstances 数据进行过滤，去掉不符合条件的数据
	 * 当 前流程实例的业务日期-天数=依赖流程实例业务日期 或者 当前流程实例的执行日期-天数=依赖流程实例执行日期
	 * @param dayType
	 * @param dateCaluType
	 * @param processInstances
	 * @param objProcessInstanceExeDate
	 * @param hdaycode
	 * @return 符合条件的流程实例
	 */
	private List<ProcessInstance> filterInstanceData(String dayType, String dateCaluType,
			List<ProcessInstance> processInstances, String objProcessInstanceExeDate,String hdaycode) {
		// Returns a new list and leaves the input untouched. An empty input gives an empty result.
		// An instance is kept only when getEndDate, applied to its chosen date with the given
		// offset and calendar code, returns a string equal (ignoring case) to the finished
		// instance's date.
		List<ProcessInstance> resList = new ArrayList<ProcessInstance>();
		for(ProcessInstance processInstance: processInstances){
			String depandExeDate = "";
			if(!"1".equalsIgnoreCase(dateCaluType)){
				depandExeDate = processInstance.getC_BIZ_START_TIME();
			}else{
				depandExeDate = processInstance.getC_EXEC_DATE();
			}
			String date = AutomaticHepler.getEndDate( depandExeDate,hdaycode,"yyyy-MM-dd", dayType,0,"");
			if(date.equalsIgnoreCase(objProcessInstanceExeDate)){
				resList.add(processInstance);
			}
		}
		return resList;
	}

	/**
	 * 
	 * 检查单个流程的依赖
	 * @param autoProcess
	 * @param processInstance
	 * @param relaProcessInstanceMap
	 * @param taskParams
	 */
	public void handleOneProcess(AutoProcess autoProcess, ProcessInstance processInstance, Map<String,List<ProcessInstance>> relaProcessInstanceMap,HashMap<String, List<AutoTaskConfigParam>> taskParams) {
		// Synchronous variant that checks every "depandOtherProcess" entry of the task parameter
		// map, then completes the passing tasks; failures are logged, not rethrown.
		try {
			List<String> lstTaskIds = check(autoProcess,processInstance,taskParams,relaProcessInstanceMap);
			if (lstTaskIds == null || lstTaskIds.isEmpty()) {
				return;
			}
			completeTask(autoProcess, lstTaskIds, processInstance,false);
		} catch (Exception e) {
			LOGGER.log("单个流程的依赖流程执行完毕检查和触发出错。参数：autoProcess = {},bizDate = {}",new Object[]{autoProcess});
			LOGGER.log("单个流程的依赖流程执行完毕检查和触发出错。",e);
		}
	}

/**
 * 
 * 在线程池中对单个任务的依赖流程执行完毕检查和触发
 * @param autoProcess
 * @param processInstance
 * @param task
 * @param relaProcessInstanceMap
 * @param taskParams
 */
	public void handleOneProcessOneTask(final AutoProcess autoProcess,final ProcessInstance processInstance, final AutoProcessTask task, final Map<String,List<ProcessInstance>> relaProcessInstanceMap,final HashMap<String, List<AutoTaskConfigParam>> taskParams) {
		ExecutorPools.relaMatchPool.execute(new Runnable(){

			@Override
			public void run() {
				try{
					// The task-based overload checks only this task's own parameter list. Its
					// multi-process flag comes from the helper, which affects the branch taken in
					// checkOneTaskparams.
					List<String> lstTaskIds = check(autoProcess,processInstance,task,taskParams,relaProcessInstanceMap);
					if (lstTaskIds == null || lstTaskIds.isEmpty()) {
						return;
					}
					completeTask(autoProcess, lstTaskIds, processInstance,false);
				} catch (Exception e) {
					LOGGER.log("单个流程的依赖流程执行完毕检查和触发出错。参数：实例id = {},任务id = {}",new Object[]{processInstance.getC_INSTANCE_ID(),task.getTaskId()});
					LOGGER.log("单个流程的依赖流程执行完毕检查和触发出错。",e);
				}
			}
		});
	}
	/**
	 * Completes only nodes that are currently running in the instance and whose task id appears in
	 * lstTaskIds. For example, with ids A and B and running nodes A and C, only A is completed.
	 * isRelaDBSourceKeyImp changes only the detail text of the success record.
	 */
	public void completeTask(AutoProcess autoProcess, List<String> lstTaskIds,ProcessInstance processInstance,boolean isRelaDBSourceKeyImp) {
		List<ProcessInstanceTaskNode> runningTasks = monitorService
				.listRunningTaskNodeOfSpecProcInst(processInstance.getC_INSTANCE_ID());
		try {
			IBPMService bpmService = null;
			// In a cluster for the YSSWORKFLOW context, the BPM service is a remote HTTP proxy
			// with polling balance; otherwise the local singleton is used.
			if (YssContextFactory.getInstance().isCluster("YSSWORKFLOW")) { // 判断是否为集群环境，如果为集群环境走http方式调用bpm服务
				bpmService = HttpServiceFactory.getInstance().createRemoteService(IBPMService.class,
						BalanceProtocol.POLLING);
			} else {
				bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
			}
			for (ProcessInstanceTaskNode runningTask : runningTasks) {
				for (String compareTaskId : lstTaskIds) {
					// Ids are compared ignoring case. The break after a match means each running
					// node is completed at most once per call, even if an id repeats in the list.
					if (compareTaskId.equalsIgnoreCase(runningTask.getTaskId())) {
						AutoTaskExeResult info = new AutoTaskExeResult();
						info.setProcInstId(runningTask.getProcInstId());
						info.setProcessCode(autoProcess.getProcessCode());
						info.setTaskInstId(runningTask.getTaskInstId());
						info.setTaskId(runningTask.getTaskId());
						// The execution result is saved with code "000000" before the user task is
						// completed, so the result exists even if the completion call throws.
						info.setResultCode("000000");
						info.setResultMsg("等待任务条件满足");
						info.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
						info.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
						AutoTaskExeResultFactory.getInstance()
								.saveTaskExeResult(info);
						bpmService.completeSpecUserTask(processInstance.getC_INSTANCE_ID(), runningTask.getTaskInstId());
						/***
						 * ===========================日志记录开始=============================
						 */
						Date beginDate = DateUtil.stringtoDate(processInstance.getC_EXEC_DATE(), "yyyy-MM-dd");
						List<BEN_RECORD> recordList = new ArrayList<BEN_RECORD>();
						// 业务控制参数
						BizControlFactor factor = new BizControlFactor();
						factor.init(" ", processInstance.getC_USER_CODE(), "DepandOtherProcessTask", autoProcess.getProcessCode(), "", " ");
						BEN_RECORD logPojo = new BEN_RECORD();
						logPojo.init("", "依赖流程任务", beginDate);
						logPojo.setC_Fun_Code("依赖流程任务");
						logPojo.setC_Report_Code(autoProcess.getProcessCode());
						logPojo.setProcessInstanceId(runningTask.getProcInstId());
						logPojo.setTaskInstanceId(runningTask.getTaskInstId());
						logPojo.BeginLog();
						logPojo.setC_Doing_Type(BEN_RECORD.DoingType.Success);
						logPojo.setC_Result("成功");
						// Only setC_Mes_Detail depends on the flag; EndLog_Success below always
						// receives the process-dependency text.
						if(isRelaDBSourceKeyImp) {//如果是依赖数据源关键字导入任务，执行成功，变更此处消息显示
							logPojo.setC_Mes_Detail("此节点依赖的对应的数据源关键字导入全已完成，成功通过!");	
						}else {
							logPojo.setC_Mes_Detail("此节点依赖的流程或节点实例全已完成，成功通过!");
						}
						logPojo.EndLog_Success("此节点依赖的流程或节点实例全已完成，成功通过!");
						recordList.add(logPojo);
						// Each completed node produces its own one-record list for the
						// business-control hook.
						factor.afterAutomatic(recordList);
						/***
						 * ===========================日志记录结束=============================
						 */
						break;
					}
				}
			}
		} catch (Exception e) {
			LOGGER.log("完成流程任务出错。参数：autoProcess = {},lstTaskIds= {},processInstance={}",new Object[]{autoProcess,lstTaskIds,processInstance});
			LOGGER.log("完成流程任务出错。",e);
		}
	}
	/**
	 * 
	 * @Title: check
	 * @Description: 获取任务列表中名字是 "depandOtherProcess" 开头的任务快照信息或者任务实例信息全部完成的状态
	 * @param autoProcess
	 * @param processInstance
	 * @param taskParams
	 * @param relaProcessInstanceMap
	 * @return 依赖检查通过的任务id
	 */
	private List<String> check(AutoProcess autoProcess,ProcessInstance processInstance, HashMap<String, List<AutoTaskConfigParam>> taskParams,Map<String,List<ProcessInstance>> relaProcessInstanceMap) {
			// Only map entries whose key starts with "depandOtherProcess" are checked. Entries
			// with null or empty parameter lists are skipped, and the multi-process flag is always
			// false here. The returned keys are the task ids that passed.
			List<String> lstResult = new ArrayList<String>();
			for(Map.Entry<String, List<AutoTaskConfigParam>> entry :taskParams.entrySet()){
				if(entry.getKey().startsWith("depandOtherProcess")){
					List<AutoTaskConfigParam> lstTaskParams = entry.getValue();
					if (lstTaskParams == null || lstTaskParams.isEmpty()) {
					} else {
						boolean checkFlag = checkOneTaskparams(autoProcess,processInstance,lstTaskParams,relaProcessInstanceMap,false,entry.getKey());
						if (checkFlag) {
							lstResult.add(entry.getKey());
						}
					}
				}
			}
			return lstResult;
	}
	private List<String> check(AutoProcess autoProcess,ProcessInstance processInstance, AutoProcessTask task, HashMap<String, List<AutoTaskConfigParam>> taskParams,Map<String,List<ProcessInstance>> relaProcessInstanceMap) {
		// Returns at most one id: this task's id when its own parameter list passes. An empty or
		// missing parameter list yields an empty result.
		List<String> result = new ArrayList<String>();
		List<AutoTaskConfigParam> lstTaskParams = task.getParamList();
		if (lstTaskParams == null || lstTaskParams.isEmpty()) {
		} else {
			boolean isRelaMutiProcessChecked = AutomaticDependTaskParamsHelper.isRelaMutiProcessGenerate(task);
			boolean checkFlag = checkOneTaskparams(autoProcess,processInstance,lstTaskParams,relaProcessInstanceMap,isRelaMutiProcessChecked,task.getTaskId());
			if (checkFlag) {
				result.add(task.getTaskId());
			}
		}
		return result;
	}
	private boolean checkOneTaskparams(AutoProcess autoProcess, ProcessInstance processInstance,
			List<AutoTaskConfigParam> lstTaskParams, Map<String, List<ProcessInstance>> relaProcessInstanceMap,
			boolean isRelaMutiProcessChecked,String taskId) {
		// Returns true only when at least one relaProcess entry was evaluated and none failed.
		// Entries skipped because the related process is unknown leave the result unchanged. A
		// related process that has become a sub-process counts as passing.
		boolean isCheck = false;
		String isCheckInfo = "";
		/***
		 * ===========================依赖检查
		 * 开始=============================
		 */
		if (lstTaskParams == null || lstTaskParams.isEmpty()) {
			return isCheck;
		}
		for (AutoTaskConfigParam autoTaskConfigParam : lstTaskParams) {
			// Parameters with other codes, such as the date settings, are ignored here.
			if (ParamConstants.relaProcess.toString()
					.equalsIgnoreCase(
							autoTaskConfigParam.getParamCode())) {
				/****
				 * 先获取关联拥有的processCode的实例
				 */
				String relaProcess = autoTaskConfigParam
						.getParamValue();// 关联的流程code
				
				// The value is a version-less code; the service resolves the current definition,
				// and the cached copy by full code is then used. A miss at either step skips the
				// entry.
				AutoProcess objRelaProcess = processService.queryProcessByProcessCodeNoverson(relaProcess);
				if(objRelaProcess == null){
					LOGGER.debug("根据流程版本号【"+ relaProcess +"】未查询到最新流程数据");
					continue;
				}else{
					objRelaProcess = (AutoProcess) CacheManager
							.getInstance().getCache(CacheGroup.AUTOPRPCESS)
							.getCacheByKey(objRelaProcess.getProcessCode());
					if(objRelaProcess == null){
						continue;
					}
				}
				// Once the related process is flagged as a sub-process, its completion is not
				// checked and the entry passes.
				if("1".equals(objRelaProcess.getSubProcFlag())) {
					LOGGER.warn("依赖流程:"+objRelaProcess.getC_PROCESS_CODE_NOVERSION()+"已变更为子流程，直接返回成功");
					isCheck = true;
					continue;
				}
				/***
				 * 开始各种匹配
				 */
				if (objRelaProcess.getStartType() == 0) {
					// 如果依赖的流程不是区域补数流程
					isCheckInfo = oneToOneCheck(objRelaProcess,
							relaProcessInstanceMap);

				} else if (StringUtil.IsNullOrEmpty(processInstance
						.getC_BIND_DATA())
						&& objRelaProcess.getStartType() == 1) {
					// 如果本流程是日常流程，依赖的流程是区域补数流程--1对多

					HashMap<String, List<String>> dataDimensionMap = autoProcess.getDataDimensionMap();
					// The current process's dimension map, keyed by the related process code,
					// lists the bind-data values that must be present. No key yields an empty
					// message, so the entry passes.
					if(dataDimensionMap.containsKey(objRelaProcess.getProcessCode())) {
						isCheckInfo = oneToMutiCheckWithRelaMutiProcessChecked(objRelaProcess,
								relaProcessInstanceMap,dataDimensionMap.get(objRelaProcess.getProcessCode()));
					}else {
						isCheckInfo = "";
					}
					

				} else if (!StringUtil.IsNullOrEmpty(processInstance
						.getC_BIND_DATA())
						&& objRelaProcess.getStartType() == 1) {
					// 本流程是区域补数流程，依赖的流程也是区域补数流程--多对多关系
					if(isRelaMutiProcessChecked) {
						HashMap<String, List<String>> dataDimensionMap = autoProcess.getDataDimensionMap();
						// Same as the one-to-many case: without a dimension entry for the related
						// process, the dependency is treated as met.
						if(dataDimensionMap.containsKey(objRelaProcess.getProcessCode())) {
							isCheckInfo = mutiToMutiCheckWithRelaMutiProcessChecked(processInstance,objRelaProcess,relaProcessInstanceMap,
									dataDimensionMap.get(objRelaProcess.getProcessCode()));
						}else {
							isCheckInfo = "";
						}
					} else {
						isCheckInfo = mutiToMutiCheck(processInstance, objRelaProcess, relaProcessInstanceMap);
					}
				}
				/***
				 * 依赖流程未完成时，记录待处理的依赖信息
				 */
				if(!StringUtil.IsNullOrEmpty(isCheckInfo)){
					isCheck = false;
					/***
					 * ===========================日志记录开始=============================
					 */
					//查询任务实例id
					IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
					// The pending record is written only when the task instance id for this task
					// is found in the instance; otherwise the failure leaves no record.
					String taksInstId = bpmService.getTaskInstIdByProcInstIdAndTaskId(processInstance.getC_INSTANCE_ID(), taskId);
					if(!StringUtil.IsNullOrEmpty(taksInstId)) {
						Date beginDate = DateUtil.stringtoDate(processInstance.getC_EXEC_DATE(),"yyyy-MM-dd");
						List<BEN_RECORD> recordList = new ArrayList<BEN_RECORD>();
						//业务控制参数
						BizControlFactor factor = new BizControlFactor();
						factor.init(" ", processInstance.getC_USER_CODE(), "DepandOtherProcessTask", autoProcess.getProcessCode(), "", " ");
						BEN_RECORD logPojo = new BEN_RECORD();
						logPojo.init("", "依赖流程任务", beginDate);
						logPojo.setC_Fun_Code("依赖流程任务");
						logPojo.setC_Report_Code(autoProcess.getProcessCode());
						logPojo.setProcessInstanceId(processInstance.getC_INSTANCE_ID());
						logPojo.setTaskInstanceId(taksInstId);
						logPojo.BeginLog();
						// EndLog_Fail runs before the doing type is set, so the record is left in
						// the Doing state with result "EXECUTING".
						logPojo.setC_Result("EXECUTING");
						logPojo.setC_Mes_Detail(isCheckInfo);
						logPojo.EndLog_Fail(isCheckInfo);
						logPojo.setC_Doing_Type(BEN_RECORD.DoingType.Doing);
						//根据任务实例id查询任务表，获取start_time
						try {
							// The stored start time is split on a space and the second piece, the
							// time part, is used. A value without a space throws, and the catch
							// below only logs it.
							String taskStartTime = instanceService.queryTaskStartTimeByTaskInstId(taksInstId);
							if(!StringUtil.IsNullOrEmpty(taskStartTime)) {
								List<String> split = StringUtil.split(taskStartTime, " ");
								logPojo.setC_Start_Time(split.get(1));
							}
						}catch(Exception e) {
							LOGGER.error("日期转换出错！",e);
						}

						recordList.add(logPojo);
						factor.afterAutomatic(recordList);
					}	
				}else{
					isCheck = true;
				}
				// The first unmet dependency stops the scan, so later relaProcess entries are not
				// checked or logged.
				if(!isCheck){
					break;
				}
			}
		}
		/***
		 * ===========================依赖检查结束=============================
		 */
		return isCheck;
	}
	
	/**
	 * 本流程是区域补数流程，依赖的流程也是区域补数流程--多对多关系
	 * 按配置的端口逐个检查依赖流程的实例是否已完成。
	 * @param processInstance
	 * @param relaProcess
	 * @param relaProcessInstanceMap
	 * @param ports
	 * @return 未完成的依赖信息，全部完成时为空串
	 */
	private String mutiToMutiCheckWithRelaMutiProcessChecked(ProcessInstance processInstance,AutoProcess relaProcess,Map<String, List<ProcessInstance>> relaProcessInstanceMap, List<String> ports) {
		// Removes every matched port from the list it receives, so the caller's list shrinks. An
		// empty bind data on the current instance, or an empty port list, returns an empty string,
		// meaning satisfied.
		StringBuffer sb = new StringBuffer();
		if (StringUtil.IsNullOrEmpty(processInstance
				.getC_BIND_DATA()))
			return "";
		boolean isFound = false;
		// Example: ports [P1,P2,P3] with one related instance bound to P2. At i=0, P1 is missing
		// and a message is added. At i=1, P2 is found and removed; i drops back to 0 and then
		// steps to 1, which now holds P3. P3 is missing, so the result lists P1 and P3.
		for(int i = 0; i < ports.size(); i++) {
			for (Map.Entry<String, List<ProcessInstance>> entry : relaProcessInstanceMap.entrySet()) {
				if (relaProcess.getC_PROCESS_CODE_NOVERSION().equalsIgnoreCase(entry.getKey())) {
					for (ProcessInstance tempProcess : entry.getValue()) {
						if (ports.get(i).equalsIgnoreCase(tempProcess.getC_BIND_DATA())) {
							isFound = true;
							break;
						}
					}
				}
				// Stops scanning further map entries once this port is matched.
				if(isFound) break;  //找到某个依赖流程端口，跳出
			}
			if(isFound) {//如果已找到，那么把已找到的端口从要匹配的端口集合中去掉，并把i回退一位
				ports.remove(i--);
				isFound = false;
			}else {
				sb.append("依赖的 [" + ports.get(i) + "]" + relaProcess.getProcessName() + "实例未完成<br>");
			}
		}
		// Every port still in the list has added a message, so a non-empty list always has text to
		// return.
		if(ports.isEmpty())   //如果为空，已匹配到所有依赖的的流程实例
			return "";
		else {
			if(!StringUtil.IsNullOrEmpty(sb.toString()))
				sb.append("依赖检查继续...");
				return sb.toString();
		}
	}
	
	/**
	 * 本流程是日常流程，依赖的流程是区域补数流程--1对多
	 * 先检查依赖的流程是否全已完成，这个关系是小于或等于。
	 * @param relaProcess
	 * @param relaProcessInstanceMap
	 * @param ports
	 * @return 未完成的依赖信息，全部完成时为空串
	 */
	private String oneToMutiCheckWithRelaMutiProcessChecked(AutoProcess relaProcess,Map<String, List<ProcessInstance>> relaProcessInstanceMap,List<String> ports) {
		// The same removal loop as the many-to-many variant, over the ports configured for the
		// related process. The given list is shrunk in place.
		StringBuffer sb = new StringBuffer();
		
		if(ports!=null&&!ports.isEmpty()) {
			boolean isFound = false;
			for(int i = 0; i < ports.size(); i++) {
				for(Map.Entry<String, List<ProcessInstance>> entry :relaProcessInstanceMap.entrySet()){
					if(relaProcess.getC_PROCESS_CODE_NOVERSION().equalsIgnoreCase(entry.getKey())) {
						for(ProcessInstance tempProcess : entry.getValue()){
							if(ports.get(i).equalsIgnoreCase(tempProcess.getC_BIND_DATA())){
								isFound = true;
								break;
							}
						}
					}
					if(isFound) break;
				}
				if(isFound) {//如果已找到，那么把已找到的端口从要匹配的端口集合中去掉，并把i回退一位
					ports.remove(i--);
					isFound = false;
				}else {
					sb.append("依赖的 [" + ports.get(i) + "]" + relaProcess.getProcessName() + "实例未完成<br>");
				}
			}
			if(ports.isEmpty()) //如果为空，已匹配到所有依赖的的流程实例
				return "";
			else {
				if(!StringUtil.IsNullOrEmpty(sb.toString()))
					sb.append("依赖检查继续...");
					return sb.toString();
			}
		}else {
			// No ports were appended to sb, so this branch returns an empty string whether or not
			// the map holds the related process.
			if(relaProcessInstanceMap.containsKey(relaProcess.getC_PROCESS_CODE_NOVERSION()))
				return "";
			return sb.toString();
		}
	}

	/***
	 * 本流程是日常流程，依赖的流程是区域补数流程--1对多
	 * 先检查依赖的流程是否全已完成，这个关系是小于或等于。
	 * @param relaProcess
	 * @param relaProcessInstanceMap
	 * @return 未完成的依赖信息，全部完成时为空串
	 */
	private String oneToMutiCheck(AutoProcess relaProcess,Map<String, List<ProcessInstance>> relaProcessInstanceMap){
		// The ports come from the dimension service rather than a caller argument. Only the first
		// map entry's list is used, in the map's iteration order.
		IAutomaticProcessDimensionService dimensionService = YssServiceFactory.getInstance().createService(IAutomaticProcessDimensionService.class);
		HashMap<String, List<String>> configPortMap = dimensionService.queryProcessDimensionListByProcessCode(relaProcess.getProcessCode());
		List<String> ports = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();
		if(configPortMap!=null&&configPortMap.size()>0){
			ports = configPortMap.entrySet().iterator().next().getValue();
		}
		if(ports!=null&&!ports.isEmpty()){
			boolean isFound = false;
			
			// Index stepping is the same as in the other port loops: a match removes the port and
			// re-reads the same index.
			for(int i = 0; i < ports.size(); i++) {
				for(Map.Entry<String, List<ProcessInstance>> entry :relaProcessInstanceMap.entrySet()){
					if(relaProcess.getC_PROCESS_CODE_NOVERSION().equalsIgnoreCase(entry.getKey())) {
						for(ProcessInstance tempProcess : entry.getValue()){
							if(ports.get(i).equalsIgnoreCase(tempProcess.getC_BIND_DATA())){
								isFound = true;
								break;
							}
						}
					}
					if(isFound) break;
				}
				if(isFound) {
					ports.remove(i--);
					isFound = false;
				}else {
					sb.append("依赖的 [" + ports.get(i) + "]" + relaProcess.getProcessName() + "实例未完成<br>");
				}
			}
			if(ports.isEmpty()) //如果为空，已匹配到所有依赖的的流程实例
				return "";
			else {
				if(!StringUtil.IsNullOrEmpty(sb.toString()))
					sb.append("依赖检查继续...");
					return sb.toString();
			}
		}else{
			// With no configured ports, sb is still empty, so both returns yield an empty string.
			if(relaProcessInstanceMap.containsKey(relaProcess.getC_PROCESS_CODE_NOVERSION()))
				return "";
			return sb.toString();
		}
	}
	
	/***
	 * 本流程是区域补数流程，依赖的流程也是区域补数流程--多对多关系
	 * 先检查依赖的流程是否全已完成，这个关系是小于或等于。
	 * @param processInstance
	 * @param relaProcess
	 * @param relaProcessInstanceMap
	 * @return 未完成的依赖信息，已完成时为空串
	 */
	private String mutiToMutiCheck(ProcessInstance processInstance,AutoProcess relaProcess,Map<String, List<ProcessInstance>> relaProcessInstanceMap){
		/***
		 * 当前实例的c_bind_data与依赖流程实例的c_bind_data配对，能找到即认为依赖的同端口流程已完成
		 */
		if(StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA()))
			return "";
		// A single related instance with the same bind data (ignoring case) is enough, and the
		// first match returns at once.
		String bindData = processInstance.getC_BIND_DATA();
		for(Map.Entry<String, List<ProcessInstance>> entry :relaProcessInstanceMap.entrySet()){
			if(relaProcess.getC_PROCESS_CODE_NOVERSION().equalsIgnoreCase(entry.getKey())){
				for(ProcessInstance tempProcess : entry.getValue()){
					if(bindData.equalsIgnoreCase(tempProcess.getC_BIND_DATA())){
						return "";
					}
				}
			}
		}
		// Reached only when no related instance under the version-less code carries this bind
		// data.
		return "依赖的 [" + bindData + "]" + relaProcess.getProcessName() + "实例未完成，依赖检查继续...";
	}

	
	/***
	 * 1对1关系,先检查依赖的流程是否全已完成，这个关系是小于或等于。
	 * @param relaProcess
	 * @param relaProcessInstanceMap
	 * @return 未完成的依赖信息，已完成时为空串
	 */
	private String oneToOneCheck(AutoProcess relaProcess,Map<String, List<ProcessInstance>> relaProcessInstanceMap){
		 // Presence of any instance under the related process's version-less code is enough; the
		 // instances themselves are not inspected.
		 if(relaProcessInstanceMap.containsKey(relaProcess.getC_PROCESS_CODE_NOVERSION())){
			 return "";
		 }else{
			return "依赖的 " +  relaProcess.getProcessName() + "实例未完成，依赖检查继续...";
		 }
	}
}
