/*
 * Starts and stops the task bundle. On start it registers the job holder and task-item services
 * and builds this node's scheduling ID from the broker IP, or the local address, plus the node
 * port. registerService also registers the restful service and clears this node's locks.
 * afterStart blocks until the message bus is online and creates the consumers, recovers running
 * process instances, and then starts background threads: one waits for every bundle before loading
 * jobs, timed tasks, fast deploy and automatic processes, while the others handle reminders,
 * monitor statistics, history cleanup, message timers, instance kill tasks and redo of
 * restart-stopped instances. doStop shuts down the executor pools and closes a set of consumers.
 */
package com.brabelor.fast.task.activator;

import com.brabelor.fast.mq.common.FastMqConfig;
import org.apache.rocketmq.remoting.common.RemotingUtil;
import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.mq.AutoExceptionConsumer;
import com.brabelor.fast.task.automatic.mq.AutoExceptionProducer;
import com.brabelor.fast.task.automatic.mq.AutomaticCompleteConsumer;
import com.brabelor.fast.task.automatic.mq.AutomaticInstKillConsumer;
import com.brabelor.fast.task.automatic.mq.AutomaticScheduleSyncConsumer;
import com.brabelor.fast.task.automatic.mq.AutomaticTaskEarlyWarningConsumer;
import com.brabelor.fast.task.automatic.mq.AutomaticTriggerOtherProcessConsumer;
import com.brabelor.fast.task.automatic.mq.DataimpTriggerConsumer;
import com.brabelor.fast.task.automatic.mq.RobotTriggerConsumer;
import com.brabelor.fast.task.automatic.process.exclusive.service.impl.AutomaticProcessExclusiveMsgConsumer;
import com.brabelor.fast.task.automatic.schedule.AutomaticSchedulerHolder;
import com.brabelor.fast.task.automatic.schedule.NodeOverTimeRemindThread;
import com.brabelor.fast.task.automatic.schedule.NormalTaskJob;
import com.brabelor.fast.task.automatic.schedule.listener.TriggerOtherProcessListener;
import com.brabelor.fast.task.automatic.workflow.AutomaticInstKilleUtil;
import com.brabelor.fast.task.coordinator.mq.AutoMonitorMsgConsumer;
import com.brabelor.fast.task.coordinator.mq.DispatchStopConsumer;
import com.brabelor.fast.task.coordinator.mq.TaskCompleteConsumer;
import com.brabelor.fast.task.coordinator.mq.TaskOperationConsumer;
import com.brabelor.fast.task.monitor.TaskMonitorUtil;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstStopVo;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgTimerSendService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticInstanceStopMgrService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessGroupService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticRestfulService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.coordinator.lock.service.ITaskLockService;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchHisService;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.fast.task.task.backgroundprocess.DispatchHisCleanBgProcessor;
import com.brabelor.fast.task.task.consumer.TaskExecuteResultConsumer;
import com.brabelor.fast.task.workspace.mq.WorkspaceCycleSchedulerConsumer;
import com.brabelor.framework.api.bundle.BaseActivator;
import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.service.IJobHolder;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.task.job.Scheduler;
import com.brabelor.framework.task.job.TaskListener;
import com.brabelor.framework.task.job.WorkSpaceJobHolder;
import com.brabelor.framework.task.taskitem.service.impl.TaskItemService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.osgi.framework.BundleContext;

public class TaskActivator extends BaseInternalApplicationActivator{
	
	/**
	 * Fills the seven task codes in insertion order and maps each code to its display name. Both
	 * collections are instance state built once per activator.
	 */
	public TaskActivator(){
		allTasks.add("dataImportImpl");
    	allTasks.add("sysInit");
    	allTasks.add("assetclear");
    	allTasks.add("valuation");
    	allTasks.add("collection");
    	allTasks.add("stockStats");
    	allTasks.add("eConfirm");
    	
    	taskNameMap = new HashMap<String,String>();
    	taskNameMap.put("dataImportImpl", "数据导入");
    	taskNameMap.put("sysInit", "公共处理");
    	taskNameMap.put("assetclear", "资产清算");
    	taskNameMap.put("valuation", "估值核算");
    	taskNameMap.put("collection", "汇集尾调");
    	taskNameMap.put("stockStats", "统计分析");
    	taskNameMap.put("eConfirm", "净值确认");
	}
	
