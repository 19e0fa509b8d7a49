/*
 * Runs one automated process task on a worker thread once a robot message triggers it, with
 * subclasses supplying three hooks. run re-reads the process instance and stops unless its status
 * is still EXECUTEING. It then loads the process and task configuration from the cache, asks
 * queryNotHandleInterface for pending interfaces and setParams whether to run, adds instance, task
 * instance, execution type and date values to params, and hands them to
 * TaskScheduleCenter.schedule. After a result of 000000 or 200000, or a skip flag, it calls
 * checkTaskCompleted; on true it sends a completion message, stores an AutoTaskExeResult and
 * completes the workflow user task. The service handles are static and shared by every thread
 * object.
 */
package com.brabelor.fast.task.automatic.schedule.service.thread;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.schedule.TaskScheduleCenter;
import com.brabelor.fast.task.automatic.schedule.msghandle.RobotTriggerFileScanService;
import com.brabelor.fast.task.automatic.schedule.service.MessageSendService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoInstanceInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFileService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticInstanceInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMatchInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskCheckService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RobotTriggerExecTaskThread implements Runnable {
	/**
	 * Log entries are written under the RobotTriggerFileScanService logger name, not this class.
	 */
	protected static final Logger LOGGER = LogManager.getLogger(RobotTriggerFileScanService.class);

	/**
	 * These service handles are resolved once, when the class is first initialised, and every
	 * thread object reuses them.
	 */
	protected static IProcMonitorService monitorService = YssServiceFactory.getInstance()
			.getSingletonService(IProcMonitorService.class);

	protected static IAutomaticFileService autoFileSevice = YssServiceFactory.getInstance()
			.getSingletonService(IAutomaticFileService.class);

	protected static IProcessInstanceService instanceService = YssServiceFactory
			.getInstance().getSingletonService(IProcessInstanceService.class);

	protected static IAutomaticInstanceInterfaceService instanceInterfaceService = YssServiceFactory
			.getInstance().getSingletonService(IAutomaticInstanceInterfaceService.class);

	protected static IAutomaticProcessTaskService processTaskService = YssServiceFactory
			.getInstance().getSingletonService(IAutomaticProcessTaskService.class);

	protected static IProcessInstanceService processInstanceService = YssServiceFactory
			.getInstance().getSingletonService(IProcessInstanceService.class);

	protected static IAutomaticTaskCheckService taskCheckService = YssServiceFactory
			.getInstance().getSingletonService(IAutomaticTaskCheckService.class);

	protected static IAutomaticMatchInterfaceService autoMatchInterfaceService = YssServiceFactory
			.getInstance().getSingletonService(IAutomaticMatchInterfaceService.class);

	protected static IAutomaticInstanceInterfaceService automaticMatchInstanceInterfaceService = YssServiceFactory
			.getInstance().getSingletonService(IAutomaticInstanceInterfaceService.class);

	protected static IAutomaticService automaticService = YssServiceFactory.getInstance()
			.getSingletonService(IAutomaticService.class);
	/**
	 * 当前任务处理的流程实例
	 */
	protected ProcessInstance processInstance;

	/**
	 * 参数配置列表
	 */
	protected Map<String, List<String>> params;
	/**
	 * 任务id
	 */
	protected String taskId;
	/**
	 * 任务实例id
	 */
	protected String taskInstId;

	/**
	 * The params map is stored as the given reference, and run puts entries into it, so the
	 * caller's map sees those additions.
	 */
	public RobotTriggerExecTaskThread(ProcessInstance processInstance, Map<String, List<String>> params, String taskId,
			String taskInstId) {
		super();
		this.processInstance = processInstance;
		this.params = params;
		this.taskId = taskId;
		this.taskInstId = taskInstId;
	}

	/**
	 * 执行任务
	 */
	@Override
	public void run() {
		try {
			// 执行前再次从数据库中检查一次流程实例的状态
			ProcessInstance newProcessInstance = this.instanceService
					.queryDataByProcInstId(this.processInstance.getC_INSTANCE_ID());
			// A deleted instance (null) or any status other than the exact string EXECUTEING ends
			// the run with nothing scheduled or updated.
			if (newProcessInstance == null || !"EXECUTEING".equals(newProcessInstance.getC_STATUS())) {
				return;
			}

			// 当前流程配置
			AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
					.getCacheByKey(this.processInstance.getC_PROCESS_CODE());
			// 任务配置
			AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(
					objAutoProcess, this.taskId, this.processInstance.getC_PROCESS_CODE());

			// 查询当前流程实例下还未处理的接口列表(可以为空)
			List<AutoMatchInterface> lstAutoMatchInterface = queryNotHandleInterface();
			// A null result is replaced by an empty list, so setParams and
			// updateInterfaceHandleResult always receive a non-null list.
			if (lstAutoMatchInterface == null) {
				lstAutoMatchInterface = new ArrayList<AutoMatchInterface>();
			}

			// 给params添加参数
			boolean result = setParams(objAutoProcessTask, lstAutoMatchInterface);
			// 判断当前任务是否需要执行，不需要执行则直接退出
			if (result == false) {
				return;
			}
			// Each value is a one-element list built by an anonymous ArrayList subclass with an
			// initializer block. These puts replace any values the caller stored under the same
			// keys.
			params.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {
				{
					add(processInstance.getC_INSTANCE_ID());
				}
			});
			params.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {
				{
					add(taskInstId);
				}
			});
			params.put(ParamConstants.Exec_Type.toString(), new ArrayList<String>() {
				{
					add(processInstance.getC_EXEC_TYPE());
				}
			});
			// 引用日期
			params.put(ParamConstants.Date.toString(), new ArrayList<String>() {
				{
					add(processInstance.getC_EXEC_DATE());
				}
			});
			// 任务引用日期
			params.put(ParamConstants.TaskSchedulerDate.toString(), new ArrayList<String>() {
				{
					add(processInstance.getC_BIZ_START_TIME());
				}
			});
			// 执行任务
			TaskExecuteResult taskResult = TaskScheduleCenter.schedule(this.taskId, params);
			// 任务未执行
			if ("TASK_NO_HANDLE".equals(taskResult.getBusiExeMsg())) {
				return;
			}
			// 等待用户干预，不需要执行后面逻辑
			if (taskResult.isWait()) {
				return;
			}
			// 更新任务对应的接口处理结果
			updateInterfaceHandleResult(lstAutoMatchInterface, taskResult);

			// 执行成功，验证任务是否已经全部结束；支持跳过任务
			if ("000000".equals(taskResult.getBusiExeResult()) || "200000".equals(taskResult.getBusiExeResult())
					|| "SKIP_TASK".equals(taskResult.getSkipFlag())) {
				boolean isCheck = checkTaskCompleted();
				// 任务结束
				if (isCheck) {
					// 流程实例userTask配置
					IBPMService bpmService = null;
					// In cluster mode the workflow service is called as a remote HTTP client with
					// polling balance; otherwise the local singleton is used.
					if (YssContextFactory.getInstance().isCluster("YSSWORKFLOW")) {
						bpmService = HttpServiceFactory.getInstance().createRemoteService(IBPMService.class,
								BalanceProtocol.POLLING);
					} else {
						bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
					}
					// 发送消息
					String taskName = params.get(ParamConstants.TaskName.toString()).get(0);
					String messsage = "提示：【" + taskName + "】任务执行完成！[" + this.processInstance.getC_INSTANCE_NAME() + "]";

					MessageSendService.sendMessage(objAutoProcess, objAutoProcessTask, params, "taskExecComplete",
							messsage, 1);

					// 更新结果表
					if ("msg".equals(this.processInstance.getC_EXEC_TYPE())) {
						HashMap<Integer, Integer> intStateMap = instanceInterfaceService
								.queryIntStateCount(this.taskInstId);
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
					AutoTaskExeResult info = new AutoTaskExeResult();
					info.setProcInstId(this.processInstance.getC_INSTANCE_ID());
					info.setProcessCode(this.processInstance.getC_PROCESS_CODE());
					info.setTaskInstId(this.taskInstId);
					info.setTaskId(this.taskId);
					info.setSkipFlag(taskResult.getSkipFlag());
					info.setResultCode(taskResult.getBusiExeResult());
					info.setResultMsg(taskResult.getBusiExeMsg());
					info.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
					info.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
					// The result row is saved before the user task is completed. If
					// completeSpecUserTask throws, the saved row remains and the error is only
					// logged.
					AutoTaskExeResultFactory.getInstance().saveTaskExeResult(info);
					// 完成任务 进入下一个任务
					bpmService.completeSpecUserTask(this.processInstance.getC_INSTANCE_ID(), this.taskInstId);
				}
			}
		} catch (Exception e) {
			// Every exception from run is logged here and not rethrown, so the thread ends
			// normally and no caller learns of the failure.
			LOGGER.log(
					"收到机器人消息，执行任务出错。参数： processInstance={},params={}，taskId={},taskInstId={}",
					new Object[] { this.processInstance, this.params, this.taskId, this.taskInstId });
			LOGGER.log("收到机器人消息，执行任务出错。 ", e);
		}

	}

	/**
	 * 查询当前流程实例下还未处理的接口列表（可以为空，不为空就是指定该接口执行任务）
	 */
	protected abstract List<AutoMatchInterface> queryNotHandleInterface();

	/**
	 * 检查任务是否完成
	 */
	protected abstract boolean checkTaskCompleted();

	/**
	 * 按任务执行结果更新接口的处理状态
	 */
	protected void updateInterfaceHandleResult(List<AutoMatchInterface> lstAutoMatchInterface,
			TaskExecuteResult taskResult) {
		// 接口已经执行完毕了，更新接口状态
		try {
			// Every interface gets the same state from the result code: 000000 gives 2, 100000
			// gives 3, and any other code (200000, or a skipped task) gives 4. The list is written
			// in one update call. Errors are logged and swallowed, so run still goes on to the
			// completion check.
			if (lstAutoMatchInterface != null && !lstAutoMatchInterface.isEmpty()) {
				List<AutoInstanceInterface> lstAutoInstanceInterface = new ArrayList<>();
				for (AutoMatchInterface autoMatchInterface : lstAutoMatchInterface) {
					AutoInstanceInterface objAutoInstanceInterface = new AutoInstanceInterface();
					objAutoInstanceInterface.setC_INSTANCE_ID(this.processInstance.getC_INSTANCE_ID());
					objAutoInstanceInterface.setC_INTERFACE_ID(autoMatchInterface.getId());
					if ("000000".equals(taskResult.getBusiExeResult())) {
						objAutoInstanceInterface.setN_IS_HANDLE(2); // 成功
					} else if ("100000".equals(taskResult.getBusiExeResult())) {
						objAutoInstanceInterface.setN_IS_HANDLE(3); // 失败
					} else {
						objAutoInstanceInterface.setN_IS_HANDLE(4); // 警告
					}
					// The end time is taken separately for each interface in the loop.
					objAutoInstanceInterface.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
					lstAutoInstanceInterface.add(objAutoInstanceInterface);
				}
				this.instanceInterfaceService.updateAutoInstanceInterfaceList(lstAutoInstanceInterface);
			}
		} catch (Exception e) {
			LOGGER.log("更新接口处理结果出错。参数： processInstance={},lstAutoMatchInterface={}",
					new Object[] { this.processInstance, lstAutoMatchInterface });
			LOGGER.log("更新接口处理结果出错。 ", e);
		}

	}

	/**
	 * 根据不同的任务执行类型给params添加参数
	 * 
	 * @return 返回true执行任务，返回false不执行
	 */
	protected abstract boolean setParams(AutoProcessTask objAutoProcessTask,
			List<AutoMatchInterface> lstAutoMatchInterface);

}
