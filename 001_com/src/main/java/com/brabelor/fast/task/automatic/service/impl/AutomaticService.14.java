package com.brabelor.fast.task.automatic.service.impl;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.automatic.batchtask.thread.BatchHandleTaskThread;
import com.brabelor.fast.task.automatic.batchtask.thread.BatchHandleTaskThreadPool;
import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceDao;
import com.brabelor.fast.task.automatic.schedule.AutomaticSchedulerHolder;
import com.brabelor.fast.task.automatic.schedule.NormalTaskJob;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.util.YSSThreadFactory;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Service behind the automatic process screens: it stops and reruns process instances by hand,
 * works out what a task depends on for display, schedules the timed message-push jobs, and runs
 * batch actions on instance tasks.
 */
public class AutomaticService extends ServiceBus<AutomaticService> implements IAutomaticService, IWorkSpaceCustomParamDataService {

	IAutomaticProcessService processService = (IAutomaticProcessService) YssServiceFactory.getInstance()
			.createService(IAutomaticProcessService.class);
	IProcessInstanceService instanceService = (IProcessInstanceService) YssServiceFactory.getInstance()
			.createService(IProcessInstanceService.class);

	private ProcessInstanceDao processInstanceDao = null;

	/**
	 * Static, so every instance of this service shares it. It maps an executeId to the pool
	 * started for that batch. An entry is added only when executeId is non-empty, and a repeated
	 * executeId replaces the earlier pool.
	 */
	private static Map<String, BatchHandleTaskThreadPool> pools = new HashMap<String, BatchHandleTaskThreadPool>();

	@Override
	public String saveJumpFormOperLog(OperLogBean operLog) {
		if (operLog == null) {
			return "入参错误";
		}
		IAutomaticOperLogService service = (IAutomaticOperLogService) YssServiceFactory.getInstance()
				.createService(IAutomaticOperLogService.class);
		operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		service.insertOperLog(operLog);
		return "success";
	}

	@Override
	public String stopProcessInstanceManual(AutoProcess autoProcess, String bizBeginDate) {
		List<ProcessInstance> instances = processInstanceDao.queryInnstnceByPCodeAndDate(autoProcess, bizBeginDate);
		// No matching instance returns "", while any match returns "success". Callers can use this
		// to tell "nothing to do" apart from "done".
		if (instances != null && !instances.isEmpty()) {
			ExecutorService stopProcessManualExecutor = null;
			try {
				List<InstanceManager> dataList = new ArrayList<InstanceManager>();
				for (ProcessInstance processInstance : instances) {
					InstanceManager ojbInstanceManager = new InstanceManager();
					ojbInstanceManager.setC_INSTANCE_ID(processInstance.getC_INSTANCE_ID());
					ojbInstanceManager.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
					dataList.add(ojbInstanceManager);
				}
				// All matched instances are marked stopped in one batch before any per-instance
				// stop is queued.
				processInstanceDao.stopProcessInstance(dataList);
				// Eight worker threads, one task per instance. A failure inside a task does not
				// reach the catch below.
				stopProcessManualExecutor = Executors.newFixedThreadPool(8, new YSSThreadFactory("Automatic_stopProcessInstanceManual"));
				for (final InstanceManager instanceManager : dataList) {
					stopProcessManualExecutor.execute(new Runnable(){
						@Override
						public void run(){
							stopProcessManual(instanceManager.getC_PROCESS_CODE(), instanceManager.getC_INSTANCE_ID());
						}
					});
				}
			} catch (Exception e) {
				logger.log("停用实例失败。", e);
				return "success";
			} finally {
				try {
					if (stopProcessManualExecutor != null) {
						// shutdown() lets the queued stops finish but does not wait for them, so
						// the method can return before the instances are fully stopped.
						stopProcessManualExecutor.shutdown();
					}
				} catch (Exception e) {
					logger.log("线程池关闭失败。", e);
				}
			}
			return "success";
		} else {
			return "";
		}
	}