	private static final Logger LOGGER = LogManager.getLogger(TaskActivator.class);
	
	private static final String PLAN_CODE = "automateTest_SP";
	private static final String PLAN_NAME = "自动化方案测试";
	
	/**
	 * Task codes kept in the order they were added in the constructor.
	 */
	List<String> allTasks = new ArrayList<>();
	/**
	 * Task code to display name, with one entry for each code in allTasks.
	 */
	Map<String, String> taskNameMap ;
	
	@Override
	public void start(BundleContext context) throws Exception {
		// The base activator start runs first, and the job holder and task-item services are
		// registered right after it.
		super.start(context);
		regisTask(context);
		// 生成任务调度代码
		String brokerIp = FastMqConfig.getBrokerIp();
		// A non-empty configured broker IP takes precedence, and the local address is used only
		// when it is null or empty. The port is then appended with no separator, so host "nodeA"
		// on port 8080 gives "nodeA8080".
		TaskHolder.SCHEDULED_ID = StringUtil.IsNullOrEmpty(brokerIp) ? RemotingUtil.getLocalAddress() : brokerIp;
		// 使用端口来区分同一台机器上的多个应用
		TaskHolder.SCHEDULED_ID = TaskHolder.SCHEDULED_ID + AppContext.getInstance().getCurrentNode().getPort();
	}
	
