/*
 * Force-completes data import interfaces for one date and then makes sure their processes run.
 * `excute` turns the map keys into an interface list, finds the matching processes and hands each
 * to `dealProcess` with a per-process query date. For each process, `chooseProcessInstances` sorts
 * its msg-triggered instances; an already completed one stops the work. Otherwise
 * `handProcessIntState` registers a matched file for every configured interface. Then either a new
 * msg process is started through `TaskStartUpCenter` or the running instances' import tasks are
 * resubmitted by `execTask`. The only shared state is the static service handles.
 */
package com.brabelor.fast.task.automatic.schedule.msghandle;

import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.schedule.TaskStartUpCenter;
import com.brabelor.fast.task.automatic.schedule.service.thread.RobotTriggerExecTaskFactory;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMatchInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 数据导入接口强制完成服务
 *
 */
public class RobotForceCompleteService {

	private static final Logger LOGGER = LogManager.getLogger(RobotForceCompleteService.class);

	/**
	 * The service handles are created once when the class loads and are shared by every call; the
	 * class keeps no per-call state.
	 */
	private static IAutomaticService autoService = (YssServiceFactory.getInstance()).createService(IAutomaticService.class);//自动化调度service
	private static IAutomaticProcessService pService = (YssServiceFactory.getInstance()).createService(IAutomaticProcessService.class);//自动化流程定义service
	private static IProcessInstanceService procInstService = (YssServiceFactory.getInstance()).createService(IProcessInstanceService.class);//流程实例service
	private static IProcMonitorService monitorService = (YssServiceFactory.getInstance()).createService(IProcMonitorService.class);//流程监控service
	private static IAutomaticTaskConfigParamService taskConfigService = (YssServiceFactory.getInstance()).createService(IAutomaticTaskConfigParamService.class);//任务配置service
	private static IAutomaticMatchInterfaceService matchService = (YssServiceFactory.getInstance()).createService(IAutomaticMatchInterfaceService.class);//接口处理service
	/**
	 * 数据导入接口强制完成处理
	 * @param intMap
	 * @param dateParam
	 */
	public static void excute(HashMap<String,String> intMap, String dateParam) {
		LOGGER.log("数据导入接口强制完成服务接收到参数接口【" + intMap + "】日期【" + dateParam + "】开始处理");
		// With no interfaces to complete there is nothing to query, so the call returns after the
		// log line.
		if (intMap == null || intMap.isEmpty()) {
			return;
		}
		String date = dateParam;
		Date dDate = null;
		// If the date does not parse, `date` itself is replaced by today's date, so the process
		// start later uses the same fallback. If that parse also fails, the error is only logged
		// and `dDate` stays null.
		try {
			dDate = YssFun.toDate(date,"yyyy-MM-dd");
		}catch (Exception e) {
			date = DateUtil.getCurrDate("yyyy-MM-dd");
			try {
				dDate = YssFun.toDate(date,"yyyy-MM-dd");
			} catch (Exception e1) {
				LOGGER.error("强制完成处理过程出错",e1);
			}
		}
		// The map keys double as the interface list. The same strings are later compared against
		// "group;interface" keys built from the task configuration.
		List<String> grpIntList = new ArrayList<String>(intMap.keySet());
		List<AutoProcess> procList = pService.queryRobotTriggerProcess(grpIntList);
		if(procList == null || procList.isEmpty()) {
			LOGGER.log("根据导入接口list【" + grpIntList+ "】未查询到符合条件的导入流程");
			return;
		}
		for (AutoProcess procInfo :procList) {
			// Each process is looked up on its own date, shifted from `dDate` by its `hdaycode`
			// and `daysOffset`. The unshifted `date` is passed on for starting a new process.
			String dealDate = AutomaticHepler.getDateStr(dDate,procInfo.getHdaycode(),procInfo.getDaysOffset(),"yyyy-MM-dd");
			dealProcess(intMap,procInfo,date,dealDate,grpIntList);
		}
		LOGGER.log("数据导入接口强制完成服务接收到参数接口【" + grpIntList + "】日期【" + date + "】处理完成");
	}