	@Override
	public String redoProcessInstanceManual(AutoProcess autoProcess, String bizBeginDate) {
		try {
			List<ProcessInstance> instances = processInstanceDao.queryInnstnceByPCodeAndDate(autoProcess, bizBeginDate);
			if (instances != null && !instances.isEmpty()) {
				List<InstanceManager> dataList = new ArrayList<InstanceManager>();
				for (ProcessInstance processInstance : instances) {
					InstanceManager ojbInstanceManager = new InstanceManager();
					ojbInstanceManager.setC_INSTANCE_ID(processInstance.getC_INSTANCE_ID());
					ojbInstanceManager.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
					// Bind data and execution type are copied as well, because the rerun needs
					// them. The stop path copies only id and code.
					ojbInstanceManager.setC_BIND_DATA(processInstance.getC_BIND_DATA());
					ojbInstanceManager.setC_EXEC_TYPE(processInstance.getC_EXEC_TYPE());
					dataList.add(ojbInstanceManager);
				}
				redoProcessIns(dataList, bizBeginDate);
			} else {
				return "";
			}
		} catch (Exception e) {
			logger.log("重新执行实例失败。", e);
			return "success";
		}
		return "success";
	}

	@Override
	public String redoOneProcessExceptionTaskManual(AutoProcess autoProcess, String bizBeginDate) {
		try {
			List<ProcessInstance> instances = processInstanceDao.queryInnstnceByPCodeAndDate(autoProcess, bizBeginDate);
			if (instances != null && !instances.isEmpty()) {
				List<String> processInsIds = new ArrayList<String>();
				for (ProcessInstance processInstance : instances) {
					processInsIds.add(processInstance.getC_INSTANCE_ID());
				}
				AppContext context = (AppContext)ContextFactory.getContext();
				LoggingInfo info = context.getLogInfo();
				// A rerun is attempted only when the context has a logged-in user code. That code
				// is passed along with the instance ids.
				if(info != null && !StringUtil.IsNullOrEmpty(info.getLoggingUserCode())){
					redoExceptionalTask(processInsIds, info.getLoggingUserCode());
				}
			} else {
				return "";
			}
		} catch (Exception e) {
			logger.log("重新执行实例失败。", e);
			return "success";
		}
		return "success";
	}

	/**
	 * 自动流程获取关联字段
	 * @param processCode
	 * @param processInstid
	 * @param taskId
	 * @return
	 */
	@Override
	public List<String> getParamsForDependPorcDisplay(String processCode,String processInstid,String taskId) {
		List<String> resParams = new ArrayList<String>();
		// 获取流程实例
		ProcessInstance processInstance = instanceService.queryDataByProcInstId(processInstid);
		if(null == processInstance){
			return resParams;//如果流程实例为空
		}
		// 获取流程配置
		AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		// 获取当前选择的任务
		AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProcess, taskId, processCode);
		List<AutoTaskConfigParam> paramList = objAutoProcessTask.getParamList();
		String dayType = "0";
		String dependType = "";
		String dateCaluType = "0";
		String relaTypeInfo = "0";
		for(AutoTaskConfigParam autoTaskConfigParam:paramList){
			if(autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaExeDate")){
				dayType = autoTaskConfigParam.getParamValue();
			}
			if(autoTaskConfigParam.getParamCode().equalsIgnoreCase("dependType")){
				dependType = autoTaskConfigParam.getParamValue();
			}
			// relaExeDateType is taken only from a parameter whose taskId matches this task. The
			// other three keys are taken from any parameter. If a key appears more than once, the
			// last match wins.
			if(objAutoProcessTask.getTaskId().equalsIgnoreCase(autoTaskConfigParam.getTaskId()) && autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaExeDateType")){
				dateCaluType = autoTaskConfigParam.getParamValue();
			}
			if(autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaTypeInfo")){
				relaTypeInfo = autoTaskConfigParam.getParamValue();
			}
		}
		