	protected void afterStart(BundleContext bundleContext) {
		// Runs on the calling thread and can block there until the message bus reports online, so
		// everything below waits for it.
		initConsumer();
		
		//处理流程在重启时正在运行的实例
		IProcessInstanceService instService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		// Instances that were running when the node went down are handled once, synchronously,
		// before any background thread starts.
		instService.restartHandleProcInst();
		
		//初始化调度服务
		TaskListener.getInstance();
		final BundleContext bConntext = bundleContext;
		// Polls every five seconds until all bundles have started and then runs the one-time
		// initialisation once before leaving the loop. The sleep comes before each check, so the
		// first check is at least five seconds in.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				//等待所有bundle stared;
				while(true){
					try {
						// An interrupt is swallowed, so this thread cannot be stopped while it
						// waits and simply checks again.
						Thread.sleep(5000);
					} catch (InterruptedException e1) {
						//忽略中断，继续等待
					}
					if(BaseActivator.allBundleStarted()){
						LOGGER.log("Task等待所有组件启动完成了");
						try{
							// Workspace job loading and timed task loading each have their own try
							// block, so a failure in one is logged and the other still runs.
							WorkSpaceJobHolder workSpaceJobHolder = WorkSpaceJobHolder.getInstance();
							workSpaceJobHolder.loadAllJobs();
						}catch(Exception e){
							LOGGER.log("面板定时任务初始化失败。",e);
						}
						try{
							IDispatchManagerService dispatchManagerService = YssServiceFactory.getInstance().createService(IDispatchManagerService.class);
							dispatchManagerService.initTimedTask();
						}catch(Exception e){
							LOGGER.log("定时任务初始化失败。",e);
						}
							// By this point allBundleStarted has returned true, so the guard in
							// the overridden registerFastDeploy lets the call through.
							registerFastDeploy(bConntext);
						//运维参数等服务启动后再运行该任务
						initAutomatic();
						break;
					}else{
						LOGGER.log("Task等待所有组件启动。。。。");
					}
				}
			}
		});
		// The threads started below run at the same time as this one, with no ordering between
		// them and no wait for all bundles, except the last one, which polls for that itself.
		t.start();
		//开启处理节点超时提醒定时任务
		new Thread(new NodeOverTimeRemindThread()).start();
		//开启指标计算
		Thread t1 = new Thread(new Runnable() {			
			@Override
			public void run() {
				new TaskMonitorUtil().initAutoMonitorStatsData();
			}
		});
		t1.start();
		//开启调度任务中转表清理任务
		DispatchHisCleanBgProcessor.doStartClean();
		
		// Clears the job description state only when the scheduler is enabled. A missing history
		// service is logged as an error and nothing else happens.
		Thread t2 = new Thread(new Runnable() {
			@Override
			public void run() {
				IDispatchHisService hisService = YssServiceFactory.getInstance().createService(IDispatchHisService.class);
				if(hisService !=null){
					if (Scheduler.SCHEDULER_ENABLE) {
						hisService.cleanJobDescState();
					}
				}else{
					LOGGER.error("调度历史服务：IDispatchHisService 没有注册成功，请检查。");
				}
			}
		});
		t2.start();
		
		//重启服务后，启动消息策略定时发送消息任务
		Thread t3 = new Thread(new Runnable() {
			 
			@Override
			public void run() {
				try {
					createMsgTimerSendTaskJob();
				} catch (Exception e) {
					LOGGER.error("重启服务时创建消息策略定时发送任务失败" + e.getMessage(), e);
				}
			}
		});
		t3.start();
		
		//重启服务后，创建流程定时查杀实例任务
		new Thread(new Runnable() {
			 
			@Override
			public void run() {
				try {
					doProcessInstKillWork();
				} catch (Exception e) {
					LOGGER.error("重启服务时创建流程定时查杀实例任务失败" + e.getMessage(), e);
				}
			}
		}).start();

		// Polls every two seconds until all bundles have started, then redoes restart-stopped
		// instances once. An interrupt during the sleep reaches the catch and ends the thread
		// without a redo.
		new Thread(new Runnable() {
			 
			@Override
			public void run() {
				try {
					while(true){
						if(BaseActivator.allBundleStarted()){
							redoProcessInstRestartStop();
							break;
						}else{
							Thread.sleep(2000);
						}
					}
				} catch (Exception e) {
					LOGGER.error("重启服务时故障处理单机重启流程的继续执行任务失败" + e.getMessage(), e);
				}
			}
		}).start();
	}
	/**
	 * Finds today's process instances that were stopped by a restart and not yet handled, and
	 * keeps those whose process has redoRestartStop set to "1". It groups them by business start
	 * time and, for each group, redoes the instances and then marks them as redone.
	 */
	protected void redoProcessInstRestartStop(){
		IProcessInstanceService instService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		IAutoGloabParamValService gloabParamService = YssServiceFactory.getInstance().createService(IAutoGloabParamValService.class);
        IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
        HashMap<String, List<InstanceManager>> tempMap = new HashMap<String, List<InstanceManager>>();
        // The current date as yyyy-MM-dd, so only instances recorded for today are picked up.
        String currentDate = YssFun.formatDate(new Date(), "yyyy-MM-dd");
        List<ProcessInstance> targerInstList = instService.queryUnHandledRestartStopInstsCurrentDate(currentDate);
        for (ProcessInstance processInstance : targerInstList) {
        	AutoProcess autoProcess = automaticService.queryProcessConfigWithTaskDetailByProcessCode(processInstance.getC_PROCESS_CODE());
			// Off unless a parameter sets it to "1", compared without regard to case.
			boolean isRedoRestartStopOn = false;
			//覆盖了单独的全局参数，使用单独的
			if ("1".equalsIgnoreCase(autoProcess.getC_IS_SET_GLOAB_PARAM()) && null!=autoProcess.getAutoGloabParamVals() 
					&& autoProcess.getAutoGloabParamVals().getAutoGloabParamMap().containsKey("0")){
				// Only the list under key "0" is scanned. If several entries carry the
				// redoRestartStop code, the last one wins, and if none does the flag stays false
				// even when a global value is set.
				List<AutoGloabParamVal> paramList = autoProcess.getAutoGloabParamVals().getAutoGloabParamMap().get("0");
				for (AutoGloabParamVal autoGloabParamVal : paramList) {
					if(autoGloabParamVal.getAutoGloabParam().getC_PARAM_CODE().equalsIgnoreCase("redoRestartStop")){
						isRedoRestartStopOn = "1".equalsIgnoreCase(autoGloabParamVal.getC_VALUE());
					}
				}
			} else {
				// Used when the process does not override global parameters or has no "0" entry,
				// and the flag is taken from the global redoRestartStop value.
				isRedoRestartStopOn = "1".equalsIgnoreCase(gloabParamService.queryGloalParamValueByParamCode("redoRestartStop"));
			}
			if(isRedoRestartStopOn){
				InstanceManager ojbInstanceManager = new InstanceManager();
				ojbInstanceManager.setC_INSTANCE_ID(processInstance.getC_INSTANCE_ID());
				ojbInstanceManager.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
				ojbInstanceManager.setC_BIND_DATA(processInstance.getC_BIND_DATA());
				ojbInstanceManager.setC_EXEC_TYPE(processInstance.getC_EXEC_TYPE());
				ojbInstanceManager.setC_USER_CODE(processInstance.getC_USER_CODE());
				// The error description marks these instances as restart redos for the redo call.
				ojbInstanceManager.setErrDesc("redoRestartStop");
				// Instances are grouped by business start time. For example, three instances with
				// times A, A and B give two lists of sizes 2 and 1, and each list becomes one redo
				// call.
				if (tempMap.containsKey(processInstance.getC_BIZ_START_TIME())) {
					tempMap.get(processInstance.getC_BIZ_START_TIME()).add(ojbInstanceManager);
				} else {
					List<InstanceManager> dataList = new ArrayList<InstanceManager>();
					dataList.add(ojbInstanceManager);
					tempMap.put(processInstance.getC_BIZ_START_TIME(), dataList);
				}
				
				LOGGER.log("流程:={} 启用了 重启因重启终止实例 配置，将重新执行流程实例:={}", new Object[]{autoProcess.getProcessName()+"_"+autoProcess.getProcessCode(), processInstance.getC_INSTANCE_NAME()+"_"+processInstance.getC_INSTANCE_ID()});
			}
		}
		// The redo runs before the mark update for each business date, so a group is marked only
		// after its redo call returns.
		for (String bizDate : tempMap.keySet()) {
			automaticService.redoProcessIns(tempMap.get(bizDate), bizDate);
			instService.updateProcInstRedoMark(tempMap.get(bizDate));
        }
	}
	/**
	 * Reads the processes that have instance kill settings and hands the whole list to the kill
	 * utility to schedule.
	 */
	private void doProcessInstKillWork(){
		IAutomaticInstanceStopMgrService instKillSerivce = YssServiceFactory.getInstance().createService(IAutomaticInstanceStopMgrService.class);
		List<ProcessInstStopVo> configedProcList = instKillSerivce.listConfigedProcess(); 
		AutomaticInstKilleUtil.addInstKillerTask(configedProcList);
	 	 
	}
	/**
	 * Rebuilds the timed message-send jobs from scratch. All stored timer data is deleted first,
	 * even when no triggers are found afterwards.
	 */
	protected void createMsgTimerSendTaskJob() throws Exception {
		IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
		IAutoGloabParamValService gloabParamService = YssServiceFactory.getInstance().createService(IAutoGloabParamValService.class);
		IAutoMsgTimerSendService msgTimerSendService = YssServiceFactory.getInstance().createService(IAutoMsgTimerSendService.class);
		// Deletion happens before the trigger query, so a restart with no configured triggers
		// leaves the table empty.
		msgTimerSendService.deleteAllData(null);
		HashMap<String, String> msgTimerTriggerMap = gloabParamService.queryProcessMsgTimerTrigger();
		// A null or empty trigger map ends the method after the deletion.
		if(msgTimerTriggerMap ==null || msgTimerTriggerMap.size() ==0){
			return;
		}
		for (Map.Entry<String, String> entry : msgTimerTriggerMap.entrySet()) { 
			String triggerRule = entry.getValue();
			// Only values that start with the email timer marker become jobs. Note that replace
			// removes every occurrence of the marker, so "[isSendEmaiTimer]R" becomes the rule
			// "R", keyed by the entry key.
			if(triggerRule.startsWith("[isSendEmaiTimer]")){
				triggerRule = triggerRule.replace("[isSendEmaiTimer]", "");
				automaticService.createMsgTimerSendTaskJob(entry.getKey(),triggerRule);
			} 
		} 
	}
	/**
	 * Publishes the TaskHolder singleton as the IJobHolder service and a new TaskItemService
	 * instance as the ITaskItemService, both without properties.
	 */
	private void regisTask(BundleContext context) throws Exception{
		IJobHolder jobHoader = TaskHolder.getInstance();
		context.registerService(IJobHolder.class.getName(), jobHoader, null);
		context.registerService(ITaskItemService.class, new TaskItemService(), null);
		
	}

	/**
	 * The executor pools are shut down first, then each listed consumer singleton is closed in
	 * turn.
	 */
	protected void doStop(BundleContext context) {
		//资源回收
		ExecutorPools.shutdown();
		TaskCompleteConsumer.getInstance().close();
		TaskExecuteResultConsumer.getInstance().close();
		TaskOperationConsumer.getInstance().close();
		AutomaticCompleteConsumer.getInstance().close();
		AutomaticTriggerOtherProcessConsumer.getInstance().close();
		AutomaticScheduleSyncConsumer.getInstance().close();
		RobotTriggerConsumer.getInstance().close();
		DataimpTriggerConsumer.getInstance().close();
		AutoExceptionConsumer.getInstance().close();
	}

	@Override
	protected void registerService(BundleContext context) throws Exception {
		super.registerService(context);
		// the outside systems' API as a service too (005's run with processes looks it up); its constructor needs the services above
		YssServiceFactory.getInstance().registLocalService(IAutomaticRestfulService.class.getName(),
				"com.brabelor.fast.task.automatic.service.impl.AutomaticRestfulService", "", "", loadServiceToNewMap, getClass().getName());

		// The scheduling ID is passed, so the cleanup is scoped to this node's host-and-port
		// identity as built in start.
		ITaskLockService taskLock = YssServiceFactory.getInstance().createService(ITaskLockService.class);
		//启动时清理本调度标识下的锁数据
		taskLock.cleanAllLocks(TaskHolder.SCHEDULED_ID);
	}

	/**
	 * 初始化流程
	 * 1.加载流程任务节点到缓存
	 * 2.定时任务初始化(注册时间定时)
	 */
	private void initAutomatic() {
		// Collects the codes of all effective processes and starts their templates in one call. A
		// null or empty result skips that call, but the robot monitor and valid-time schedules are
		// still created.
		IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
		IAutomaticProcessService processService = YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
		List<AutoProcess> autoProcessList = processService.queryAllEffectProcess();
		List<String> processCodeList = new ArrayList<String>();
		if (autoProcessList != null) {
			for (AutoProcess autoProcess : autoProcessList) {
				processCodeList.add(autoProcess.getProcessCode());
			}
		}
		if(processCodeList.size() > 0){
			automaticService.startAutoMaticProcessTemplate(processCodeList);
		}
		creatRobotMonitorSchedule();
		creatGloabValidTimeSchedule();
		//处理告警信息
		AutoExceptionProducer.getInstance().sendMsg(null, null);
		// 提前加载该服务
		IAutomaticProcessGroupService automaticProcessGroupService = YssServiceFactory.getInstance().createService(IAutomaticProcessGroupService.class);
	}

	/**
	 * Creates a daily job only when the global valid-time parameter exists and is enabled with a
	 * value of 1. The begin date is today, and the begin time comes from DateUtil.getCurrDate with
	 * the stored parameter value as its argument.
	 */
	private void creatGloabValidTimeSchedule() {
		//查询全局运维参数，动态生成调度
		IAutoGloabParamValService gloabService = YssServiceFactory.getInstance().getSingletonService(IAutoGloabParamValService.class);
		AutoGloabParamVal objAutoGloabParamVals = gloabService.queryGloabValidTime();
		if(objAutoGloabParamVals!=null && objAutoGloabParamVals.getN_ENABLE()==1){
			String time = objAutoGloabParamVals.getC_VALUE();
			// A daily schedule template whose placeholders are replaced below. The task code and
			// the unique code are both gloabValidTimeTask.
			String timeStr = "[Day]{\"isRefBizEnd\":\"N\",\"beginTime\":\"##beginTime##\",\"beginDate\":\"##beginDate##\",\"disabledDate\":\"2999-12-31\",\"excuteWithWeekday\":\"False\",\"excutePerDay\":\"1\",\"isHoliDayOnly\":\"False\"}";
			timeStr = timeStr.replace("##beginDate##", DateUtil.getCurrDate("yyyy-MM-dd"));
			timeStr = timeStr.replace("##beginTime##", DateUtil.getCurrDate(time));
			TaskObject taskObject = new TaskObject();
			taskObject.setTaskCode("gloabValidTimeTask");
			taskObject.setScheduleTrigerStr(timeStr);
			taskObject.setUniqueCode("gloabValidTimeTask");
			AutomaticSchedulerHolder.getInstance().createJob(taskObject,
					new NormalTaskJob(taskObject));
		}
	}

	/**
	 * Always creates the daily robot monitor job, starting today at the fixed begin time in the
	 * template, with startRobotMonitorTask as both its task code and its unique code.
	 */
	private void creatRobotMonitorSchedule() {
		String timeStr = "[Day]{\"isRefBizEnd\":\"N\",\"beginTime\":\"00:30:00\",\"beginDate\":\"##beginDate##\",\"disabledDate\":\"2999-12-31\",\"excuteWithWeekday\":\"False\",\"excutePerDay\":\"1\",\"isHoliDayOnly\":\"False\"}";
		timeStr = timeStr.replace("##beginDate##", DateUtil.getCurrDate("yyyy-MM-dd"));
		TaskObject taskObject = new TaskObject();
		taskObject.setTaskCode("startRobotMonitorTask");
		taskObject.setScheduleTrigerStr(timeStr);
		taskObject.setUniqueCode("startRobotMonitorTask");
		AutomaticSchedulerHolder.getInstance().createJob(taskObject,
				new NormalTaskJob(taskObject));
	}

	/**
	 * 初始化消息监听
	 */
	private void initConsumer() {
		// the bus is up before the consumers subscribe (024's broker may come up after this thread starts)
		while (AppContext.getInstance().getUseFastMq()
				&& !AppContext.getInstance().getFastMqOnlineFlag()) {
			// Waits only when fast MQ is in use, checking once a second. On an interrupt it
			// restores the flag and returns without creating any consumer.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		// Each getInstance call creates the consumer singleton, which is how it subscribes. The
		// trigger-other-process consumer also gets its listener attached here.
		TaskCompleteConsumer.getInstance();
		TaskExecuteResultConsumer.getInstance();
		TaskOperationConsumer.getInstance();
		AutomaticTriggerOtherProcessConsumer.getInstance().addListener(new TriggerOtherProcessListener());
		AutomaticScheduleSyncConsumer.getInstance();
		RobotTriggerConsumer.getInstance();
		DataimpTriggerConsumer.getInstance();
		AutoMonitorMsgConsumer.getInstance();
		AutoExceptionConsumer.getInstance();
		AutomaticTaskEarlyWarningConsumer.getInstance();
		//互斥队列
		AutomaticProcessExclusiveMsgConsumer.getInstance();
		//工作区循环调度
		WorkspaceCycleSchedulerConsumer.getInstance();
		//流程实例查杀
		AutomaticInstKillConsumer.getInstance();
		//调度停止队列
		DispatchStopConsumer.getInstance();
	}

	/**
	 * Left empty, so no management interface is registered.
	 */
	protected void registerManageInterface(BundleContext context) {
	}

	/**
	 * Left empty, so no bundle operation interface is registered.
	 */
	protected void registerBundleOperInterface(BundleContext context) {
	}
	
	@Override
	protected void registerTaskItem() {
		super.registerTaskItem();
	}
	
	@Override
	protected void registerFastDeploy(BundleContext bundleContext){
		// Returns without registering until every bundle has started, so an early call does
		// nothing.
		if(!BaseActivator.allBundleStarted()){
			return;
		}
		super.registerFastDeploy(bundleContext);
	}
}
