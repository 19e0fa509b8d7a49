/*
 * Starts other automatic workflow processes from within a running process task, for each process
 * code listed under the relaProcess parameter. execute reads the task parameters, resolves run
 * dates and an optional running-time window, then calls handleStartProcess, which validates each
 * target process and calls handleRelaStart once per business day, or once in source-key mode.
 * handleRelaStart either hands the launch to TaskStartUpCenter or, in source-key mode, picks the
 * ports whose data-source keys finished importing and redoes their instances. Inside the window a
 * shared wheel timer re-runs the launch every few minutes until the window ends, then completeTask
 * closes the task. The timer callbacks read fields that execute sets, so execute must run first on
 * the same object.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brabelor.busoper.service.impl.BizControlFactor;
import com.brabelor.busoper.status.IBizRunLogService;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.schedule.TaskStartUpCenter;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.PortParam;
import com.brabelor.fast.task.support.automatic.pojo.PortQueryParam;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKey;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyInst;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticPortMapService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticPortParamService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyInstService;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyService;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyStatusService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BEN_RECORD.DoingType;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.YSSThreadFactory;
import com.brabelor.platform.support.dblink.service.IDbLinkService;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import io.netty.util.HashedWheelTimer;
import io.netty.util.Timeout;
import io.netty.util.TimerTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * A task object keeps per-run state in public fields, so one object serves one task execution; the
 * timer callbacks it schedules keep using that same object.
 */
public class StartUpOtherProcessTask extends AutomaticBaseTask implements I_Auto_Task {
    private static Logger logger = LogManager.getLogger(StartUpOtherProcessTask.class);
    private static final long serialVersionUID = 1L;
    
    /**
     * Parameter key whose value "1" is passed on to each started process; when absent execute
     * treats it as "0".
     */
    public static final String IS_STOP_RUNNING_INSTANCE="isStopRunningInstance";
    IAutomaticPortParamService automaticPortParamService = null;
    /**
     * One static timer, shared by every instance of this task, with a single worker thread from
     * YSSThreadFactory; with a 3-second tick each timeout can fire up to about one tick later than
     * requested.
     */
    public static 	HashedWheelTimer   hashedWheelTimer = new HashedWheelTimer(new YSSThreadFactory("StartUpOtherProcessTask"),3, TimeUnit.SECONDS);
    
    /**
     * Window bounds as "HH:mm:ss" text, set by execute and read again by every timer pass; they
     * are compared as strings, which orders correctly only because both sides are zero-padded to
     * the same width.
     */
    public String endTime_DuringTime = "";
    public String beginTime_DuringTime = "";
    /**
     * Set in execute and used later by completeTask and by the timer-triggered logging in
     * handleRelaStart.
     */
    public AutoProcess currentAutoProcess = null;
    public ProcessInstance currentProcInst = null;
    public String currentTaskId = "";
    
