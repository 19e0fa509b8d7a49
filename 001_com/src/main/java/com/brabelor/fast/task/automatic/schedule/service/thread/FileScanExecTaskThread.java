/*
 * Runs one file-scan step of an automated workflow instance under a distributed lock and, once
 * every interface of the step is handled, records the step result and completes the workflow user
 * task. run re-reads the instance and proceeds only while its status is "EXECUTEING". It then
 * loads the process and task config from cache, computes the start date, and calls the hooks
 * queryNotHandleInterface, setParams and checkTaskCompleted in that order around
 * updateInterfaceHandleResult. The fields objAutoProcess, objAutoProcessTask and startDate are set
 * by run and read by the later steps, so those steps depend on being reached through run.
 */
package com.brabelor.fast.task.automatic.schedule.service.thread;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.schedule.msghandle.RobotTriggerFileScanService;
import com.brabelor.fast.task.automatic.schedule.service.MessageSendService;
import com.brabelor.fast.task.automatic.taskimp.FileScanTask;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.client.automatic.msgpush.kjdp.AutomaticKJDPLogUtils;
import com.brabelor.fast.task.support.automatic.pojo.AutoInstanceInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFileReInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFileService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticInstanceInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMatchInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskCheckService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.enums.AppLock;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses say which interfaces are still pending, how task parameters are applied and when the
 * step counts as done; run fixes the order in which these hooks are called.
 */
public abstract class FileScanExecTaskThread implements Runnable {
	protected final static Logger LOGGER = LogManager.getLogger(RobotTriggerFileScanService.class);
	/**
	 * These services are resolved once at class load and shared by every thread of this type.
	 */
	protected static IProcMonitorService monitorService = YssServiceFactory.getInstance().getSingletonService(IProcMonitorService.class);

	protected static IAutomaticFileService autoFileSevice = YssServiceFactory.getInstance().getSingletonService(IAutomaticFileService.class);
	protected static IProcessInstanceService instanceService = YssServiceFactory.getInstance().getSingletonService(IProcessInstanceService.class);
	protected static IAutomaticInstanceInterfaceService instanceInterfaceService = YssServiceFactory.getInstance().getSingletonService(IAutomaticInstanceInterfaceService.class);
	protected static IAutomaticProcessTaskService processTaskService = YssServiceFactory.getInstance().getSingletonService(IAutomaticProcessTaskService.class);

	protected static IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().getSingletonService(IProcessInstanceService.class);
	protected static IAutomaticTaskCheckService taskCheckService = YssServiceFactory.getInstance().getSingletonService(IAutomaticTaskCheckService.class);
	protected static IAutomaticMatchInterfaceService autoMatchInterfaceService = YssServiceFactory.getInstance().getSingletonService(IAutomaticMatchInterfaceService.class);
	protected static IAutomaticInstanceInterfaceService automaticMatchInstanceInterfaceService = YssServiceFactory.getInstance().getSingletonService(IAutomaticInstanceInterfaceService.class);

	protected static IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
	/**
	 * These are the constructor inputs; processInstance is only the snapshot passed in, while run
	 * re-reads the stored instance to check its current status and exec type.
	 */
	protected ProcessInstance processInstance;
	protected Map<String, List<String>> params;
	protected String taskId;
	protected String taskInstId;
	/**
	 * Filled by run before any hook or helper reads them, and null until run reaches the cache
	 * lookup.
	 */
	protected AutoProcess objAutoProcess;
	protected AutoProcessTask objAutoProcessTask;
	/**
	 * Formatted "yyyy-MM-dd"; run sets it before queryNotHandleInterface, and
	 * updateInterfaceHandleResult uses it to bound the query of handled interfaces.
	 */
	protected String startDate;

	public FileScanExecTaskThread(ProcessInstance processInstance,
			Map<String, List<String>> params, String taskId, String taskInstId) {
		super();
		this.processInstance = processInstance;
		this.params = params;
		this.taskId = taskId;
		this.taskInstId = taskInstId;

	}