		String relaExeDate = "";
		String basicDate = "";
		// "1" bases the date on the instance's execution date. Any other value, including the
		// default "0", uses the business start date.
		if("1".equalsIgnoreCase(dateCaluType)){//1，执行日期
			basicDate = processInstance.getC_EXEC_DATE();
		}else{//0,业务日期
			basicDate = processInstance.getC_BIZ_START_TIME();
		}
		//计算关联执行日期
		relaExeDate = AutomaticHepler.relaExeDateCalculate(dayType,basicDate,autoProcess.getHdaycode());
		// Index 0 of the result is always the related execution date. Index 1 is either the marker
		// "sourceKey" or the comma-joined related process codes.
		resParams.add(relaExeDate);
		// When relaTypeInfo is "1", the process codes are never looked up.
		if("1".equalsIgnoreCase(relaTypeInfo)){
			resParams.add("sourceKey");
			return resParams;
		}
		// An empty dependType or "Process" reads relaProcess and uses its whole value as a process
		// code. "MutiTask" reads relaMutiTask, and any other type reads relaTask. Both of those
		// keep only the part before the first comma, e.g. "P01,T05" gives "P01".
		if(!StringUtil.IsNullOrEmpty(dependType) && !"Process".equalsIgnoreCase(dependType)){
			if("MutiTask".equalsIgnoreCase(dependType)){
				String procCodes = "";
				for(AutoTaskConfigParam autoTaskConfigParam:paramList){
					if(autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaMutiTask")){
						IAutomaticProcessService automaticProcessService = (IAutomaticProcessService) YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
						AutoProcess autoProcessRela = automaticProcessService.queryProcessByProcessCodeNoverson(autoTaskConfigParam.getParamValue().split(",")[0]);
						// Codes that resolve to no process are skipped, so index 1 can be an empty
						// string.
						if(null != autoProcessRela){
							procCodes = procCodes + autoProcessRela.getProcessCode() + ",";
						}
					}
				}
				procCodes = StringUtil.delLastSplitMark(procCodes, ",");
				resParams.add(procCodes);
			}else{
				String procCodes = "";
				for(AutoTaskConfigParam autoTaskConfigParam:paramList){
					if(autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaTask")){
						IAutomaticProcessService automaticProcessService = (IAutomaticProcessService) YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
						AutoProcess autoProcessRela = automaticProcessService.queryProcessByProcessCodeNoverson(autoTaskConfigParam.getParamValue().split(",")[0]);
						if(null != autoProcessRela){
							procCodes = procCodes + autoProcessRela.getProcessCode() + ",";
						}
					}
				}
				procCodes = StringUtil.delLastSplitMark(procCodes, ",");
				resParams.add(procCodes);
			}
		}else{
			String procCodes = "";
			for(AutoTaskConfigParam autoTaskConfigParam:paramList){
				if(autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaProcess")){
					IAutomaticProcessService automaticProcessService = (IAutomaticProcessService) YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
					AutoProcess autoProcessRela = automaticProcessService.queryProcessByProcessCodeNoverson(autoTaskConfigParam.getParamValue());
					if(null != autoProcessRela){
						procCodes = procCodes + autoProcessRela.getProcessCode() + ",";
					}
				}
			}
			procCodes = StringUtil.delLastSplitMark(procCodes, ",");
			resParams.add(procCodes);
		}
		return resParams;
	}

	/**
	 * <p>Description: 根据流程实例管理器列表中的流程代码和业务日期停用批流程实例</p>
	 * @param instList 流程实例管理器列表
	 * @param bizBeginDate 业务开始日期
	 * @param bizEndDate 业务结束日期
	 */
	@Override
	public List<InstanceManager> stopProcessInstanceManual(List<InstanceManager> instList, String bizBeginDate, String bizEndDate) {
		List<InstanceManager> tempList = new ArrayList<InstanceManager>();
		List<ProcessInstance> instances = new ArrayList<ProcessInstance>();	
		
		// Instances are gathered across all managers without removing duplicates. Overlapping
		// managers can therefore list one instance twice.
		for (InstanceManager instMgr : instList) {
			List<ProcessInstance> resList = processInstanceDao.queryInnstnceByInstMgrListAndDateNew(instMgr, bizBeginDate, bizEndDate);
			if (null != resList && resList.size() > 0) {
				instances.addAll(resList);
			}
		}

		for (ProcessInstance processInstance : instances) {
			InstanceManager tempInst = new InstanceManager();
			tempInst.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
			tempInst.setC_INSTANCE_ID(processInstance.getC_INSTANCE_ID());
			// The business start time is kept so each stopped instance can be matched to its date
			// in the returned list.
			tempInst.setC_BIZ_START_TIME(processInstance.getC_BIZ_START_TIME());
			tempList.add(tempInst);
		}
		
		List<InstanceManager> resList = stopProcessManual(tempList);
		return resList;
	}
	
	@Override
	public String queryInstCountByInstMgrListAndDate(List<InstanceManager> dataList, String bizBeginDate, String bizEndDate) {
		List<ProcessInstance> instances = new ArrayList<ProcessInstance>();	
		for (InstanceManager instMgr : dataList) {
			List<ProcessInstance> resList = processInstanceDao.queryInnstnceByInstMgrListAndDateNew(instMgr, bizBeginDate, bizEndDate);
			if (null != resList && resList.size() > 0) {
				instances.addAll(resList);
			}
		}
		// Uses the same query as the batch stop above, so the count matches the number of
		// instances that stop would collect.
		return instances.size() + "";
	}

	/**
	 * <p>Description: 创建消息推送—定时推送任务调度job</p>
	 * @param processCode 流程代码
	 * @param triggerRule 定时规则
	 */
	@Override
	public String createMsgTimerSendTaskJob(String processCode, String triggerRule) {
		//触发表达式非空时，设定调度job
		if (!StringUtil.IsNullOrEmpty(triggerRule)) {
			TaskObject taskObject = new TaskObject();
			taskObject.setTaskCode("AutoMsgTimerSendTask");
			taskObject.setScheduleTrigerStr(triggerRule);
			//传入了流程代码就拼进去，否则设定为公共
			String uniqueCodeSuffix = StringUtil.IsNullOrEmpty(processCode) ? "global" : processCode;
			taskObject.setUniqueCode("AutoMsgTimerSendTask_" + uniqueCodeSuffix);
			AutomaticSchedulerHolder.getInstance().createJob(taskObject, new NormalTaskJob(taskObject));
		}
		// With an empty trigger rule no job is created, and "" is still returned.
		return "";
	}

	/**
	 * <p>Description: 停止消息推送—定时推送任务调度job</p>
	 * @param processCode 流程代码
	 */
	@Override
	public String stopMsgTimerSendTaskJob(String processCode) {
		List<String> uniqueCodeList = new ArrayList<String>();
		if (StringUtil.IsNullOrEmpty(processCode)) {
			uniqueCodeList.add("AutoMsgTimerSendTask_global");
		} else {
			// Every process returned for the code gets its own job id, built the same way as in
			// createMsgTimerSendTaskJob.
			List<AutoProcess> tempList = processService.queryProcessesByProcessCodeNoverson(processCode);
			if (tempList != null && tempList.size() > 0) {
				for (AutoProcess autoProcess : tempList) {
					uniqueCodeList.add("AutoMsgTimerSendTask_" + autoProcess.getProcessCode());
				}
			}
		}
		AutomaticSchedulerHolder.getInstance().stopScheduler(uniqueCodeList);
		return "";
	}

	@Override
	public String suspendBatchInstanceTask(List<OperLogBean> operLogList, String executeId) {
		// The batch methods below differ only in this name, which is handed to every
		// BatchHandleTaskThread together with its log entry.
		String methodName = "suspendInstanceTask";
		if(operLogList != null && !operLogList.isEmpty()){
			BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
			if(!StringUtil.IsNullOrEmpty(executeId)){
				// The pool is registered before start() so it can be found by executeId while the
				// batch runs. Without an executeId the batch runs unregistered.
				pools.put(executeId, pool);
			}
			List<BatchHandleTaskThread> threads = new ArrayList<BatchHandleTaskThread>();
			for(OperLogBean operLog : operLogList){
				BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName,operLog);
				threads.add(thread);
			}
			// All threads are handed to the pool before start(), so the pool begins with the full
			// batch. The method returns "" without waiting for the batch to finish.
			pool.join(threads);
			pool.start();
		}
		return "";
	}

	@Override
	public String invalidBatchInstanceTask(List<OperLogBean> operLogList, String executeId) {
		String methodName = "invalidInstanceTask";
		if(operLogList != null && !operLogList.isEmpty()){
			BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
			if(!StringUtil.IsNullOrEmpty(executeId)){
				pools.put(executeId, pool);
			}
			List<BatchHandleTaskThread> threads = new ArrayList<BatchHandleTaskThread>();
			for(OperLogBean operLog : operLogList){
				BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName,operLog);
				threads.add(thread);
			}
			pool.join(threads);
			pool.start();
		}
		return "";
	}

	@Override
	public String validBatchInstanceTask(List<OperLogBean> operLogList, String executeId) {
		String methodName = "validInstanceTask";
		if(operLogList != null && !operLogList.isEmpty()){
			BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
			if(!StringUtil.IsNullOrEmpty(executeId)){
				pools.put(executeId, pool);
			}
			List<BatchHandleTaskThread> threads = new ArrayList<BatchHandleTaskThread>();
			for(OperLogBean operLog : operLogList){
				BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName,operLog);
				threads.add(thread);
			}
			pool.join(threads);
			pool.start();
		}
		return "";
	}

	@Override
	public String continueBatchInstanceTask(List<OperLogBean> operLogList, String executeId) {
		String methodName = "continueInstanceTask";
		if(operLogList != null && !operLogList.isEmpty()){
			BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
			if(!StringUtil.IsNullOrEmpty(executeId)){
				pools.put(executeId, pool);
			}
			List<BatchHandleTaskThread> threads = new ArrayList<BatchHandleTaskThread>();
			for(OperLogBean operLog : operLogList){
				BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName,operLog);
				threads.add(thread);
			}
			pool.join(threads);
			pool.start();
		}
		return "";
	}

	@Override
	public String forceCompleteBatchInstanceTask(List<OperLogBean> operLogList, String executeId) {
		String methodName = "forceCompleteInstanceTask";
		if(operLogList != null && !operLogList.isEmpty()){
			BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
			if(!StringUtil.IsNullOrEmpty(executeId)){
				pools.put(executeId, pool);
			}
			List<BatchHandleTaskThread> threads = new ArrayList<BatchHandleTaskThread>();
			for(OperLogBean operLog : operLogList){
				BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName,operLog);
				threads.add(thread);
			}
			pool.join(threads);
			pool.start();
		}
		return "";
	}

	@Override
	public String completeBatchTodoTask(List<String> todoIds, String executeId) {
		String methodName = "completeTodoTask";
		if(todoIds != null && !todoIds.isEmpty()){
			BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
			if(!StringUtil.IsNullOrEmpty(executeId)){
				pools.put(executeId, pool);
			}
			List<BatchHandleTaskThread> threads = new ArrayList<BatchHandleTaskThread>();
			for(String todoId : todoIds){
				BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName,todoId);
				threads.add(thread);
			}
			pool.join(threads);
			pool.start();
		}
		return "";
	}
}