    /**
     * Selects the data-source-key path in handleStartProcess and handleRelaStart; it is reset by
     * getIsSourceKeyPortFilterType before any use.
     */
    public boolean isSourceKeyFilterType = false;
    /**
     * Business date as "yyyy-MM-dd", computed only in source-key mode; it is the date used for
     * instance lookups, redoProcessIns and the stored key-instance rows.
     */
    public String startDate = null;
    

	
    /**
     * Parameter key choosing how the started process gets its port list in setDatas: "ALL_PORT"
     * (the default), "RELA_PORT", or any other value for the ETF_LINK port parameter lookup.
     */
    public static final String PORT_FILTER_TYPE = "portFilterType";
    /**
     * Created along with the object and used only by the RELA_PORT branch of setDatas.
     */
    IAutomaticPortMapService portMapService = YssServiceFactory.getInstance().createService(IAutomaticPortMapService.class);
    /**
     * Creates the port parameter service on first call and reuses it afterwards; only the ETF_LINK
     * branch of setDatas calls this.
     */
    public IAutomaticPortParamService getAutomaticPortParamService() {
    	if(automaticPortParamService== null) {
    		automaticPortParamService = YssServiceFactory.getInstance().createService(IAutomaticPortParamService.class);
    	}
        return automaticPortParamService;
    }
	@Override
	public void execute(HashMap<String, Object> params) throws Exception {
		IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		Object processInstanceIds = params.get(ParamConstants.ProcessInstanceId.toString());
		String processInstanceId = ((List<String>) processInstanceIds).get(0);
		String taskInstId = ((List<String>) params.get(ParamConstants.TaskInstanceId.toString())).get(0);
		String autoProcessCode = ((List<String>) params.get(ParamConstants.ProcessCode.toString())).get(0);
		currentAutoProcess = AutomaticDimensionCacheHelper.getProcessFromCacheByProcCode(autoProcessCode);
        // currentProcInst and currentTaskId are stored on the object because completeTask and the
        // timer read them after execute has returned.
        currentProcInst = processInstanceService.queryDataByProcInstId(processInstanceId);
        currentTaskId = ((List<String>) params.get(ParamConstants.C_TASK_ID.toString())).get(0);
		
		IProcDefService procDefService = YssServiceFactory.getInstance().createService(IProcDefService.class);
		Object objectRelaProcess = params.get(ParamConstants.relaProcess.toString());
		
		// Defaults to "0", so running instances are only flagged for stopping when the parameter
		// is given as "1".
		String handleRunningInstance = "0";
		if(params.containsKey(IS_STOP_RUNNING_INSTANCE)){
			handleRunningInstance = ((List<String>) params.get(IS_STOP_RUNNING_INSTANCE)).get(0);
		}
		
		String portFilterType = "ALL_PORT";
		if(params.containsKey(PORT_FILTER_TYPE)){
			portFilterType = ((List<String>) params.get(PORT_FILTER_TYPE)).get(0);
		}
		
		
		// Both range ends are parsed as "yyyy-MM-dd"; handleStartProcess walks from beginDate to
		// endDate day by day outside source-key mode.
		Date beginDate = DateUtil.stringtoDate(((List<String>) params.get(ParamConstants.Date.name())).get(0),"yyyy-MM-dd");
		Date endDate = DateUtil.stringtoDate(((List<String>) params.get(ParamConstants.EndDate.name())).get(0),"yyyy-MM-dd");
		// Without a relaProcess list nothing is started and no business result is set.
		if (objectRelaProcess != null) {
			List<String> depandProcesses = (List<String>) objectRelaProcess;
			IAutomaticProcessService processService = YssServiceFactory.getInstance()
					.createService(IAutomaticProcessService.class);
			
			// A one-element list used as a mutable holder: every step merges its outcome into slot
			// 0 through setResult, and the timer passes keep writing to the same list.
			List<DoingType> doingTypeWapper = new ArrayList<DoingType>();
			DoingType resultTemp = DoingType.Success;
			doingTypeWapper.add(resultTemp);
			String runDuringTimeCheckParam = null;
			
			// Sets isSourceKeyFilterType; as written it always clears the flag, so the source-key
			// branches only run if a subclass overrides it.
			getIsSourceKeyPortFilterType(portFilterType);
			
			if(isSourceKeyFilterType) {
				// In source-key mode the runDuringTime, startUpDateType and startUpDateOffset
				// parameters become required, as does a main process instance.
				runDuringTimeCheckParam = ((List<String>) params.get(ParamConstants.runDuringTime.toString())).get(0);
				
				
				String startDateType = ((List<String>) params.get(ParamConstants.startUpDateType.toString())).get(0);
				String startDateOffset = ((List<String>) params.get(ParamConstants.startUpDateOffset.toString())).get(0);
				
				ProcessInstance mainProcessInstance = processInstanceService.queryDataByProcInstId(currentProcInst.getC_MAIN_PROC_INST_ID());
				AutoProcess mainAutoProcess = (AutoProcess) CacheManager.getInstance().getCache( CacheGroup.AUTOPRPCESS).getCacheByKey(mainProcessInstance.getC_PROCESS_CODE());
		
				
				// Type "0" counts the offset from the scheduler date; any other type counts it
				// from the Date parameter. The holiday calendar is the main process's own code, or
				// "CN" when it has none, and a null offset counts as 0.
				if("0".equalsIgnoreCase(startDateType)) {
					Date taskExeDate = DateUtil.stringtoDate(((List<String>) params.get(ParamConstants.TaskSchedulerDate.name())).get(0),"yyyy-MM-dd");
					startDate = AutomaticHepler.getDateStr(taskExeDate,  StringUtil.IsNullOrEmpty(mainAutoProcess.getHdaycode()) ?"CN":mainAutoProcess.getHdaycode(),
							Integer.parseInt(null == startDateOffset ? "0":startDateOffset),"yyyy-MM-dd" );
				}else {
					
					
					
					startDate = AutomaticHepler.getDateStr(beginDate,  StringUtil.IsNullOrEmpty(mainAutoProcess.getHdaycode()) ?"CN":mainAutoProcess.getHdaycode(),
							Integer.parseInt(null == startDateOffset ? "0":startDateOffset),"yyyy-MM-dd" );
				}
			}
			
			// The time window only applies when both source-key mode is on and runDuringTime is
			// "1"; otherwise the processes are started once with no timer.
			boolean isRunDuringTimeStartOtherProcess = isSourceKeyFilterType && "1".equalsIgnoreCase(runDuringTimeCheckParam); 
			
			boolean isOverRunDuringTime = false;
			if(isRunDuringTimeStartOtherProcess) {
					beginTime_DuringTime = ((List<String>) params.get(ParamConstants.beginTime_DuringTime.toString())).get(0);
					endTime_DuringTime = ((List<String>) params.get(ParamConstants.endTime_DuringTime.toString())).get(0);
					String checkFrequence_DuringTime = ((List<String>) params.get(ParamConstants.checkFrequence_DuringTime.toString())).get(0);
					int checkIntervalMin = Integer.parseInt(checkFrequence_DuringTime);
					
					String currenttime = DateUtil.dateToString(   new Date(),"HH:mm:ss");
					
					// The window counts as passed when now is before its start or after its end.
					// Example: begin "09:00:00", end "15:00:00", now "16:10:00" compares greater
					// than the end, so the processes are started once and the task finishes.
					if((!StringUtil.IsNullOrEmpty(beginTime_DuringTime) && currenttime.compareTo(beginTime_DuringTime) <0) || 
						(!StringUtil.IsNullOrEmpty(endTime_DuringTime) && currenttime.compareTo(endTime_DuringTime) >0)) {
						isOverRunDuringTime = true;
						
					}else if(StringUtil.IsNullOrEmpty(beginTime_DuringTime) || StringUtil.IsNullOrEmpty(endTime_DuringTime)) {
						isOverRunDuringTime = true;
					}
					if(isOverRunDuringTime) {
						handleStartProcess(depandProcesses, processService, beginDate, processInstanceId,
								handleRunningInstance, taskInstId, doingTypeWapper, procDefService, params, endDate,portFilterType,isRunDuringTimeStartOtherProcess,false);
					}else {
						// Inside the window the processes are started right away, and a timer pass
						// is then scheduled checkIntervalMin minutes later; both branches start
						// them the same way and differ only by this scheduling.
						handleStartProcess(depandProcesses, processService, beginDate, processInstanceId,
								handleRunningInstance, taskInstId, doingTypeWapper, procDefService, params, endDate,portFilterType,isRunDuringTimeStartOtherProcess,false);
						
						
						createTimeTask(params, processInstanceId, taskInstId, procDefService, handleRunningInstance,portFilterType,
								beginDate, endDate, depandProcesses, processService, doingTypeWapper,isRunDuringTimeStartOtherProcess,checkIntervalMin);
						
						
					}
			}else {
				handleStartProcess(depandProcesses, processService, beginDate, processInstanceId,
						handleRunningInstance, taskInstId, doingTypeWapper, procDefService, params, endDate,portFilterType,isRunDuringTimeStartOtherProcess,false);
			}
			
			// Inside the window the task is left waiting rather than finished; a later timer pass
			// calls completeTask once the window has ended.
			if(isRunDuringTimeStartOtherProcess && !isOverRunDuringTime) {
				taskExecuteResult.setWait(true);
				
			}else {
				
				// The merged outcome maps to the business code: Success gives "000000", Fail gives
				// "100000", Warn gives "200000". Because this runs after handleStartProcess, it
				// replaces any "100000" that method set along the way.
				if(doingTypeWapper.get(0) == DoingType.Success) {
					taskExecuteResult.setBusiExeResult("000000");
					
				}else if(doingTypeWapper.get(0) == DoingType.Fail) {
					taskExecuteResult.setBusiExeResult("100000");
					
				}else { 
					taskExecuteResult.setBusiExeResult("200000");
				}
				
			}
		}

	}
	
