/*
 * Reacts to workflow task-creation events for sub-process tasks and launches the matching
 * sub-process on a thread pool. notify(YSSDelegateTask) loads the process instance and resolves
 * the task definition from the process cache. It pushes a task-status message, then checks the
 * manual operation log to skip the task, mark the instance suspended, or hand off to
 * startSubProcess. startSubProcess runs on an executor chosen per task, builds start parameters
 * with readyParams and passes them to TaskStartUpCenter. The service fields are static and filled
 * on first use, so all listener instances and executor threads share them. Errors in either stage
 * are reported through AutoExceptionProducer and logged, not rethrown to the workflow engine.
 */
package com.brabelor.fast.task.automatic.workflow;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.OperLogType;
import com.brabelor.fast.task.automatic.mq.AutoExceptionProducer;
import com.brabelor.fast.task.automatic.msgpush.handle.OriginMsgSendHelper;
import com.brabelor.fast.task.automatic.schedule.TaskStartUpCenter;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.executor.StandardThreadExecutor;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateExecution;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateTask;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YssCustomListener;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Automatic4SubProcCreateListener implements YssCustomListener {

	private static final Logger logger = LogManager.getLogger(Automatic4SubProcCreateListener.class);

	/**
	 * Created on first use by notify or readyParams when still null; being static, one reference
	 * serves every listener instance and executor thread.
	 */
	private static IProcessInstanceService processInstanceService = null;

	/**
	 * Created on first use inside the executor task, when the sub-process definition is looked up.
	 */
	private static IAutomaticProcessService processService = null;

	private static IProcMonitorService procMonService = null;

	@Override
	public void notify(YSSDelegateExecution execution) throws Exception {
		// Only task events are handled; execution-level events are rejected with
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	@Override
	public void notify(YSSDelegateTask delegateTask) {

		try {
			// The scheduler id is used only in log messages.
			String flowSchedulerId = TaskHolder.SCHEDULED_ID;

			logger.log("子流程前置监听调度器【" + flowSchedulerId + "】流程实例id【" + delegateTask.getProcessInstanceId() + "】任务id【" + delegateTask.getId() + "】事件【" + delegateTask.getEventName() + "】开始执行");

			if (processInstanceService == null) {
				processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
			}

			ProcessInstance processInstance = processInstanceService.queryDataByProcInstId(delegateTask.getProcessInstanceId());
			// A missing instance becomes an exception so that the catch block reports it through
			// AutoExceptionProducer.
			if (processInstance == null) {
				logger.log("流程实例id查无此数据：{}", delegateTask.getProcessInstanceId());
				throw new Exception("流程实例id查无此数据：" + delegateTask.getProcessInstanceId());
			}
			String cProcessCode = processInstance.getC_PROCESS_CODE();
			// The task definition key is the lookup key for the cache and the operation log, while
			// the runtime task id is later passed to the child as its parent task instance.
			String taskId = delegateTask.getTaskDefinitionKey();
			String taskInstId = delegateTask.getId();
			String processInstanceId = delegateTask.getProcessInstanceId();

			AutoProcess procInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(cProcessCode);
			AutoProcessTask taskInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(procInfo, taskId, cProcessCode);
			// The status message is sent before the sub-process check, so every created task whose
			// instance exists gets one, with a null task code when no task definition was found.
			OriginMsgSendHelper.sendInstanceTaskStatus(delegateTask.getProcessInstanceId(), delegateTask.getId(), cProcessCode, processInstance.getC_BIND_DATA(), taskInfo == null ? null : taskInfo.getTaskCode(), processInstance.getC_BIZ_START_TIME());

			// Only tasks whose audit post user field equals "SUB" are treated as sub-process
			// tasks; any other task returns after the status push.
			if (taskInfo == null || !"SUB".equals(taskInfo.getAuditPostUser())) {
				logger.log("未查到子流程任务，流程id：{}任务id：{}", cProcessCode, taskId);
				return;
			}

			// 查询手工操作日志
			IAutomaticOperLogService automaticOperLogService = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
			// Manual operations are matched by instance id and task definition key; with no log
			// entry the code falls through to starting the sub-process.
			OperLogBean operLog = automaticOperLogService.queryOperLogByInstIdAndTaskCode(processInstanceId,taskId);
			if (operLog != null) {
				// An INVALID operation hands the skip handling to
				// Automatic4UserTaskCreateListener.skipTask.
				if (OperLogType.INVALID.toString().equals(operLog.getC_OPER())) {
					Automatic4UserTaskCreateListener.skipTask(delegateTask, processInstance, cProcessCode, taskId, processInstanceId, taskInfo, taskInstId);
					logger.log("子流程前置监听调度器【" + flowSchedulerId + "】流程实例id【" + delegateTask.getProcessInstanceId() + "】任务id【" + delegateTask.getId() + "】事件【" + delegateTask.getEventName() + "】失效跳过");
					return;
				} else if(OperLogType.SUSPEND.toString().equals(operLog.getC_OPER())) {
					// SUSPEND changes the stored result only when it is currently EXECUTEING or
					// USERTASK, ignoring case. In every SUSPEND case the sub-process is not
					// started.
					if ("EXECUTEING".equalsIgnoreCase(processInstance.getC_RESULT())
						|| "USERTASK".equalsIgnoreCase(processInstance.getC_RESULT())) {
						processInstance.setC_RESULT("SUSPEND");
						processInstanceService.updateById(processInstance);
						OriginMsgSendHelper.sendInstanceTaskStatus(delegateTask.getProcessInstanceId(), delegateTask.getId(), cProcessCode, processInstance.getC_BIND_DATA(), taskInfo.getTaskCode(), processInstance.getC_BIZ_START_TIME());
					}
					logger.log("子流程前置监听调度器【" + flowSchedulerId + "】流程实例id【" + delegateTask.getProcessInstanceId() + "】任务id【" + delegateTask.getId() + "】事件【" + delegateTask.getEventName() + "】暂停执行");
					return;
				}
			}

			// 调用子流程模板（线程池调用执行）
			startSubProcess(processInstance, taskInfo, taskInstId);
			// This log follows queuing only, because the sub-process start runs later on the
			// executor and its errors are caught there, not in the catch below.
			logger.log("子流程前置监听调度器【" + flowSchedulerId + "】流程实例id【" + delegateTask.getProcessInstanceId() + "】任务id【" + delegateTask.getId() + "】事件【" + delegateTask.getEventName() + "】执行完成");
		} catch (Exception e) {
			// Errors are reported per process instance and swallowed, so this listener does not
			// interrupt task creation in the workflow engine.
			AutoExceptionProducer.getInstance().sendMsg(delegateTask.getProcessInstanceId(), "任务前置监听处理出错，[" + delegateTask.getId() + "]，原因：" + e.getMessage());
			logger.log("子流程前置监听调度器【" + TaskHolder.SCHEDULED_ID + "】流程实例id【" + delegateTask.getProcessInstanceId() + "】任务id【" + delegateTask.getId() + "】事件【" + delegateTask.getEventName() + "】执行失败");
			logger.log("执行子流程前置监听器失败。", e);
		}
	}

	/**
	 * 处理子流程调度入参
	 */
	private static Map<String, List<String>> readyParams(ProcessInstance procInfo, AutoProcessTask taskInfo, String taskInstId) throws YssException {
		// Each parameter is a single-element list, the shape TaskStartUpCenter.start receives. The
		// parent task and instance ids link the child back to the task that spawned it.
		Map<String, List<String>> req = new HashMap<>();
		req.put(ParamConstants.parentTaskInstId.toString(), Arrays.asList(taskInstId));
		req.put(ParamConstants.parentProcInstId.toString(), Arrays.asList(procInfo.getC_INSTANCE_ID()));
		// 绑定主流程实例id
		req.put(ParamConstants.mainProcInstId.toString(), Arrays.asList(procInfo.getC_MAIN_PROC_INST_ID()));

		// When bind data is null or empty the Datas key is left out entirely rather than sent
		// blank.
		if (!StringUtil.IsNullOrEmpty(procInfo.getC_BIND_DATA())) {
			req.put(ParamConstants.Datas.toString(), Arrays.asList(procInfo.getC_BIND_DATA()));
		}
		req.put(ParamConstants.TaskSchedulerDate.toString(), Arrays.asList(procInfo.getC_BIZ_START_TIME()));
        req.put(ParamConstants.C_BATCH_ID.toString(), Arrays.asList(procInfo.getC_BATCH_ID()));
        req.put(ParamConstants.Exec_Type.toString(), Arrays.asList(procInfo.getC_EXEC_TYPE()));
        req.put(ParamConstants.ExecUser.toString(), Arrays.asList(procInfo.getC_USER_CODE()));
        req.put(ParamConstants.N_BATCH_COUNT.toString(), Arrays.asList(""+procInfo.getN_BATCH_COUNT()));

        // 子流程跳过功能，需要判断父流程是否是跳过的流程
		req.put(ParamConstants.procInstName.toString(), Arrays.asList(procInfo.getC_INSTANCE_NAME()));

		// An instance name starting with the skip prefix sets AUTO_SKIP to "1", so the skip
		// carries down to the child.
		if(procInfo.getC_INSTANCE_NAME().startsWith("[跳过]")){
			req.put("AUTO_SKIP", Arrays.asList("1"));
		}

        // 将父任务id作为子流程的id传递
		req.put("changeInstId", Arrays.asList(procInfo.getC_INSTANCE_ID()+ "/" +taskInfo.getTaskId()));


		if (processInstanceService == null) {
			processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		}

		// The holiday code comes from the main process definition, not the immediate parent, so
		// nested sub-processes at any depth use the top-level calendar.
		ProcessInstance mainProcessInstance = processInstanceService.queryDataByProcInstId(procInfo.getC_MAIN_PROC_INST_ID());
		AutoProcess mainAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(mainProcessInstance.getC_PROCESS_CODE());
		// 子流程时间默认和父流程一致
		Date dDate = YssFun.toDate(procInfo.getC_EXEC_DATE(), "yyyy-MM-dd");
		// The parent's execution date is passed to getDateStr with the task's exeDateFrom offset
		// and the holiday code. A blank code falls back to "CN" and a null offset to 0; for
		// example, exeDateFrom "-1" is parsed to -1.
		String tempDate =AutomaticHepler.getDateStr(dDate,StringUtil.IsNullOrEmpty(mainAutoProcess.getHdaycode())?"CN":mainAutoProcess.getHdaycode() ,Integer.parseInt(null==taskInfo.getExeDateFrom()?"0":taskInfo.getExeDateFrom()),"yyyy-MM-dd");

		req.put(ParamConstants.Date.toString(), Arrays.asList(tempDate));
		return req;
	}

	private static void startSubProcess(ProcessInstance procInfo, AutoProcessTask taskInfo, String taskInstId) {
		// The executor is picked per task, so parameter preparation, including the main-instance
		// lookup in readyParams, runs on that thread.
		StandardThreadExecutor executor = AutomaticHepler.getExecutorByTask(taskInfo);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					Map<String, List<String>> params = readyParams(procInfo, taskInfo, taskInstId);
					String subProcNoversionCode = taskInfo.getTaskCode();
					if (processService == null) {
						processService = YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
					}
					// The sub-process task's task code holds the version-less process code. The
					// resolved definition supplies the concrete ProcessCode; when none is found,
					// the failure is only logged and no exception message is sent.
					AutoProcess startProcInfo = processService.queryProcessByProcessCodeNoverson(subProcNoversionCode);
					if (startProcInfo != null) {
						params.put(ParamConstants.ProcessCode.toString(), Arrays.asList(startProcInfo.getProcessCode()));
						TaskStartUpCenter.start(params);
					} else {
						logger.log("没有查到子流程模板：{}", subProcNoversionCode);
					}
				} catch (Exception e) {
					// Failures are reported under the parent instance id together with the
					// parent's runtime task id.
					AutoExceptionProducer.getInstance().sendMsg(procInfo.getC_INSTANCE_ID(), "任务执行出错，[" + taskInstId + "]，原因：" + e.getMessage());
					logger.log("任务前置监听调度器【" + TaskHolder.SCHEDULED_ID + "】流程实例id【" + procInfo.getC_INSTANCE_ID() + "】任务id【" + taskInstId + "】执行失败");
					logger.log("执行任务前置监听器失败。", e);
				}
			}
		});
	}

	/**
	 * Runnable wrapper over startSubProcess with captured arguments; running it only submits the
	 * work to the task's executor, it does not start the sub-process inline.
	 */
	public static class execTaskThread implements Runnable{

		private ProcessInstance objProcessInstance;
		private AutoProcessTask objAutoProcessTask;
		private String taskInstId;

		public execTaskThread(ProcessInstance objProcessInstance, AutoProcessTask objAutoProcessTask, String taskInstId) {
			this.objAutoProcessTask = objAutoProcessTask;
			this.objProcessInstance = objProcessInstance;
			this.taskInstId = taskInstId;
		}

		@Override
		public void run() {
			startSubProcess(objProcessInstance, objAutoProcessTask, taskInstId);
		}
	}
}