	/**
	 * 流程处理
	 * @param intMap
	 * @param procInfo
	 * @param date   处理日期
	 * @param dealDate   流程查询时日期
	 * @param grpIntList
	 */
	private static void dealProcess (HashMap<String,String> intMap, AutoProcess procInfo, String date, String dealDate, List<String> grpIntList) {
		List<ProcessInstance> runProcInstList = new ArrayList<ProcessInstance>();
		List<ProcessInstance> completeProcInstList = new ArrayList<ProcessInstance>();
		List<ProcessInstance> procInstList = procInstService.queryProcessByDateAndProcessCode(procInfo.getProcessCode(), dealDate);
		chooseProcessInstances(procInstList,runProcInstList,completeProcInstList);
		// A completed msg instance means the work for this date is done. Returning here also skips
		// registering interface files, so nothing is written.
		if (!completeProcInstList.isEmpty()) {
			LOGGER.log("流程【" + procInfo.getProcessCode() + "】日期【" + dealDate + "】已有完成实例，不再处理");
			return;
		}
		// The interface files are registered before the branch, so this happens whether a new
		// process is started or running instances are resumed.
		handProcessIntState(intMap,procInfo,dealDate,grpIntList);
		if(runProcInstList.isEmpty()) {
			LOGGER.log("强制完成接口未找到运行中流程实例，准备启动流程【" + procInfo.getProcessCode() + "】");
			HashMap<String, List<String>> param = new HashMap<String,List<String>>();
			// Each double-brace list is an anonymous ArrayList holding one value. Exec type "msg"
			// lets `chooseProcessInstances` recognise the new instance on a later call. A fresh
			// random UUID gives each start its own batch id.
			param.put(ParamConstants.ProcessCode.toString(),new ArrayList<String>(){{add(procInfo.getProcessCode());}});
			param.put(ParamConstants.Date.toString(),new ArrayList<String>(){{add(date);}});
			param.put(ParamConstants.Exec_Type.toString(),new ArrayList<String>(){{add("msg");}});
			param.put(ParamConstants.C_BATCH_ID.name(),new ArrayList<String>(){{add(UUID.randomUUID().toString());}});
			TaskStartUpCenter.start(param);
		}else {
			for (ProcessInstance instInfo:runProcInstList) {
				execTask(instInfo);
			}
		}
	}

	/**
	 * 流程实例任务处理
	 * @param instInfo
	 */
	private static void execTask (ProcessInstance instInfo) {
		// Only task nodes currently running in this instance are considered; none means nothing to
		// resubmit.
		List<ProcessInstanceTaskNode> runningTasks = monitorService.listRunningTaskNodeOfSpecProcInst(instInfo.getC_INSTANCE_ID());
		if (runningTasks == null || runningTasks.isEmpty()) {
			LOGGER.log("流程实例【" + instInfo.getC_INSTANCE_ID() + "】无运行实例，不再进行后续处理");
			return;
		}
		for (ProcessInstanceTaskNode runTaskInfo:runningTasks) {
			AutoProcessTask taskConfigInfo = autoService.queryTaskWithoutItemConfigByTaskIdAndProcessCode(runTaskInfo.getTaskId(),instInfo.getC_PROCESS_CODE());
			// Only nodes whose task configuration has type "I" are resubmitted. Nodes with no
			// configuration or task item, or another type, are left as they are.
			if (taskConfigInfo != null && taskConfigInfo.getTaskItem() != null && "I".equals(taskConfigInfo.getTaskItem().getTaskType())){
				HashMap<String,List<String>> param=new HashMap<>();
				// The thread gets a parameter map holding only the process code, together with the
				// instance and the node's task and task-instance ids.
				param.put(ParamConstants.ProcessCode.toString(), new ArrayList<String>(){{add(instInfo.getC_PROCESS_CODE());}});
				LOGGER.log("强制完成接口处理任务【" + runTaskInfo.getTaskInstId() + "】开始执行");
				ExecutorPools.TaskExecutor_imp.execute(
						RobotTriggerExecTaskFactory.getInstance().getRobotTriggerExecTaskThread(instInfo,param, runTaskInfo.getTaskId(),runTaskInfo.getTaskInstId()));
				LOGGER.log("强制完成接口处理任务【" + runTaskInfo.getTaskInstId() + "】执行完成");
			}
		}
	}