	public void run() {
		DistributedLockService distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
		List<AutoMatchInterface> lstAutoMatchInterface;
		try {
			// The lock key joins process code, task id, instance id and task instance id, so
			// threads for the same task instance run one after another. The finally block releases
			// the same key, even when lock itself throws.
			distributedLockService.lock(AppLock.FAST, "automatic/FileScanExecTaskThread/" + processInstance.getC_PROCESS_CODE() + "," + taskId + "," + processInstance.getC_INSTANCE_ID() + ","
					+ taskInstId);
			// Reads the instance fresh from storage instead of using the constructor snapshot,
			// since its status may have changed while the thread waited for the lock.
			ProcessInstance newProcessInstance = instanceService.queryDataByProcInstId(processInstance.getC_INSTANCE_ID());

			if (newProcessInstance != null) {
				if ("EXECUTEING".equals(newProcessInstance.getC_STATUS())) {
					boolean mb_isStop = false;
					// Timer-driven threads proceed only when the instance's exec type is "auto";
					// every other thread type proceeds regardless of exec type.
					if (this instanceof FileScanTimerExecTaskThread && !"auto".equals(newProcessInstance.getC_EXEC_TYPE())) {
						mb_isStop = true;
					}

					if (!mb_isStop) {
						Object obj = CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processInstance.getC_PROCESS_CODE());
						objAutoProcess = (AutoProcess) obj;
						objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, taskId, processInstance.getC_PROCESS_CODE());
						// The default "0" with offset 0 is used when there is no task config or
						// its ExeDateFrom is empty.
						String startdayType = "0";
						if ((objAutoProcessTask != null) && (!StringUtil.IsNullOrEmpty(objAutoProcessTask.getExeDateFrom()))) {
							startdayType = objAutoProcessTask.getExeDateFrom();
						}
						int startdayOffset = (objAutoProcessTask != null) ? objAutoProcessTask.getN_EXE_DATE_FROM_OFFSET() : 0;
						// startDate must be set here, before queryNotHandleInterface and
						// updateInterfaceHandleResult, which may read it.
						startDate = AutomaticHepler.getStartDate(processInstance.getC_EXEC_DATE(), objAutoProcess.getHdaycode(), "yyyy-MM-dd", startdayType, startdayOffset, objAutoProcess.getOtDayCode());
						// 查找当前流程任务未处理的文件接口信息
						lstAutoMatchInterface = queryNotHandleInterface();

						// A null from the hook counts as no pending interfaces, so
						// updateInterfaceHandleResult then leaves the result at "000000".
						if (lstAutoMatchInterface == null) {
							lstAutoMatchInterface = new ArrayList<AutoMatchInterface>();
						}
						// 设置参数
						boolean result = setParams(objAutoProcessTask, lstAutoMatchInterface);
						// If setParams returns false, the run ends with nothing updated and the
						// task left open.
						if (result) {
							// 接口处理的结果
							TaskExecuteResult taskResult = new TaskExecuteResult();
							// 保存接口最后一次导入的处理结果
							taskResult.setBusiExeResult("000000");
							// This call may change the result to "200000" when a handled interface
							// has no linked file. Exceptions inside it are only logged, so run
							// continues with whatever result had been set.
							updateInterfaceHandleResult(lstAutoMatchInterface, taskResult);
							// 等于成功代表所有接口都处理完毕，也就表示任务完成了，则流转到下一步节点
							if ("000000".equals(taskResult.getBusiExeResult()) || "200000".equals(taskResult.getBusiExeResult()) || "SKIP_TASK".equals(taskResult.getSkipFlag())) {
								// Even when the interfaces are done, the subclass decides whether
								// the whole task is complete.
								boolean isCheck = checkTaskCompleted();
								if (isCheck) {
									IBPMService bpmService = null;
									// In a cluster the workflow service is called remotely with
									// polling balance; otherwise the local singleton is used.
									if (YssContextFactory.getInstance().isCluster("YSSWORKFLOW"))
										bpmService = HttpServiceFactory.getInstance().createRemoteService(IBPMService.class, BalanceProtocol.POLLING);
									else
										bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);

									String taskName = objAutoProcessTask.getTaskName();
									String messsage = "提示：【" + taskName + "】任务执行完成！[" + processInstance.getC_INSTANCE_NAME() + "]";
									MessageSendService.sendMessage(objAutoProcess, objAutoProcessTask, params, "taskExecComplete", messsage, 1);
									if ("msg".equals(processInstance.getC_EXEC_TYPE())) {
										// For message-driven instances the result is recomputed
										// from per-state counts for this task instance. Key 3
										// yields "100000" with its count in the message; otherwise
										// key 2 yields "000000"; otherwise the result is "200000".
										// For example, {2:5, 3:1} gives "100000" with 1 in the
										// message. An empty map keeps the earlier result.
										HashMap<Integer, Integer> intStateMap = instanceInterfaceService.queryIntStateCount(taskInstId);
										if (!intStateMap.isEmpty()) {
											if (intStateMap.containsKey(3)) {
												taskResult.setBusiExeResult("100000");
												taskResult.setBusiExeMsg("【" + intStateMap.get(3) + "】个接口处理失败");
											} else if (intStateMap.containsKey(2)) {
												taskResult.setBusiExeResult("000000");
												taskResult.setBusiExeMsg("所有接口处理完成，没有失败，有成功");
											} else {
												taskResult.setBusiExeResult("200000");
												taskResult.setBusiExeMsg("所有接口处理完成，没有失败，没有成功，全是警告");
											}
										}
									}
	
									//保存任务执行结果
									AutoTaskExeResult info = new AutoTaskExeResult();
									info.setProcInstId(processInstance.getC_INSTANCE_ID());
									info.setProcessCode(processInstance.getC_PROCESS_CODE());
									info.setTaskInstId(taskInstId);
									info.setTaskId(taskId);
									info.setResultCode(taskResult.getBusiExeResult());
									info.setResultMsg(taskResult.getBusiExeMsg());
									info.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
									info.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
									// The result is saved before the workflow task is completed.
									// If completeSpecUserTask throws, the saved result remains,
									// the task stays open and no KJDP log is sent.
									AutoTaskExeResultFactory.getInstance().saveTaskExeResult(info);
									bpmService.completeSpecUserTask(processInstance.getC_INSTANCE_ID(), taskInstId);
									sendKJDPLog();
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure in the steps above is only logged; the thread ends and the finally block
			// still releases the lock.
			LOGGER.log("收到机器人消息，执行任务出错。参数： processInstance={},params={}，taskId={},taskInstId={}", new Object[] { processInstance, params, taskId, taskInstId });
			LOGGER.log("收到机器人消息，执行任务出错。 ", e);
		} finally {
			try {
				// Release failures are logged and swallowed, so the thread always ends normally.
				distributedLockService.release(AppLock.FAST, "automatic/FileScanExecTaskThread/" + processInstance.getC_PROCESS_CODE() + "," + taskId + "," + processInstance.getC_INSTANCE_ID() + ","
						+ taskInstId);
			} catch (Exception e) {
				LOGGER.log("释放锁出错。参数： processInstance={},params={}，taskId={},taskInstId={}", new Object[] { processInstance, params, taskId, taskInstId });
				LOGGER.log("释放锁出错 .", e);
			}
		}
	}

	/**
	 * Reads the log entries for this instance and task instance, tags each with both ids and
	 * passes them to AutomaticKJDPLogUtils. Nothing is sent when there are no entries, and any
	 * error, including an entry that is not a BEN_RECORD, is only logged.
	 */
	private void sendKJDPLog() {
		try {
			FileScanTask task = new FileScanTask();
			List<BasePojo> ojbList = task.queryLog(this.processInstance.getC_INSTANCE_ID(), this.taskInstId);
			if (ojbList == null || ojbList.size() <= 0)
				return;

			List<BEN_RECORD> records = new ArrayList<BEN_RECORD>(ojbList.size());
			for (BasePojo obj : ojbList) {
			    BEN_RECORD record = (BEN_RECORD)obj;
			    record.setProcessInstanceId(this.processInstance.getC_INSTANCE_ID());
			    record.setTaskInstanceId(this.taskInstId);
				records.add((BEN_RECORD)obj);
			}
			AutomaticKJDPLogUtils.send(objAutoProcess,objAutoProcessTask,processInstance,records);
		} catch (Exception e) {
			LOGGER.log("sendFronLog 失败 。 ", e);
		}
	}

	/**
	 * Returns the interfaces of this task still to be handled; it is called after startDate and
	 * the cached config are set, and it may return null.
	 */
	protected abstract List<AutoMatchInterface> queryNotHandleInterface();

	/**
	 * Description：更改任务接口处理结果
	 */
	protected void updateInterfaceHandleResult(List<AutoMatchInterface> lstAutoMatchInterface, TaskExecuteResult taskResult) {
		// Every interface in the list gets the same handle state, derived from the incoming
		// result: "000000" gives 2, "100000" gives 3 and anything else gives 4. Each also gets the
		// current time as end time, and all are written in one batch.
		try {
			if (lstAutoMatchInterface != null && !lstAutoMatchInterface.isEmpty()) {
				List<AutoInstanceInterface> lstAutoInstanceInterface = new ArrayList<AutoInstanceInterface>();
				for (AutoMatchInterface autoMatchInterface : lstAutoMatchInterface) {
					AutoInstanceInterface objAutoInstanceInterface = new AutoInstanceInterface();
					objAutoInstanceInterface.setC_INSTANCE_ID(processInstance.getC_INSTANCE_ID());
					objAutoInstanceInterface.setC_INTERFACE_ID(autoMatchInterface.getId());
					if ("000000".equals(taskResult.getBusiExeResult())) {
						objAutoInstanceInterface.setN_IS_HANDLE(2);
					} else if ("100000".equals(taskResult.getBusiExeResult())) {
						objAutoInstanceInterface.setN_IS_HANDLE(3);
					} else {
						objAutoInstanceInterface.setN_IS_HANDLE(4);
					}
					objAutoInstanceInterface.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
					lstAutoInstanceInterface.add(objAutoInstanceInterface);
				}
				instanceInterfaceService.updateAutoInstanceInterfaceList(lstAutoInstanceInterface);

				// After the update, every handled interface of this instance and task instance
				// from startDate is checked against the file links of the passed-in interfaces.
				// Any interface whose id has no entry in that map turns the result into "200000".
				// Example: with A and B passed in, links {A:[f1]}, and A and B handled, B triggers
				// "200000"; with links for both, the result stays "000000".
				IAutomaticMatchInterfaceService matchInterfaceService = YssServiceFactory.getInstance().createService(IAutomaticMatchInterfaceService.class);
				List<AutoMatchInterface> allAutoMatchInterfaces = matchInterfaceService.queryHandleInterfaceByProcInstIdAndTaskInstId(processInstance.getC_INSTANCE_ID(), taskInstId, startDate);

				IAutomaticFileReInterfaceService fileReInterfaceService = YssServiceFactory.getInstance().createService(IAutomaticFileReInterfaceService.class);
				HashMap<String, List<String>> autoFileReInterfaces = null;

				// The outer check already guarantees a non-empty list here; the returned map is
				// keyed by interface id.
				if (lstAutoMatchInterface != null && !lstAutoMatchInterface.isEmpty()) {
					List<String> matchInterfaceIds = new ArrayList<String>();
					for (AutoMatchInterface autoMatchInterface : lstAutoMatchInterface) {
						matchInterfaceIds.add(autoMatchInterface.getId());
					}
					autoFileReInterfaces = fileReInterfaceService.queryFileByMatchInterfaceId(matchInterfaceIds);
				}

				// Null results are replaced with empty collections so the loop below needs no null
				// checks; when there are no handled interfaces, the result is unchanged.
				if (allAutoMatchInterfaces == null) {
					allAutoMatchInterfaces = new ArrayList<AutoMatchInterface>();
				}
				if (autoFileReInterfaces == null) {
					autoFileReInterfaces = new HashMap<String, List<String>>();
				}
				for (AutoMatchInterface autoMatchInterface : allAutoMatchInterfaces) {
					// 有关联文件的接口跳过，遇到第一个没有文件的接口时结果置为警告
					if (autoFileReInterfaces.get(autoMatchInterface.getId()) != null) {
						continue;
					}
					taskResult.setBusiExeResult("200000");
					taskResult.setBusiExeMsg("存在没有文件的接口");
					break;
				}
			}
		} catch (Exception e) {
			LOGGER.log("更新接口处理结果出错。参数： processInstance={},lstAutoMatchInterface={}", new Object[] { processInstance, lstAutoMatchInterface });
			LOGGER.log("更新接口处理结果出错。 ", e);
		}
	}

	/**
	 * Called only after a result of "000000" or "200000" or a "SKIP_TASK" skip flag; returning
	 * false leaves the task open without saving a result.
	 */
	protected abstract boolean checkTaskCompleted();

	/**
	 * Receives the task config, which may be null, and the non-null pending list; returning false
	 * aborts the run.
	 */
	protected abstract boolean setParams(AutoProcessTask objAutoProcessTask, List<AutoMatchInterface> lstAutoMatchInterface);

}
