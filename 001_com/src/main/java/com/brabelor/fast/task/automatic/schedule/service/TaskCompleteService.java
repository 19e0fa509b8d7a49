/*
 * Handles the end of an automatic workflow instance. complete() fills the workflow's parameter map
 * from the stored process instance. For a sub-process it then completes the parent's waiting task;
 * otherwise it sends completion, trigger and notification messages and runs finish policies. After
 * that it tries to start the next business day's instance and queues an operation log. finish()
 * re-arms scheduling for a process code using the scheduler holder maps, and manualStop() stops a
 * workflow with a STOP completion status and logs the outcome.
 */
package com.brabelor.fast.task.automatic.schedule.service;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.monitor.InstanceMonitorSender;
import com.brabelor.fast.task.automatic.mq.AutomaticMessageProductor;
import com.brabelor.fast.task.automatic.mq.AutomaticTriggerOtherProcessProductor;
import com.brabelor.fast.task.automatic.process.log.factory.AutoProcessLogFactory;
import com.brabelor.fast.task.automatic.schedule.AutomaticScheduler;
import com.brabelor.fast.task.automatic.schedule.AutomaticSchedulerHolder;
import com.brabelor.fast.task.automatic.schedule.TaskStartUpCenter;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticCmpleteMessage;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgPolicyService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskCompleteService {

	private static final Logger LOGGER = LogManager
			.getLogger(TaskCompleteService.class);

	private static IProcessInstanceService processInstanceService = YssServiceFactory
			.getInstance().createService(IProcessInstanceService.class);

	private static IAutoGloabParamValService autoGloabParamValService = YssServiceFactory
			.getInstance().createService(IAutoGloabParamValService.class);

	private static IAutomaticProcessService processService = YssServiceFactory
			.getInstance().createService(IAutomaticProcessService.class);
	private static IAutoMsgPolicyService autoPolicyService = YssServiceFactory
			.getInstance().createService(IAutoMsgPolicyService.class);

	/**
	 * Created lazily on the first sub-process completion in complete() and then reused; manualStop
	 * creates its own local instance instead.
	 */
	private static IBPMService bpmService = null;
	
	private static IAutomaticService automaticService = YssServiceFactory
			.getInstance().createService(IAutomaticService.class);
	/**
	 * 任务完成时进行的操作,由workflow传递相关参数
	 * 
	 * @param params
	 */
	public static void complete(Map<String, List<String>> params) {
		// Declared outside the try so the next-day start and the closing log still see the
		// instance; it stays null if the lookup fails.
		ProcessInstance processInstance = null;
		// Only the top-level branch assigns this, so the closing log is written only when that
		// branch got as far as reading the process name.
		String processName = null;
		// 日志结果
		String result = "成功";
		try {

			// Only the first value of the id list is used; a missing key throws and is caught
			// below, marking the result as failed.
			String procInstId = params.get(
					ParamConstants.ProcessInstanceId.toString()).get(0);
			processInstance = processInstanceService
					.queryDataByProcInstId(procInstId);
			// The caller's map is changed in place, so the message producers and
			// startNextDayInstance see the stored process code, exec type, date and bind data,
			// replacing any values the workflow passed.
			params.put(ParamConstants.ProcessCode.toString(),
					Arrays.asList(processInstance.getC_PROCESS_CODE()));
			params.put(ParamConstants.Exec_Type.toString(),
					Arrays.asList(processInstance.getC_EXEC_TYPE()));
			params.put(ParamConstants.Date.toString(),
					Arrays.asList(processInstance.getC_EXEC_DATE()));
			params.put(ParamConstants.Datas.toString(),
					Arrays.asList(processInstance.getC_BIND_DATA()));
			// 如果工作流的状态被修改了，说明被通过restartandstop重启掉了,不做后期处理工作
			if (processInstance != null
					&& "RESTARTSTOP".equals(processInstance.getC_STATUS()))
				return;
			LOGGER.log("开始完成流程" + params);
			String c_new_status = "COMPLETED";
			String c_old_status = processInstance.getC_STATUS();
			// The start-up log is ended before branching, so it is closed for sub-processes and
			// top-level processes alike.
			TaskStartUpLogService.endLog(processInstance, params);
			AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance()
					.getCache(CacheGroup.AUTOPRPCESS)
					.getCacheByKey(processInstance.getC_PROCESS_CODE());
			// A sub-process does not send its own messages; completing the parent's task instance
			// lets the parent workflow move on.
			if ("1".equals(autoProcess.getSubProcFlag())) {
				// Skipped whenever any completeStatus value is present, such as the STOP set by
				// manualStop.
				if (params.get(ParamConstants.completeStatus.toString()) == null) {
					if (bpmService == null) {
						bpmService = YssServiceFactory.getInstance()
								.createService(IBPMService.class);
					}
					bpmService.completeSpecUserTask(
							processInstance.getC_PARENT_PROC_INST_ID(),
							processInstance.getC_PARENT_TASK_INST_ID());
				}

			} else {
				// Reports the change from the stored status to COMPLETED to the monitor before any
				// other message is sent.
				InstanceMonitorSender.send(processInstance, c_old_status,
						c_new_status, 1);
				// 1、首先发送消息
				AutomaticMessageProductor.getInstance()
						.completeScheduleByMessage(params);
				// 2、如果工作流结束了,那么将所属流程状态修改为结束,并发送流程结束的消息
				// 判断流程的结束类型
				String completeStatus = "";
				// A STOP completion status skips the finish policies and the triggering of related
				// processes; an absent or different value counts as a normal completion.
				if (params.containsKey(ParamConstants.completeStatus.toString())
						&& "STOP".equals(params
								.get(ParamConstants.completeStatus.toString())
								.get(0))) {
					completeStatus = "STOP";
				} else {
					autoPolicyService.instFinish(processInstance);
					autoPolicyService.processFinish(processInstance);
					//如果有前置流程，那么需要触发前置流程
					AutoProcess objAutoProcess=(AutoProcess) CacheManager.getInstance()
							.getCache(CacheGroup.AUTOPRPCESS)
							.getCacheByKey(processInstance.getC_PROCESS_CODE());

					// Related processes are looked up by the version-less code, and the trigger
					// message, carrying the same enriched params, is sent only when at least one
					// exists.
					List<AutoProcess> lstProcess=processService
							.queryRelaProcessByCode(objAutoProcess.getC_PROCESS_CODE_NOVERSION());
					if(lstProcess!=null&&!lstProcess.isEmpty()) {
						// 2、如果有配置前置流程,发送流程触发消息
						AutomaticTriggerOtherProcessProductor.getInstance().completeMessage(params);
					}
					completeStatus = "COMPLETED";
				}
				// Reading the name here is what later enables the closing operation log; an
				// exception before this point leaves it null.
				processName = autoProcess.getProcessName();
				// 3、最后再发送奇络消息,获取流程的成功通知人员,通过配置策略去触发
				String msg = "STOP".equals(processInstance.getC_STATUS()) ? "终止执行"
						: "执行完成";
				// The wording depends on the stored instance status, not on the completeStatus
				// parameter.
				String messsage = "提示：【" + processInstance.getC_INSTANCE_NAME()
						+ "】流程"+msg+"！";
				// The notification gets a fresh map holding only the bind data, when present, and
				// the instance id, not the enriched params.
				Map<String, List<String>> messgeparams = new HashMap<String, List<String>>();
				// 如果存在绑定数据(多端口)传递到最后完成
				if (!StringUtil
						.IsNullOrEmpty(processInstance.getC_BIND_DATA())) {
					// Copied to a final local so the anonymous ArrayList initializer below can
					// capture it.
					final String port = processInstance.getC_BIND_DATA();
					messgeparams.put(ParamConstants.Datas.toString(),
							new ArrayList<String>() {
								{
									add(port);
								}
							});
				}
				messgeparams.put(
						ParamConstants.ProcessInstanceId.toString(),
						new ArrayList<String>() {
							{
								add(procInstId);
							}
						});
				// The task carries global parameter values of type 0 and is flagged with
				// C_IS_SET_GLOAB_PARAM "1", so the message sender receives those values with it.
				AutoProcessTask objAutoProcessTask = new AutoProcessTask();
				AutoGloabParamVals objQuery = new AutoGloabParamVals();
				objQuery.setN_TYPE(0);
				AutoGloabParamVals autoGloabParamVals = autoGloabParamValService
						.queryParams(objQuery);
				objAutoProcessTask
						.setAutoGloabParamVals(autoGloabParamVals);
				objAutoProcessTask.setC_IS_SET_GLOAB_PARAM("1");
				MessageSendService.sendMessage(autoProcess, objAutoProcessTask,
						messgeparams, "instanceExecComplete", messsage, 1);

			}
		} catch (Exception e) {
			// Any failure in the block above is logged and recorded as a failed result, but
			// processing continues with the next-day start and the log.
			LOGGER.log(
					"流程结束后，发送流程结束消息失败。异常描述：{}，参数：params={}",
					e.getMessage(), params);
			LOGGER.log(e.getMessage(), e);
			result = "失败";
		}
		try {
			// Runs in its own try so a failure here cannot prevent the operation log below.
			startNextDayInstance(params, processInstance);
		} catch (Exception e) {
			LOGGER.log(
					"启动下一天的实例失败。异常描述：{}，参数：params={}",
					e.getMessage(), params);
			LOGGER.log(e.getMessage(), e);
		}
		// The log is queued only when the top-level branch read the process name and the stored
		// status is not STOP.
		if (processInstance != null && processName != null
				&& !"STOP".equals(processInstance.getC_STATUS())) {
			AutoProcessLog log = new AutoProcessLog();
			log.setC_PROCESS_CODE_NOVERSION(processInstance
					.getC_PROCESS_CODE_NOVERSION());
			log.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
			log.setC_INSTANCE_CODE(processInstance.getC_INSTANCE_ID());
			log.setC_NAME(processName);
			log.setC_SUBNAME(processInstance.getC_INSTANCE_NAME());
			log.setC_LOG_TYPE("1");
			log.setC_PORT(processInstance.getC_BIND_DATA());
			log.setC_PARAM(JsonUtil.toString(processInstance));

			log.setC_OPER_TIME(new Date());

			log.setC_USER_CODE(processInstance.getC_USER_CODE());
			log.setC_IP(YssContextFactory.getInstance().getLogInfo()
					.getClientPCAddr());
			log.setC_OPER("STOP".equals(processInstance.getC_STATUS()) ? "STOP"
					: "END");

			log.setC_RESULT("[" + log.getC_SUBNAME() + "]"
					+ ("STOP".equals(processInstance.getC_STATUS()) ? "中止" : "执行")
					+ result);
			AutoProcessLogFactory.getInstance().offer(log);
		}

	}

	/**
	 * Chains multi-day runs: when the business start date is before the end date, it starts a new
	 * instance for the following day. For example, start D and end D+2 start an instance dated
	 * D+1, while start equal to end starts nothing.
	 */
	private static void startNextDayInstance(
			Map<String, List<String>> params, ProcessInstance processInstance) {
		// A manual stop ends the chain, so no following-day instance is started.
		if (params.containsKey(ParamConstants.completeStatus.toString())
				&& "STOP".equals(params.get(
						ParamConstants.completeStatus.toString()).get(0))) {
			return;
		}
		// 1、判断开始时间与结束时间是否相同，如果相同表示不需要再启用一个流程,如果不同，那么需要将开始时间加一天后重新新建流程
		if (processInstance.getC_BIZ_START_TIME().equalsIgnoreCase(
				processInstance.getC_BIZ_END_TIME())) {
			return;
		} else {
			// Both bounds are parsed as yyyy-MM-dd; equal strings have already returned, and a
			// start later than the end also starts nothing.
			Date objBeginDate = DateUtil.stringtoDate(
					processInstance.getC_BIZ_START_TIME(), "yyyy-MM-dd");
			Date objEndDate = DateUtil.stringtoDate(
					processInstance.getC_BIZ_END_TIME(), "yyyy-MM-dd");
			if (objBeginDate.getTime() < objEndDate.getTime()) {
				objBeginDate = YssFun.addDate(objBeginDate, 1, 5);
				IAutomaticProcessService automaticProcessService = YssServiceFactory
						.getInstance().createService(
								IAutomaticProcessService.class);
				HashMap<String, List<String>> execParams = new HashMap<>();
				execParams.put(ParamConstants.ProcessCode.name(),
						Arrays.asList(processInstance.getC_PROCESS_CODE()));
				// complete() always puts Exec_Type, so the exec type normally carries over to the
				// new instance.
				if (params.containsKey(ParamConstants.Exec_Type.name())) {
					execParams
							.put(ParamConstants.Exec_Type.name(),
									params.get(ParamConstants.Exec_Type.name()));
				}
				// The scheduler date and the business date both receive the new day in the same
				// yyyy-MM-dd format.
				execParams.put(ParamConstants.TaskSchedulerDate.name(),
						Arrays.asList(YssFun.formatDate(objBeginDate,
								"yyyy-MM-dd")));
				execParams.put(ParamConstants.Date.name(),
						Arrays.asList(YssFun.formatDate(objBeginDate,
								"yyyy-MM-dd")));
				if (!StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA())) {
					execParams.put(ParamConstants.Datas.name(),
							Arrays.asList(processInstance.getC_BIND_DATA()));
				}
				// The input date range is passed on unchanged from the finished instance.
				execParams.put(ParamConstants.InputBeginDate.name(),
						Arrays.asList(processInstance.getC_INPUT_START_TIME()));
				execParams.put(ParamConstants.InputEndDate.name(),
						Arrays.asList(processInstance.getC_INPUT_END_TIME()));
				TaskStartUpCenter.start(execParams);
			}

		}
	}
	/**
	 * 完成流程,再次出发定时任务
	 * 
	 * @param cProcessCode
	 * @param c_EXEC_TYPE
	 */
	public static void finish(String cProcessCode,String c_EXEC_TYPE){
		// 开始执行完成
		try {

			// Unknown process codes return silently without touching the scheduler maps.
			AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance()
					.getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(cProcessCode);
			if (autoProcess == null)
				return;
			// Scheduler entries are keyed by "Auto" followed by the process code.
			String ignoreCode = "Auto" + autoProcess.getProcessCode();
			AutomaticScheduler objAutomaticScheduler=null;
			// The entry is removed from both maps. If it is present in both, the executing
			// scheduler wins because it is checked second.
			if(AutomaticSchedulerHolder.IGNORESCHEDULERS.containsKey(ignoreCode)){
				objAutomaticScheduler=AutomaticSchedulerHolder.IGNORESCHEDULERS.get(ignoreCode);
				AutomaticSchedulerHolder.IGNORESCHEDULERS.remove(ignoreCode);
			}
			if(AutomaticSchedulerHolder.EXECUTESCHEDULERS.containsKey(ignoreCode)){
				objAutomaticScheduler=AutomaticSchedulerHolder.EXECUTESCHEDULERS.get(ignoreCode);
				AutomaticSchedulerHolder.EXECUTESCHEDULERS.remove(ignoreCode);
			}
			// 若改范围中的流程再次出发用户定时调度
			if ("1".equals(autoProcess.getMsgTriggerFlag())) {
				// For processes with msgTriggerFlag "1", a held scheduler is rescheduled; when
				// none was held, a new job is created for the code. Removal from the maps happens
				// whatever the flag is.
				if(objAutomaticScheduler!=null){
					objAutomaticScheduler.resched();
				}else{
					automaticService.createJob(cProcessCode);
				}
			}

		} catch (Exception e) {
			LOGGER.log(
					"收到流程结束消息后，重新定时任务失败。异常描述：{}，参数：cProcessCode={},c_EXEC_TYPE={}",
					e.getMessage(),cProcessCode,c_EXEC_TYPE);
			LOGGER.log(e.getMessage(), e);
		}
	}
	/**
	 * Entry point for completion messages; delegates to the code-based overload.
	 */
	public static void finish(AutomaticCmpleteMessage resultMsg) {
		finish(resultMsg.getProcessCode(), resultMsg.getC_EXEC_TYPE());
	}

	/**
	 * The workflow variable completeStatus is set to STOP before the stop, so code that reads that
	 * status, such as complete() and startNextDayInstance, treats the end as a stop rather than a
	 * normal completion.
	 */
	public static void manualStop(String processInstId) {
		// 日志结果
		String result = "成功";
		Date startTime = new Date();
		try {
			IBPMService bpmService = YssServiceFactory.getInstance()
					.createService(IBPMService.class);
			bpmService.setVariableByProcessId(processInstId,
					ParamConstants.completeStatus.toString(), "STOP");
			bpmService.stopProcess(processInstId, "手工停止");

		} catch (Exception e) {
			LOGGER.log(
					"手工停止流程失败。异常描述：{}，参数：processInstId={}",
					e.getMessage(), processInstId);
			LOGGER.log(e.getMessage(), e);
			// If the workflow stop fails, the stored instance is marked STOP in both status and
			// result directly, and the outcome is logged as failed.
			ProcessInstance processInstance = processInstanceService
					.queryDataByProcInstId(processInstId);
			processInstance.setC_STATUS("STOP");
			processInstance.setC_RESULT("STOP");
			processInstanceService.update(processInstance);
			result = "失败";
		}
		// The instance is read again after the stop attempt so the log reflects the stored state.
		// The operation time is taken before the stop and the end time after it.
		ProcessInstance processInstance = processInstanceService
				.queryDataByProcInstId(processInstId);
		// The process name comes from the process service here, not from the cache that complete()
		// uses.
		AutoProcess auto = processService.queryProcessByProcessCode(processInstance.getC_PROCESS_CODE());
		AutoProcessLog log = new AutoProcessLog();
		log.setC_PROCESS_CODE_NOVERSION(processInstance
				.getC_PROCESS_CODE_NOVERSION());
		log.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
		log.setC_INSTANCE_CODE(processInstance.getC_INSTANCE_ID());
		log.setC_NAME(auto.getProcessName());
		log.setC_SUBNAME(processInstance.getC_INSTANCE_NAME());
		log.setC_LOG_TYPE("1");
		log.setC_PORT(processInstance.getC_BIND_DATA());
		log.setC_PARAM(JsonUtil.toString(processInstance));

		log.setC_OPER_TIME(startTime);
		log.setC_END_TIME(new Date());

		log.setC_USER_CODE(processInstance.getC_USER_CODE());
		log.setC_IP(YssContextFactory.getInstance().getLogInfo()
				.getClientPCAddr());
		log.setC_OPER("STOP");

		log.setC_RESULT("[" + log.getC_SUBNAME() + "]" + "中止" + result);
		AutoProcessLogFactory.getInstance().offer(log);

	}
}