	/**
	 * Ignores its argument and resets the source-key flag, so the data-source-key path stays off
	 * unless this method is overridden.
	 */
	public void getIsSourceKeyPortFilterType(String portFilterType) {
		isSourceKeyFilterType =false;
	}
	
	
	/**
	 * Schedules one delayed pass that starts the processes again and then schedules the next pass,
	 * forming a chain that runs until the window ends or the owning task stops running.
	 */
	public void createTimeTask(HashMap<String, Object> params, String processInstanceId, 
			String taskInstId, IProcDefService procDefService, String handleRunningInstance,
			String portFilterType, Date beginDate, Date endDate, List<String> depandProcesses,
			IAutomaticProcessService processService, List<DoingType> doingTypeWapper,boolean isRunDuringTimeStartOtherProcess,int checkIntervalMin) {

			
		
		
		hashedWheelTimer.newTimeout( new TimerTask() {
		
					
					@Override
					public void run(Timeout arg0) throws Exception {
						// Before doing any work, each pass reloads the owning instance and checks
						// that the task instance still runs; if the instance is gone, no longer
						// "EXECUTEING", or the task reports nothing, the chain stops without
						// completing the task.
						IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
						ProcessInstance ownerInst = processInstanceService.queryDataByProcInstId(processInstanceId);
						String taskInstanceIsRunning = processInstanceService.taskInstanceIsRunning(taskInstId);
						if(null != ownerInst && ownerInst.getC_STATUS().equalsIgnoreCase("EXECUTEING")
								&&! StringUtil.IsNullOrEmpty(taskInstanceIsRunning)) {
							boolean isOverTime = false;
							String currenttime = DateUtil.dateToString(   new Date(),"HH:mm:ss");
							
							// Unlike execute, this check does not test the bounds for emptiness;
							// it relies on execute having scheduled the timer only when both were
							// set.
							if(currenttime.compareTo(beginTime_DuringTime) <0 || 
								currenttime.compareTo(endTime_DuringTime) >0) {
								isOverTime = true;
							}
							if(isOverTime) {
								// The window has passed, so the waiting task is completed here and
								// the chain ends because no new timeout is scheduled.
								completeTask(currentAutoProcess,  taskInstId, currentProcInst);
							}else {
								// Runs with isTimeTrigger true so that handleRelaStart also writes
								// its record through BizControlFactor on these passes.
								handleStartProcess(depandProcesses, processService, beginDate, processInstanceId, handleRunningInstance, taskInstId, doingTypeWapper, procDefService, params, endDate, portFilterType, isRunDuringTimeStartOtherProcess, true);
								createTimeTask(params, processInstanceId, taskInstId, procDefService, handleRunningInstance,
										portFilterType, beginDate, endDate, depandProcesses, processService, doingTypeWapper,isRunDuringTimeStartOtherProcess,checkIntervalMin);
							}
							
						}
					
						
						
					}
				
			},60*checkIntervalMin, TimeUnit.SECONDS);
	}
	
	/**
	 * Closes a task left waiting after its running window ends: it stores a success execution
	 * result, completes the workflow user task, then writes a business log record. Any exception
	 * is logged and not rethrown, so a failure here leaves the task uncompleted with no error
	 * passed to the timer.
	 */
	public void completeTask(AutoProcess autoProcess, String taskInstId, ProcessInstance processInstance) {

		IProcMonitorService monitorService = YssServiceFactory.getInstance()
				.getSingletonService(IProcMonitorService.class);
		monitorService.listRunningTaskNodeOfSpecProcInst(processInstance.getC_INSTANCE_ID());
		try {
			IBPMService bpmService = null;
			// When the workflow module runs as a cluster, a remote BPM service with polling
			// balance is used; otherwise the local singleton service is used.
			if (YssContextFactory.getInstance().isCluster("YSSWORKFLOW")) {
				bpmService = HttpServiceFactory.getInstance().createRemoteService(IBPMService.class,
						BalanceProtocol.POLLING);
			} else {
				bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
			}
			
			
			
			AutoTaskExeResult info = new AutoTaskExeResult();
			info.setProcInstId(processInstance.getC_INSTANCE_ID());
			info.setProcessCode(autoProcess.getProcessCode());
			info.setTaskInstId(taskInstId);
			info.setTaskId(currentTaskId);
			info.setResultCode("000000");
			info.setResultMsg("超出运行时间区间");
			info.setUpdateDate( DateUtil.getCurrDate("yyyy-MM-dd"));
			info.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
			
			// The result is saved before the user task is completed, under currentTaskId, which
			// execute stored.
			AutoTaskExeResultFactory.getInstance().saveTaskExeResult(info);
			
			bpmService.completeSpecUserTask(processInstance.getC_INSTANCE_ID(), taskInstId);
			
			
			
			// The log record's business date is the instance's execution date parsed as
			// "yyyy-MM-dd".
			Date beginDate = DateUtil.stringtoDate(processInstance.getC_EXEC_DATE(), "yyyy-MM-dd");

			List<BEN_RECORD> recordList = new ArrayList<BEN_RECORD>();
			BizControlFactor factor = new BizControlFactor();
			factor.init(" ", processInstance.getC_USER_CODE(), "启动其他流程任务", autoProcess.getProcessCode(), "", " ");

			BEN_RECORD logPojo = new BEN_RECORD();
			logPojo.init("", "启动其他流程任务", beginDate);
			logPojo.setC_Fun_Code("启动其他流程任务");
			logPojo.setC_Report_Code(autoProcess.getProcessCode());
			logPojo.setProcessInstanceId(processInstance.getC_INSTANCE_ID());
			logPojo.setTaskInstanceId(taskInstId);
			logPojo.BeginLog();
			logPojo.setC_Doing_Type(DoingType.Success);
			logPojo.setC_Result("成功");
			logPojo.setC_Mes_Detail("已经超出任务设置的运行时间段，执行完成!");
			logPojo.EndLog_Success("已经超出任务设置的运行时间段，执行完成!");

			// The start-time lookup has its own try so that a bad value only loses the start time
			// and the log record is still written.
			try {
				IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
				String taskStartTime = instanceService.queryTaskStartTimeByTaskInstId(taskInstId);
				if (!StringUtil.IsNullOrEmpty(taskStartTime)) {
					// The stored value is "date time" text, and the second token separated by a
					// space becomes the record's start time.
					List<String> split = StringUtil.split(taskStartTime, " ");
					logPojo.setC_Start_Time(split.get(1));
				}
			} catch (Exception e) {
				logger.error("日期转换出错！", e);
			}

			recordList.add(logPojo);
			factor.afterAutomatic(recordList);
			
			

		} catch (Exception e) {
			logger.log("完成流程任务出错。参数：autoProcess = {},lstTaskIds= {},processInstance={}",
					new Object[] { autoProcess, taskInstId, processInstance });
			logger.log("完成流程任务出错。", e);
		}
	}

	