	/**
	 * 为流程中配置的导入接口登记匹配文件，标记为已完成
	 * @param intMap
	 * @param procInfo
	 * @param dealDate
	 * @param grpIntList
	 */
	private static void handProcessIntState (HashMap<String,String> intMap, AutoProcess procInfo, String dealDate, List<String> grpIntList) {
		// These are the configuration rows of this process that refer to the given interfaces.
		// With none, no file is registered and the caller still goes on to start or resume.
		List<AutoTaskConfigParam> configList = taskConfigService.queryConfigGrpIntTask(grpIntList,procInfo.getProcessCode());
		if (configList == null || configList.isEmpty()) {
			return;
		}
		List<AutoMatchInterface> matchInterfaceList = new ArrayList<AutoMatchInterface>();
		for (AutoTaskConfigParam configInfo:configList) {
			// One match record of type "I" per configuration row, dated with the process's shifted
			// query date and carrying exactly one file.
			AutoMatchInterface matchInterfaceInfo = new AutoMatchInterface();
			matchInterfaceInfo.setC_INTERFACE(configInfo.getParamValue());
			matchInterfaceInfo.setC_INTERFACE_GROUP(configInfo.getParamValueP());
			matchInterfaceInfo.setC_PROCESS_CODE(configInfo.getProcessCode());
			matchInterfaceInfo.setC_TASK_ID(configInfo.getTaskId());
			matchInterfaceInfo.setC_TYPE("I");
			matchInterfaceInfo.setC_UPDATE_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
			matchInterfaceInfo.setD_DATE(DateUtil.stringtoDate(dealDate,"yyyy-MM-dd"));
			// The key must match the format of the map keys. For example, group "G1" and interface
			// "INT01" give "G1;INT01". If the map has that key with a non-empty value, that value
			// becomes the file name. Otherwise a text naming the current time and the logged-in
			// user code is used.
			String key = configInfo.getParamValueP() + ";" + configInfo.getParamValue();
			AutoFile fileInfo = new AutoFile();
			if (intMap.containsKey(key) && !StringUtil.IsNullOrEmpty(intMap.get(key))) {
				fileInfo.setC_FILENAME(intMap.get(key));
			}else {
				fileInfo.setC_FILENAME("本接口于【" + DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss")+ "】被用户【" + ContextFactory.getContext().getLogInfo().getLoggingUserCode()+ "】强制完成");
			}
			List<AutoFile> fileList = new  ArrayList<AutoFile>();
			fileList.add(fileInfo);
			matchInterfaceInfo.setMatchFile(fileList);
			matchInterfaceList.add(matchInterfaceInfo);
		}
		// All records of this process are passed in a single call.
		matchService.handleMatchFileAndInterface(matchInterfaceList);
	}

	/**
	 * 从消息触发的流程实例中筛选出运行中和已完成的实例
	 * @param allProcessInstances
	 * @param runningProcessInstances
	 * @param completeProcessInstances
	 */
	private static void chooseProcessInstances(List<ProcessInstance> allProcessInstances,List<ProcessInstance> runningProcessInstances,
			List<ProcessInstance> completeProcessInstances)
	{
		// With no instances, both output lists stay empty, so `dealProcess` neither stops nor
		// resumes anything and starts a new process.
		if(allProcessInstances == null || allProcessInstances.isEmpty())
			return;

		for(ProcessInstance processInstance: allProcessInstances){
			// Only msg-triggered instances count, and only the exact statuses "EXECUTEING" and
			// "COMPLETED" are sorted. An instance with any other status neither blocks the work
			// nor is resumed.
			if("msg".equals(processInstance.getC_EXEC_TYPE())){
				if("EXECUTEING".equals(processInstance.getC_STATUS()))
					runningProcessInstances.add(processInstance);
				else if("COMPLETED".equals(processInstance.getC_STATUS()))
					completeProcessInstances.add(processInstance);
			}
		}
	}

}