	/**
	 * Tries each listed process code in order and starts it, or records why it was skipped. A
	 * missing process gives Warn, an undeployed one gives Fail and a process marked as a
	 * sub-process gives Warn; each of these adds a record, sets busiExeResult to "100000", merges
	 * the outcome and moves on to the next code.
	 */
	public void handleStartProcess(List<String> depandProcesses, IAutomaticProcessService processService, Date beginDate,
			String processInstanceId, String handleRunningInstance, String taskInstId, List<DoingType> doingTypeWapper,
			IProcDefService procDefService, HashMap<String, Object> params, Date endDate, String portFilterType,boolean isRunDuringTimeStartOtherProcess,boolean isTimeTrigger) {
		
		IPortSourceKeyInstService  portSourceKeyInstService = YssServiceFactory.getInstance().createService(IPortSourceKeyInstService.class);
		
		
		for (String depandProcess : depandProcesses) {
			AutoProcess ojbAutoProcess = processService.queryProcessByProcessCodeNoverson(depandProcess);
			if(ojbAutoProcess == null) {
				BEN_RECORD record = new BEN_RECORD();
				record.init("", depandProcess, beginDate);
				record.setC_Fun_Code("启动其他流程任务");
				record.setC_Report_Code(depandProcess);
				record.setProcessInstanceId(processInstanceId);
				record.setTaskInstanceId(taskInstId);
				record.BeginLog();
				record.setC_Doing_Type(DoingType.Warn);
				record.setC_Result("异常");
				record.setC_Mes_Detail("要启动的流程不存在。流程代码为：" + depandProcess);
				record.EndLog_Fail("要启动的流程不存在。流程代码为：" + depandProcess);
				taskExecuteResult.getListRecord().add(record);
				
				taskExecuteResult.setBusiExeResult("100000");
				doingTypeWapper.set(0, setResult(doingTypeWapper, record.getC_Doing_Type()));
				continue;
			}
			
			ProcessInfo processInfo = procDefService.getProcessInfo(ojbAutoProcess.getProcessCode());
			// 设置流程定义信息
			ojbAutoProcess.setProcessInfo(processInfo);
			// A deploy state of 0 marks the workflow definition as not enabled, and this is the
			// only skip case that merges as Fail instead of Warn.
			if (ojbAutoProcess.getProcessInfo().getN_DEPLOY_STATE() == 0) {
				BEN_RECORD record = new BEN_RECORD();
				record.init("", ojbAutoProcess.getProcessName(), beginDate);
				record.setC_Fun_Code("启动其他流程任务");
				record.setC_Report_Code(depandProcess);
				record.setProcessInstanceId(processInstanceId);
				record.setTaskInstanceId(taskInstId);
				record.BeginLog();
				record.setC_Doing_Type(DoingType.Fail);
				record.setC_Result("异常");
				record.setC_Mes_Detail(
						"要启动的流程未启用。流程代码为：" + depandProcess + "。流程名称：" + ojbAutoProcess.getProcessName());
				record.EndLog_Fail(
						"要启动的流程未启用。流程代码为：" + depandProcess + "。流程名称：" + ojbAutoProcess.getProcessName());
				taskExecuteResult.getListRecord().add(record);
				
				taskExecuteResult.setBusiExeResult("100000");
				doingTypeWapper.set(0, setResult(doingTypeWapper, record.getC_Doing_Type()));
				continue;
			}
		
			if ("1".equals(ojbAutoProcess.getSubProcFlag())) {// 已变更为子流程的不再启动
				String message = "流程名称:" + ojbAutoProcess.getProcessName() + ",流程号：" + ojbAutoProcess.getProcessCode()
						+ ",已变更为子流程，启动任务中不再处理";
				logger.warn(message);
				BEN_RECORD record = new BEN_RECORD();
				record.init("", ojbAutoProcess.getProcessName(), beginDate);
				record.setC_Fun_Code(depandProcess);
				record.setC_Report_Code(depandProcess);
				record.setProcessInstanceId(processInstanceId);
				record.setTaskInstanceId(taskInstId);
				record.BeginLog();
				record.setC_Doing_Type(DoingType.Warn);
				record.setC_Result("异常");
				record.setC_Mes_Detail(message);
				record.EndLog_Fail(message);
				taskExecuteResult.getListRecord().add(record);
				
				taskExecuteResult.setBusiExeResult("100000");
				doingTypeWapper.set(0, setResult(doingTypeWapper, record.getC_Doing_Type()));
				continue;
			} 
				
				String strDepandProcess = ojbAutoProcess.getProcessCode();
				// The range start is re-read from the parameters for each process, because the day
				// loop below moves beginDate forward and the next process must start from the same
				// first day again.
				beginDate = DateUtil.stringtoDate(((List<String>) params.get(ParamConstants.Date.name())).get(0), "yyyy-MM-dd");
				// In source-key mode handleRelaStart runs once and leaves the date alone;
				// otherwise it returns the following day, and the loop stops once dateDiff from
				// beginDate to endDate becomes negative. Equal begin and end dates give exactly
				// one run.
				if(isSourceKeyFilterType) {
					beginDate = handleRelaStart(beginDate, processInstanceId, handleRunningInstance, taskInstId, doingTypeWapper, params,
							portFilterType,isTimeTrigger,portSourceKeyInstService, depandProcess, ojbAutoProcess, strDepandProcess);
				}else {
					//循环处理启动其他流程
					while (YssFun.dateDiff(beginDate, endDate) >= 0 ) {
						
						//添加处理关联的组合情况
						beginDate = handleRelaStart(beginDate, processInstanceId, handleRunningInstance, taskInstId, doingTypeWapper, params,
								portFilterType,isTimeTrigger,portSourceKeyInstService, depandProcess, ojbAutoProcess, strDepandProcess);
					}
				}
			
			
		}
	}
	
	/**
	 * Starts one process for one business date and returns the date to use next. It builds the
	 * parameter map for the new process, lets setDatas choose its ports, and either launches
	 * through TaskStartUpCenter or goes down the data-source-key path. Each early return in the
	 * key path returns before the record is added to the task's record list.
	 */
	private Date handleRelaStart(Date beginDate,  String processInstanceId, String handleRunningInstance,
			String taskInstId, List<DoingType> doingTypeWapper, HashMap<String, Object> params,
			String portFilterType,boolean isTimeTrigger,IPortSourceKeyInstService  portSourceKeyInstService, String depandProcess, AutoProcess ojbAutoProcess,
			String strDepandProcess) {
		
		HashMap<String, List<String>> oneParams = new HashMap<String, List<String>>();
		// A final copy of the date is kept because the anonymous list initialisers below capture
		// it, and beginDate itself is reassigned at the end of the method.
		final Date currentDate = beginDate;
		BEN_RECORD record = new BEN_RECORD();
		record.init("", ojbAutoProcess.getProcessName(), beginDate);
		record.setC_Fun_Code("启动其他流程任务");
		record.setC_Report_Code(depandProcess);
		record.setProcessInstanceId(processInstanceId);
		record.setTaskInstanceId(taskInstId);
		record.BeginLog();

		oneParams.put(ParamConstants.ProcessCode.name(), new ArrayList<String>() {
			{
				add(strDepandProcess);
			}
		});
		oneParams.put(ParamConstants.Exec_Type.name(), new ArrayList<String>() {
			{
				add("auto");
			}
		});
		oneParams.put(ParamConstants.TaskSchedulerDate.name(), new ArrayList<String>() {
			{
				add(DateUtil.dateToString(currentDate, "yyyy-MM-dd"));
			}
		});
		oneParams.put(ParamConstants.Date.name(), new ArrayList<String>() {
			{
				add(DateUtil.dateToString(currentDate, "yyyy-MM-dd"));
			}
		});
		String bizDate = YssFun.formatDate(currentDate);
		// isStart is false when the chosen filter type could not produce any ports; the ALL_PORT
		// type always returns true.
		Boolean isStart = setDatas(params, oneParams,portFilterType,bizDate);

		/* 处理是否自触发，单实例流程 无需管关联组合是否已经导入 */
		if (ojbAutoProcess.getStartType() == 0) {// 自触发为单实例(0)时，不会传组合代码
			oneParams.remove(ParamConstants.Datas.name());// 去掉。否则执行时，会误解
		}
		StringBuffer message = new StringBuffer();
		// The warning is only raised for multi-instance processes outside source-key mode; a
		// single-instance process (start type 0) is started even without ports.
		if (!isStart && ojbAutoProcess.getStartType() != 0 && !isSourceKeyFilterType) {// 多实例流程未找到关联组合时不启动
			record.setC_Doing_Type(DoingType.Warn);
			record.setC_Result("警告");
			record.setC_Mes_Detail("未找到关联的组合。不启动流程");
			record.EndLog_Warn("未找到关联的组合。不启动流程");

			doingTypeWapper.set(0, setResult(doingTypeWapper, record.getC_Doing_Type()));
		} else {
			oneParams.put(ParamConstants.ProcessCode.toString(), new ArrayList<String>() {
				{
					add(strDepandProcess);
				}
			});
			// Each launch gets a fresh random UUID as its batch id, so every call here, including
			// each day of the loop, forms its own batch.
			oneParams.put(ParamConstants.C_BATCH_ID.name(), new ArrayList<String>() {
				{
					add(UUID.randomUUID().toString());
				}
			});
			
			// The stop-running-instance flag is passed on only when it was given as "1" to this
			// task.
			if("1".equalsIgnoreCase(handleRunningInstance)) {
				oneParams.put(IS_STOP_RUNNING_INSTANCE, new ArrayList<String>() {
					{
						add("1");
					}
				});
			}
			
			// 记录日志
			if (oneParams.containsKey(ParamConstants.Datas.name()))
				message.append("本次启动组合。" + oneParams.get(ParamConstants.Datas.name()));
			else if (0 == ojbAutoProcess.getStartType())
				message.append("启动单实例流程。");
			else
				message.append("启动多实例流程所有组合。");

			// The key path needs a dblink parameter naming either a known database link or a
			// connection pool; each missing piece ends the call with a Warn record.
			if(isSourceKeyFilterType) { //基于数据源关键字
				List<PortSourceKeyInst> instInfoList = new ArrayList<PortSourceKeyInst>();
				
				if(!params.containsKey(ParamConstants.dblink.name())) {
					record.setC_Doing_Type(DoingType.Warn);
					record.setC_Result("警告");
					record.setC_Mes_Detail("未找到数据源连接参数。不启动流程");
					record.EndLog_Warn("未找到数据源连接参数。不启动流程");
					doingTypeWapper.set(0, setResult(doingTypeWapper, record.getC_Doing_Type()));
					return beginDate;
				}
				List<String> datas = (List<String>) params.get(ParamConstants.dblink.name());
                String dbLinkCode = datas.get(0);
                
                
                if(StringUtil.IsNullOrEmpty(dbLinkCode)) {
                	record.setC_Doing_Type(DoingType.Warn);
    				record.setC_Result("警告");
    				record.setC_Mes_Detail("未找到数据源连接参数。不启动流程");
    				record.EndLog_Warn("未找到数据源连接参数。不启动流程");
    				doingTypeWapper.set(0, setResult(doingTypeWapper, record.getC_Doing_Type()));
    				return beginDate;
                }
                IDbLinkService dblinkService = YssServiceFactory.getInstance().createService(IDbLinkService.class);
                DbLink dbLink = dblinkService.getDbLinkByCode(dbLinkCode);
        		// A code is accepted if the link service knows it or if a connection pool of that
        		// name exists.
        		if(null == dbLink && DbPoolFactory.getInstance().getPool(dbLinkCode) == null) { // a link, or a data source of dbsetting.xml
        			record.setC_Doing_Type(DoingType.Warn);
    				record.setC_Result("警告");
    				record.setC_Mes_Detail("未找到数据源连接。不启动流程");
    				record.EndLog_Warn("未找到数据源连接。不启动流程");
    				doingTypeWapper.set(0, setResult(doingTypeWapper, record.getC_Doing_Type()));
    				return beginDate;
        		}
        		/*---------------数据源关键字 begin------------------*/
        		
        		
        		IPortSourceKeyService portSourceKeyService =  YssServiceFactory.getInstance().createService(IPortSourceKeyService.class);
        		IPortSourceKeyStatusService portSourceKeyStatusService =  YssServiceFactory.getInstance().createService(IPortSourceKeyStatusService.class);
        		
        		
        		//查询该数据源连接下的数据源关键字
        		List<PortSourceKey> resList = portSourceKeyService.queryPortSourceKeyByDbLink(dbLinkCode);   
        		
        		List<String> portSourceKeyCodeList = new ArrayList<String>();
        		Set<String> portSourceKeyPortList = new HashSet<String>();
        		
        		//一个组合可配置多个数据源关键字
        		Map<String,HashSet<String>> portSourceKeyMap = new HashMap<String,HashSet<String>>();
        		Map<String,List<PortSourceKey>> portSourceKeyPojoMap = new HashMap<String,List<PortSourceKey>>();
        		
        		// With no source keys configured for the link nothing can trigger, so the call
        		// ends with a Warn.
        		if(resList.isEmpty()) {
        			record.setC_Doing_Type(DoingType.Warn);
    				record.setC_Result("警告");
    				record.setC_Mes_Detail("未找到数据源关键字。不启动流程");
    				record.EndLog_Warn("未找到数据源关键字。不启动流程");
    				doingTypeWapper.set(0, setResult(doingTypeWapper, record.getC_Doing_Type()));
    				return beginDate;
        		}else {
        			// Builds three views of the configured keys: the flat list of key codes for
        			// the status query, the set of ports they belong to, and per port both the key
        			// codes and the full key objects, since one port may have several keys.
        			for(PortSourceKey portSourceKey:resList) {
        				portSourceKeyCodeList.add(portSourceKey.getF_sourcekey());
        				portSourceKeyPortList.add(portSourceKey.getF_portcode());
        				
        				if(portSourceKeyMap.containsKey(portSourceKey.getF_portcode())){
        					portSourceKeyMap.get(portSourceKey.getF_portcode()).add(portSourceKey.getF_sourcekey());
        				}else {
        					HashSet<String> sourKeyListTemp = new HashSet<String>();
        					sourKeyListTemp.add(portSourceKey.getF_sourcekey());
        					portSourceKeyMap.put(portSourceKey.getF_portcode(), sourKeyListTemp);
        				}
        				
        				if(portSourceKeyPojoMap.containsKey(portSourceKey.getF_portcode())){
        					portSourceKeyPojoMap.get(portSourceKey.getF_portcode()).add(portSourceKey);
        				}else {
        					List<PortSourceKey> sourKeyListTemp = new ArrayList<PortSourceKey>();
        					sourKeyListTemp.add(portSourceKey);
        					portSourceKeyPojoMap.put(portSourceKey.getF_portcode(), sourKeyListTemp);
        				}
        			}
        		}
        		
        		
        		// Import statuses are fetched for the given business date and kept only where the
        		// status is "COMPLETE", case ignored; all later checks use this filtered list.
        		List<PortSourceKeyStatus> PortSourceKeyStatusList = portSourceKeyStatusService.queryImpStatusByKeyAndDate(portSourceKeyCodeList,beginDate);
        		
        		Iterator<PortSourceKeyStatus> iterator = PortSourceKeyStatusList.iterator();
        		//去掉拉取数据未完成的
        		while(iterator.hasNext()) {
        			PortSourceKeyStatus nextKeyStatus = iterator.next();
        			if(!"COMPLETE".equalsIgnoreCase(nextKeyStatus.getC_IMP_STATUS())) {
        				iterator.remove();
        			}
        		}
        		
        		
        		HashSet<String> importCompletedPortSourceKeyCodeList = new HashSet<String>();
        		for(PortSourceKeyStatus  portSourceKeyStatus: PortSourceKeyStatusList) {
        			importCompletedPortSourceKeyCodeList.add(portSourceKeyStatus.getC_SOURCE_KEY());
        		}
        		
        		HashMap<String, ProcessInstance> portInstMap = new HashMap<String, ProcessInstance>();
        		IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
        		//获取各组合下对应流程的最新实例情况
        		
        		for(String portCode:portSourceKeyPortList) {
        			// The latest instance of the target process per port on startDate, whatever
        			// its status, or null when none exists; handleSourKeyDatas compares its start
        			// time with import times.
        			ProcessInstance  instInfo = processInstanceService.queryLastInstAllStatusByDateAndProcessCodeAndPort(strDepandProcess,startDate,portCode);
        			portInstMap.put(portCode, instInfo);
        		}
        		
        		
        		HashSet<String> tempPortNeedStartSet = new HashSet<String>();
        		Map<String,HashSet<String>> portSourceKeyFinalMap = new HashMap<String,HashSet<String>>();//portcode,sourcekeylist
    			// Fills tempPortNeedStartSet with the ports to start and instInfoList with the
    			// per-port, per-key rows to store.
    			handleSourKeyDatas(beginDate, ojbAutoProcess, instInfoList, portSourceKeyPortList, portSourceKeyMap,
    					portSourceKeyPojoMap, PortSourceKeyStatusList, importCompletedPortSourceKeyCodeList,
    					portInstMap, tempPortNeedStartSet, portSourceKeyFinalMap);
    			
    			List<String> tempPortList = new ArrayList<String>(tempPortNeedStartSet);
    			
    			if(!tempPortList.isEmpty()) {
    				oneParams.put(ParamConstants.Datas.name(), new ArrayList<String>() {
    					{
    						addAll(tempPortList);
    					}
    				});
    				
    				logger.info("数据源关键字导入 触发 启动其他流程,流程={},组合={},日期={}",
    						new Object[] { ojbAutoProcess.getProcessName(), tempPortNeedStartSet, startDate });
    				
    				IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
    				List<InstanceManager> tempPojoList = new ArrayList<InstanceManager>();
    				
    				// Builds one redo entry per port, using the latest instance id if one exists
    				// and otherwise the port code followed by the process code. For a
    				// single-instance process the lookup ignores the port, the entry's bind data
    				// is cleared and the loop stops after the first port, so exactly one entry is
    				// redone.
    				for(String port:tempPortList) {
    					ProcessInstance runningInst = null;
    					if(ojbAutoProcess.getStartType() ==0) {
    						runningInst = processInstanceService.queryLastInstByDateAndProcessCodeAndPort(strDepandProcess,startDate,null);
    					}else {
    						runningInst = processInstanceService.queryLastInstByDateAndProcessCodeAndPort(strDepandProcess,startDate,port);
    					}
    					
    					
     					InstanceManager tempInst = new InstanceManager();
    					if(null != runningInst) {
    						tempInst.setC_INSTANCE_ID(runningInst.getC_INSTANCE_ID());
    					}else {
    						tempInst.setC_INSTANCE_ID(port+strDepandProcess);
    					}
    					tempInst.setC_PROCESS_CODE(strDepandProcess);
    					tempInst.setC_BIND_DATA(port);
    					tempInst.setC_EXEC_TYPE("auto");
    					
    					tempPojoList.add(tempInst);
    					
    					if(ojbAutoProcess.getStartType() ==0) {
       						tempInst.setC_BIND_DATA(null);
        					break;
        				}
    					 
    				}
    				// All chosen ports are redone in one call for startDate, not for the loop
    				// date.
    				automaticService.redoProcessIns(tempPojoList, startDate);
    				
    				record.setC_Doing_Type(DoingType.Success);
    				record.setC_Result("成功");
    				
    				if(ojbAutoProcess.getStartType() == 0) {
    					record.setC_Mes_Detail("按数据源关键字对应的组合启动流程，成功执行，本次启动为单实例。");
    				}else {
    					record.setC_Mes_Detail("按数据源关键字对应的组合启动流程，成功执行，本次启动组合："+tempPortList.toString());
    				}
    				
    				record.EndLog_Success("数据源关键字导入 触发 启动其他流程组合");
    				doingTypeWapper.set(0, setResult(doingTypeWapper, record.getC_Doing_Type()));
    				
    				// Only timer-driven passes push this record straight through BizControlFactor,
    				// tagged with the owning instance's user code and this task's own process
    				// code.
    				if(isTimeTrigger) {
    					IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
    					ProcessInstance processInstance = instanceService.queryDataByProcInstId(processInstanceId);
    					List<BEN_RECORD> recordList = new ArrayList<BEN_RECORD>();
    					BizControlFactor factor = new BizControlFactor();
    					factor.init(" ", processInstance.getC_USER_CODE(), "启动其他流程任务", currentAutoProcess.getProcessCode(), "", " ");
    					recordList.add(record);
    					factor.afterAutomatic(recordList);
    				}
    				
    				
    			}else {
    				record.setC_Doing_Type(DoingType.Success);
    				record.setC_Result("成功");
    				record.setC_Mes_Detail("按数据源关键字对应的组合启动流程，成功执行，无需要启动的组合。");
    				record.EndLog_Success("暂无需要启动的组合");
    				doingTypeWapper.set(0, setResult(doingTypeWapper, record.getC_Doing_Type()));
    				
    			}
    			
    			// The key-instance rows are stored only when at least one port and key qualified.
    			if(isSourceKeyFilterType) {
    				if(!instInfoList.isEmpty()) {
    					portSourceKeyInstService.addSourceKeyInstInfo(instInfoList);
    				}
    			}
        		
        		/*---------------数据源关键字 end------------------*/
				
				
			}else {
				/* 执行， 其他触发方式的关联任务 */
				oneParams.put("ExclusiveTriggerFlag", null);// 执行其它流程发起者为自触发
				// Other trigger types hand the whole parameter map to TaskStartUpCenter, which
				// starts the process for this date.
				TaskStartUpCenter.start(oneParams);

				record.setC_Doing_Type(DoingType.Success);
				record.setC_Result("成功");
				record.setC_Mes_Detail(message.toString());
				record.EndLog_Success(message.toString());
				doingTypeWapper.set(0, setResult(doingTypeWapper, record.getC_Doing_Type()));
				
			}
			
			
			
		}
		// Every path that reaches here adds its record once; in the day loop each day adds its own
		// record.
		taskExecuteResult.getListRecord().add(record);
		if(!isSourceKeyFilterType) {
			// Moves to the next date with YssFun.addDate(beginDate, 1, 5); in source-key mode the
			// same date is returned, which ends the single call.
			beginDate = YssFun.addDate(beginDate, 1, 5);
		}
		return beginDate;
	
	}
	
	/**
	 * Decides which ports to restart and which of their keys triggered it. A port qualifies when
	 * at least one of its keys has finished importing and either the process has no instance for
	 * that port yet, or a finished import time or the key's own update time is later than the
	 * instance's start time. Each qualifying port and key pair becomes one row for instInfoList.
	 */
	public void handleSourKeyDatas(Date beginDate, AutoProcess ojbAutoProcess, List<PortSourceKeyInst> instInfoList,
			Set<String> portSourceKeyPortList, Map<String, HashSet<String>> portSourceKeyMap,
			Map<String, List<PortSourceKey>> portSourceKeyPojoMap, List<PortSourceKeyStatus> PortSourceKeyStatusList,
			HashSet<String> importCompletedPortSourceKeyCodeList, HashMap<String, ProcessInstance> portInstMap,
			HashSet<String> tempPortNeedStartSet, Map<String, HashSet<String>> portSourceKeyFinalMap) {
		for(String port:portSourceKeyPortList) {
			
			HashSet<String> sourKeyFinalTempSet = new HashSet<String>();
			// Every port gets an entry, even an empty one; the final loop skips empty ones, so
			// only ports with triggering keys produce rows.
			portSourceKeyFinalMap.put(port, sourKeyFinalTempSet);
			
			HashSet<String> sourKeyset = portSourceKeyMap.get(port);
			
			if(null == sourKeyset) continue;
			
			
			// retainAll changes the set it is called on, so the port's set is cloned to keep
			// portSourceKeyMap unchanged. Example: keys {K1,K2} with completed {K2} leave {K2}.
			HashSet<String> cloneSourKeyset = (HashSet<String>) sourKeyset.clone();
			HashSet<String> cloneImpCompPortSourceKeyCodeList = (HashSet<String>) importCompletedPortSourceKeyCodeList.clone();
			cloneSourKeyset.retainAll(cloneImpCompPortSourceKeyCodeList);
			
			
			
			
					
			if(!cloneSourKeyset.isEmpty()) { //存在组合对应的数据关键字，
				ProcessInstance processInstance = portInstMap.get(port);
				// No instance yet for this port: every completed key of the port counts as a
				// trigger. Example: the port from above with no instance adds the port and records
				// K2.
				if(null == processInstance) {
					tempPortNeedStartSet.add(port);
					sourKeyFinalTempSet.addAll(cloneSourKeyset);
				}else {
					String c_START_TIME = processInstance.getC_START_TIME();//"yyyy-MM-dd HH:mm:ss"
					// This local startDate is the instance start time and hides the field of the
					// same name, which is why the row builder below uses this.startDate.
					Date startDate = DateUtil.stringtoDate(c_START_TIME,"yyyy-MM-dd HH:mm:ss");
					for(PortSourceKeyStatus portSourceKeyStatus:PortSourceKeyStatusList) {
						
						// The status list already holds only COMPLETE entries; a key triggers if
						// it belongs to this port and was imported after the instance started, for
						// example an import at 10:05 against a start at 10:00.
						if(sourKeyset.contains(portSourceKeyStatus.getC_SOURCE_KEY())){
							String c_IMP_TIME = portSourceKeyStatus.getC_IMP_TIME();//"yyyy-MM-dd HH:mm:ss"
							Date impDate = DateUtil.stringtoDate(c_IMP_TIME,"yyyy-MM-dd HH:mm:ss");
							if(startDate.getTime()<impDate.getTime()) {
								tempPortNeedStartSet.add(port);
								sourKeyFinalTempSet.add(portSourceKeyStatus.getC_SOURCE_KEY());
							}
						}
					}
					
					List<PortSourceKey> PortSourceKeyList = portSourceKeyPojoMap.get(port);
					for(PortSourceKey portSourceKey : PortSourceKeyList) {
						if(importCompletedPortSourceKeyCodeList.contains(portSourceKey.getF_sourcekey())) {
							
							String f_datetime = portSourceKey.getF_datetime();
							// The key's own update time is parsed at minute precision, "yyyy-MM-dd
							// HH:mm", unlike the second-precision times above.
							Date updateDate = DateUtil.stringtoDate(f_datetime,"yyyy-MM-dd HH:mm");
							if(startDate.getTime() < updateDate.getTime()) {
								tempPortNeedStartSet.add(port);
								sourKeyFinalTempSet.add(portSourceKey.getF_sourcekey());
							}
							
						}
					}
				}
			}
		}
		
		
		
		// One row per port and key, all with execution status "1", the loop date as D_DATE and the
		// field startDate as the business time.
		for(Map.Entry<String, HashSet<String>> portSourceKeyFinalMapEntry:portSourceKeyFinalMap.entrySet()) {
			String portCode = portSourceKeyFinalMapEntry.getKey();
			HashSet<String> sourKeys = portSourceKeyFinalMapEntry.getValue();
			if(!sourKeys.isEmpty()) {
				for(String sourKey:sourKeys) {
					PortSourceKeyInst sourKeyInst = new PortSourceKeyInst();
					sourKeyInst.setD_DATE(beginDate);
					sourKeyInst.setC_SOURCE_KEY(sourKey);
					sourKeyInst.setC_PORT_CODE(portCode);
					sourKeyInst.setC_PROCESS_CODE(ojbAutoProcess.getProcessCode());
					sourKeyInst.setC_PROCESS_NAME(ojbAutoProcess.getProcessName());
					sourKeyInst.setC_EXE_STATUS("1");
					sourKeyInst.setC_UPDATE_TIME(DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
					sourKeyInst.setC_PROCESS_BIZ_TIME(this.startDate);
					instInfoList.add(sourKeyInst);
				}
			}
		}
	}

	/**
	 * Merges outcomes by severity, Fail over Warn over Success: a stored Warn plus a new Success
	 * stays Warn, and any Fail stays Fail for the rest of the run.
	 */
	private DoingType setResult(List<DoingType> doingTypeWapper, DoingType currentDoingType){
		if(doingTypeWapper.get(0) == DoingType.Fail || currentDoingType == DoingType.Fail){
			return DoingType.Fail;
		}else if(doingTypeWapper.get(0) == DoingType.Warn || currentDoingType == DoingType.Warn){
			return DoingType.Warn;
		}else{
			return DoingType.Success;
		}
		
	}
	
	/**
	 * Fills the Datas list of the new process from this task's parameters and returns false when
	 * the chosen filter type yields no ports. RELA_PORT and the ETF_LINK branch read only the
	 * first element of Datas as the source port.
	 */
	private boolean setDatas(HashMap<String, Object> params,
			HashMap<String, List<String>> oneParams,String portFilterType,String bizDate) {
		// ALL_PORT copies this task's Datas list as it is, or leaves Datas unset when there is
		// none, and returns true in both cases.
		if("ALL_PORT".equals(portFilterType)) {
			if (params.containsKey(ParamConstants.Datas.name())) {
				oneParams.put(ParamConstants.Datas.name(), new ArrayList<String>() {
					{
						addAll((List<String>) params.get(ParamConstants.Datas.name()));
					}
				});
			}
			
		}
		else if("RELA_PORT".equals(portFilterType)) {
			if (!params.containsKey(ParamConstants.Datas.name()))
				return false;
			List<String> datas = (List<String>) params.get(ParamConstants.Datas.name());
			String bindDatas = datas.get(0);
			List<String> selectDatas = new ArrayList<String>();
			List<String> mapPorts = portMapService.queryMapPortListByPortCode(bindDatas);
			// Fails when there are no mapped ports or the only one is the source port itself.
			// Example: source P1 mapped to [P1] returns false; mapped to [P1, P2] sets Datas to
			// [P1, P2].
			if(mapPorts == null || mapPorts.size() == 0 ||(mapPorts.size() == 1 && mapPorts.contains(bindDatas)) ) {
				return false;
			}
			selectDatas.addAll(mapPorts);
			oneParams.put(ParamConstants.Datas.name(), new ArrayList<String>() {
				{
					addAll(selectDatas);
				}
			});
			
		}else {
			if (!params.containsKey(ParamConstants.Datas.name()))
				return false;
			List<String> datas = (List<String>) params.get(ParamConstants.Datas.name());
			String bindDatas = datas.get(0);
			List<String> selectDatas = new ArrayList<String>();

			PortQueryParam portQueryParam = new PortQueryParam();
			portQueryParam.setPortCode(bindDatas);
			portQueryParam.setParamType("ETF_LINK");
			portQueryParam.setBizDate(bizDate);
			// Any other filter type reads the port's "ETF_LINK" parameter valid on the business
			// date.
			PortParam portParam = getAutomaticPortParamService().query(portQueryParam);
			if (portParam == null || StringUtil.IsNullOrEmpty(portParam.getData())) {
				return false;
			}
			// The parameter data is JSON mapping a port code to a list of port codes. Example:
			// {"P1":["P3","P4"]} with source P1 sets Datas to [P3, P4]; a missing key or empty
			// list returns false.
			Map<String, List<String>> valueMap = JsonUtil.toBean(portParam.getData(),
					new TypeReference<Map<String, List<String>>>() {
					});
			if (valueMap.containsKey(bindDatas) && valueMap.get(bindDatas).size() > 0) {
				List<String> values = valueMap.get(bindDatas);
				selectDatas.addAll(values);
				oneParams.put(ParamConstants.Datas.name(), new ArrayList<String>() {
					{
						addAll(selectDatas);
					}
				});
			} else {
				return false;
			}
			
		}
		
		return true;
	}
	
	/**
	 * Loads the process instance only to get its start time, and returns the log details for the
	 * given instance and task from that time on.
	 */
	@Override
	public List<BasePojo> queryLog(String processInstId, String taskInstId) {

		IBizRunLogService logService = YssServiceFactory.getInstance().createService(IBizRunLogService.class);
		IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);

		ProcessInstance objProcessInstance = instanceService.queryDataByProcInstId(processInstId);
		return logService.queryDetailByProcessInstIdAndTaskInstId(processInstId, taskInstId,
				DateUtil.stringtoDate(objProcessInstance.getC_START_TIME(), "yyyy-MM-dd HH:mm:ss"));
	}

}
