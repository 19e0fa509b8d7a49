/*
 * Runs one execution of a scheduled plan as a Runnable. run() builds a lock key from the plan code
 * and a CRC32 of the port codes, then takes the lock. beforeSchedule() then shifts the business
 * date, saves the JobDesc and opens dispatch history, and executeSchedule() starts a BPM process
 * for system-type plans. While that process runs, beginTask/beginTaskWithCategory assemble
 * per-item parameter maps from the shared jobDesc, dispatchManager, procInstId and dDate fields.
 * after() then records the root log, updates the dispatch state, starts SendThread for mail/SMS,
 * releases the lock and publishes a completion message, and complete() reschedules the plan or
 * drops a temporary job from the registry.
 */
package com.brabelor.fast.task.schedule;

import com.brabelor.communicationProtocol.support.mail.policy.pojo.BaseMailPolicy;
import com.brabelor.communicationProtocol.support.mail.policy.service.IMailPolicyService;
import com.brabelor.communicationProtocol.support.mail.send.service.ISendMailService;
import com.brabelor.communicationProtocol.support.sms.policy.pojo.SMSPolicy;
import com.brabelor.communicationProtocol.support.sms.policy.service.ISMSPolicyService;
import com.brabelor.communicationProtocol.support.sms.send.service.ISendSMSService;
import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.support.coordinator.lock.ILock;
import com.brabelor.fast.task.support.coordinator.lock.LockFactory;
import com.brabelor.fast.task.support.coordinator.lock.pojo.TaskLock;
import com.brabelor.fast.task.support.schedulingscheme.CP.mail.DispatchMailPolicy;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManager;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchResult;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchHisService;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.fast.task.support.task.navigation.pojo.TaskNavigation;
import com.brabelor.fast.task.support.task.navigation.service.ITaskNavigationService;
import com.brabelor.fast.task.support.task.pojo.TaskCompleteMessage;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.commonInfo.service.IFastHolidayService;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.dataservice.IFunDataService;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.task.TaskDeal;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.pojo.task.TaskMetaHis;
import com.brabelor.framework.api.task.service.ITaskDescHisService;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.service.ITaskLogService;
import com.brabelor.framework.api.task.util.TaskUtil.JobState;
import com.brabelor.framework.api.task.util.TaskUtil.TaskMethodName;
import com.brabelor.framework.api.task.xmlPojo.Param;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.FileCRC32CompareUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.job.admin.JobAdmin;
import com.brabelor.framework.task.job.dao.JobDescDao;
import com.brabelor.framework.task.job.dao.JobDescSqlBuilder;
import com.brabelor.framework.task.taskparam.dao.TaskParamDao;
import com.brabelor.framework.task.taskparam.dao.TaskParamSqlBuilder;
import com.brabelor.platform.support.dataservice.service.IPostDataService;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.commons.beanutils.PropertyUtils;
import org.eclipse.osgi.internal.baseadaptor.DefaultClassLoader;

import static com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchResult.ResultType.Fail;
import static com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchResult.ResultType.Success;
import static com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchResult.ResultType.Warn;

/**
 * Each instance carries the mutable state of a single execution, and the state field plus the
 * check at the start of beforeSchedule keep one instance from starting a second time.
 */
public class TaskSchedulerJob implements Runnable {
	private Logger logger = LogManager.getLogger(this.getClass());
	private ITaskNavigationService taskNavigationService = YssServiceFactory.getInstance().createService(ITaskNavigationService.class);
	private IDispatchManagerService dispatchService = YssServiceFactory.getInstance().getSingletonService(IDispatchManagerService.class);
	private ITaskItemService taskItemService = YssServiceFactory.getInstance().getSingletonService(ITaskItemService.class);
	/**
	 * Owning scheduler: it supplies the plan's TaskMeta through getDesc(), receives this job
	 * through setJob, and is asked to reschedule in complete().
	 */
	private TaskScheduler scheduler = null;
	/**
	 * Plan settings; beforeSchedule and executeSchedule load them on demand, while queryTaskParam
	 * and getPort read them directly and rely on one of those having run first.
	 */
	private DispatchManager dispatchManager;
	/**
	 * Moves VIRGIN to EXECUTEING in beforeSchedule and to COMPLETED in after.
	 */
	private JobState state = JobState.VIRGIN;
	private JobAdmin jobAdmin = new JobAdmin();
	private JobDesc jobDesc = null;
	/**
	 * Process instance id returned by the BPM start in executeSchedule and handed to each task as
	 * "procInstId"; it stays null until that call returns, and always for non-system plans.
	 */
	private String procInstId;
	/**
	 * Obtained from LockFactory in run(); after() releases through it, so after() depends on run()
	 * having been called.
	 */
	ILock lock = null;
	/**
	 * Lock identity whose plan key, task date, type and node id are filled in run() before
	 * gainLock.
	 */
	TaskLock taskLock = new TaskLock();

	/**
	 * 调度器实际处理的日志记录清单
	 **/
	private List<BEN_RECORD> listRecord = new ArrayList<BEN_RECORD>();
	/**
	 * Business date parsed in queryTaskParam; getRootBizLog uses it as trade and update date, so
	 * it is null if no task parameters were queried before after().
	 */
	Date dDate = null;
	/**
	 * Header fields (plan code, name, execute id) are filled in executeSchedule; SendThread copies
	 * only those headers into its own result.
	 */
	DispatchResult dispatchResult = new DispatchResult();
	/**
	 * Lazy cache mapping function code to function name, filled on the first getKeyCovertMap call.
	 */
	private HashMap<String, String> funKeyConvertMap = null;
	/**
	 * Cached on the first successful lookup in setUserToThread and reused for every later log
	 * context and for the root log's user code.
	 */
	private User user;

	/**
	 * Leaves scheduler and jobDesc null, while most methods here dereference both.
	 */
	protected TaskSchedulerJob() {
	}

	/**
	 * 作业执行之前技术过程
	 */
	public void beforeSchedule() {
		// Any state other than VIRGIN means this instance already started; run() catches the
		// exception and releases the lock.
		if (state != JobState.VIRGIN) {
			logger.log("任务已经执行过程，或者完成了");
			throw new IllegalStateException("任务已经执行过程，或者完成了");
		}
		// Used below to decide whether the job row is inserted or updated.
		JobDescDao dao = new JobDescDao(DbPoolFactory.getInstance().getPool(),
				new JobDescSqlBuilder());

		logger.log("调度器：{} 任务执行时将其放入计划中", TaskHolder.SCHEDULED_ID);
		//防止空对象
		if (dispatchManager == null) {
			dispatchManager = dispatchService.getPlanInfo(jobDesc.getTaskDesc().getCode());
		}
		String cHdayCode = dispatchManager.getC_HDAY_CODE();       //日历代码
		int nDaysOffset = dispatchManager.getN_DAYS_OFFSET();       //增加天数
		Date bizDate = new Date(jobDesc.getJobDate().getTime());

		// Without a holiday calendar the offset is plain calendar days: an offset of 2 adds 2 ×
		// 86,400,000 = 172,800,000 ms, and a negative offset moves the date back.
		if (StringUtil.IsNullOrEmpty(cHdayCode)) {
			//日历代码为空则直接加
			bizDate = new Date(bizDate.getTime() + 1000L * 3600 * 24 * nDaysOffset);
		} else {
			//不为空，通过日历节假日服务获取下一工作日
			IFastHolidayService hdayService = null;

			// Up to 60 attempts, each preceded by a one-second sleep, so the wait can reach about
			// a minute; the loop stops at the first non-null service, and only the last failure is
			// logged.
			int count = 0;
			while (++count <= 60 && hdayService == null) {
				try {
					TimeUnit.SECONDS.sleep(1);
					hdayService = YssServiceFactory.getInstance().createService(IFastHolidayService.class);
				} catch (Exception e) {
					if (count == 60) {
						logger.error("未设置节假日，请先启动IFastHolidayService服务" + e.getMessage());
					}
				}
			}

			// When the service never appears, or the lookup below throws YssException, bizDate
			// keeps the unshifted job date and the execution continues.
			if (hdayService == null) {
				logger.error("未配置节假日服务，请先启动IFastHolidayService服务");
			}else{
				try {
					// The date is formatted to a string for the holiday service together with the
					// offset and calendar code, and its answer is parsed back into a Date.
					bizDate = YssFun.toDate(hdayService.getDay(YssFun.formatDate(bizDate), Integer.toString(nDaysOffset), cHdayCode, "W"));
				} catch (YssException e) {
					logger.error("通过节假日服务获取下一工作日出错:", e);
				}
			}
		}
		// The lock date set in run() was read before this reassignment, so the lock keeps the date
		// the job arrived with.
		jobDesc.setJobDate(bizDate);

		// Registers this job with its scheduler before any persistence, so the scheduler points at
		// it even if the saves below fail.
		scheduler.setJob(this);
		state = JobState.EXECUTEING;
		jobDesc.setExState(state);          //作业执行状态
		jobDesc.setRsState(JobState.RESULT_NULL);  //作业执行结果总体状态，默认没有结果
		jobDesc.setExeDate(new Date());     //作业执行日期
		jobDesc.setD_BIZ_END_TIME(jobDesc.getJobDate());         //业务结束日期
		jobDesc.setD_BIZ_START_TIME(jobDesc.getJobDate());     //业务开始日期
		jobDesc.setC_SCHEDULER_ID(TaskHolder.SCHEDULED_ID);
		jobDesc.setC_START_TIME(DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));  //执行开始时间
		Random random = new Random();
		// Execute id = current epoch milliseconds followed by a random number in 0–99999 without
		// padding, e.g. millis 1234567890123 and 42 give "123456789012342".
		String execOperCode = String.valueOf(new Date().getTime()) + String.valueOf(random.nextInt(100000)); //执行操作代码 执行ID
		// Temporary jobs, including interface-triggered ones, keep the execute id they arrived
		// with so external callers can track it; all others get the fresh id.
		if (jobDesc.isInterfaceTrigerTempJob() || jobDesc.isTempJob()) {       //接口临时调度执行采用其进入的值，不重新生成
			execOperCode = jobDesc.getExeOperCode();
		} else {//正常生成新的ID
			jobDesc.setExeOperCode(execOperCode);
		}

		// Registry of running schedulers by execute id; complete() removes the entry only for
		// temporary jobs.
		TaskHolder.executeSchedulers.put(execOperCode, this.scheduler);
		// Failures while persisting the job or history are logged and swallowed, so run() still
		// goes on to executeSchedule.
		try {
			// Insert when no row with this job's id exists yet, otherwise update the existing row.
			JobDesc job = dao.selectById(jobDesc);
			if (job == null) {
				jobAdmin.add(jobDesc);
			} else {
				jobAdmin.edit(jobDesc);
			}

			//保存方案历史记录
			TaskMetaHis taskMetaHis = new TaskMetaHis();
			// Snapshots the plan's TaskMeta properties into a history row tagged with the execute
			// id, keeping the plan definition used by this run.
			PropertyUtils.copyProperties(taskMetaHis, scheduler.getDesc());
			taskMetaHis.setExeOperCode(jobDesc.getExeOperCode());
			ITaskDescHisService taskDescHisService = YssServiceFactory.getInstance().getSingletonService(ITaskDescHisService.class);
			taskDescHisService.insertByManual(taskMetaHis);

			IDispatchHisService dispatchHisService = YssServiceFactory.getInstance().getSingletonService(IDispatchHisService.class);
			String executeType = jobDesc.getC_EXEC_TYPE();
			// An empty selection opens history for the whole plan; otherwise the history is
			// limited to the selected tasks.
			if (jobDesc.getSelectedTasks().isEmpty()) {
				//没有选中任一功能
				dispatchHisService.startDispatchHis(bizDate, execOperCode, scheduler.getDesc().getCode(), scheduler.getDesc().getUserId(), executeType);
			} else {
				dispatchHisService.startDispatchHisWithSelectedTasks(bizDate, execOperCode, scheduler.getDesc().getCode(), scheduler.getDesc().getUserId(), executeType, jobDesc.getSelectedTasks());
			}
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
		}
	}

	/**
	 * 开始执行每一个任务任务
	 *
	 * @param taskItemCode
	 * @return
	 */
	public HashMap<String, List<String>> beginTask(String taskItemCode) {
		//查询参数
		return queryTaskParam(taskItemCode);
	}

	/**
	 * 开始执行每一个任务任务
	 *
	 * @param taskItemCode
	 * @return
	 */
	public HashMap<String, List<String>> beginTaskWithCategory(String taskItemCode, String category) {
		//查询参数
		return queryTaskParamWithCategory(taskItemCode, category);
	}

	/**
	 * 完成执行每一个任务任务
	 *
	 * @param executeId
	 * @param funCode
	 */
	public void doCompleteTask(String executeId, String funCode) {

	}

	/**
	 * 功能代码和功能名称的映射关系
	 *
	 * @return
	 */
	private HashMap<String, String> getKeyCovertMap() {
		// The name map is fetched once per job; a null result is fetched again on the next call.
		if (funKeyConvertMap == null) {
			IFunDataService funDataSvc = YssServiceFactory.getInstance().createService(IFunDataService.class);
			funKeyConvertMap = funDataSvc.getKeyConvertMap();
		}
		return funKeyConvertMap;
	}

	/**
	 * 采集分发日志的结果
	 */
	@SuppressWarnings("unused")
	private void collectDispatchResult(List<BEN_RECORD> recordList, DispatchResult dispatchResult, String funCode, String funName) {
		// Each record adds one count and one detail line under its doing type; types other than
		// Fail, Success and Warn are ignored.
		for (BEN_RECORD record : recordList) {
			switch (record.getC_Doing_Type()) {
				case Fail:
					dispatchResult.addOneReult(funCode, funName, Fail);
					dispatchResult.addDetailContent(funCode, record, Fail);
					break;
				case Success:
					dispatchResult.addOneReult(funCode, funName, Success);
					dispatchResult.addDetailContent(funCode, record, Success);
					break;
				case Warn:
					dispatchResult.addOneReult(funCode, funName, Warn);
					dispatchResult.addDetailContent(funCode, record, Warn);
					break;
			}
		}
	}

	/**
	 * 采集分发日志的结果
	 */
	private void collectDispatchResult2(BEN_RECORD record,
										DispatchResult dispatchResult, String funCode, String funName) {
		// Mail format "0" uses the plain counters and details; any other format also passes the
		// record's start and end times and uses the new-format detail, which createNewContent
		// later renders.
		switch (record.getC_Doing_Type()) {
			case Fail:
				if ("0".equals(jobDesc.getMailContentFormat())) {
					dispatchResult.addOneReult(funCode, funName, Fail);
					dispatchResult.addDetailContent(funCode, record, Fail);
				} else {
					dispatchResult.addOneReult(funCode, funName, Fail, record.getC_Start_Time_New(), record.getC_End_Time_New());
					dispatchResult.addDetailContentNew(funCode, record, Fail);
				}
				break;
			case Success:
				if ("0".equals(jobDesc.getMailContentFormat())) {
					dispatchResult.addOneReult(funCode, funName, Success);
					dispatchResult.addDetailContent(funCode, record, Success);
				} else {
					dispatchResult.addOneReult(funCode, funName, Success, record.getC_Start_Time_New(), record.getC_End_Time_New());
					dispatchResult.addDetailContentNew(funCode, record, Success);
				}
				break;
			case Warn:
				if ("0".equals(jobDesc.getMailContentFormat())) {
					dispatchResult.addOneReult(funCode, funName, Warn);
					dispatchResult.addDetailContent(funCode, record, Warn);
				} else {
					dispatchResult.addOneReult(funCode, funName, Warn, record.getC_Start_Time_New(), record.getC_End_Time_New());
					dispatchResult.addDetailContentNew(funCode, record, Warn);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 作业执行之后技术过程
	 */
	public void after() {
		// Completion path: the root log is added, the state is persisted, notifications start, the
		// lock is released and the completion message is published, in that order.
		String exeOperCode = jobDesc.getExeOperCode();
		logger.log("调度器:{} 开始执行任务调度完成后的逻辑处理，执行ID:{}", TaskHolder.SCHEDULED_ID, exeOperCode);
		// Refreshes the thread's log user so the state update and notifications are attributed to
		// the plan's user.
		setUserToThread(scheduler.getDesc());
		// The root "dispatchExecute" record is appended before the update below, so
		// updateJobDescState receives it along with the task records.
		listRecord.add(getRootBizLog());
		//设置调度完成状体
		state = JobState.COMPLETED;//作业完成
		jobDesc.setExState(state);          //作业执行状态
		jobDesc.setC_END_TIME(DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));  //执行结果完成时间
		logger.log("调度器:{} 开始执行任务调度完成后的逻辑处理-更新调度状态，执行ID:{}", TaskHolder.SCHEDULED_ID, exeOperCode);
		after(scheduler.getDesc().getCode(), exeOperCode);
		logger.log("调度器:{} 完成执行任务调度完成后的逻辑处理-更新调度状态，执行ID:{}", TaskHolder.SCHEDULED_ID, exeOperCode);
		// The thread gets the current log info and its own copy of the result headers; starting it
		// means after() does not wait for mail or SMS delivery.
		SendThread t = new SendThread(dispatchResult,
				ContextFactory.getContext().getLogInfo());
		t.start();
		//最后释放锁
		lock.releaseLock(taskLock);
		TaskHolder.lockedMap.remove(jobDesc.getExeOperCode());
		// Throws RuntimeException when the MQ send fails, which ends after() at this point.
		sendCompleteMessage();
		logger.log("调度器：{} 结束调度方案执行，执行ID:{}", TaskHolder.SCHEDULED_ID,
				exeOperCode);
	}

	/**
	 * 生成调度方案的根业务日志
	 */
	private BEN_RECORD getRootBizLog() {
		// Builds the summary record for the whole execution; the single-space strings fill fields
		// that have no value at plan level.
		BEN_RECORD record = new BEN_RECORD();
		record.setC_Dispatch_ID(jobDesc.getExeOperCode());
		record.setC_Idf_Code(scheduler.getDesc().getCode());
		record.setC_Fun_Code("dispatchExecute");
		record.setD_Trade(dDate);
		record.setD_Update(dDate);
		record.setC_Port_Code(" ");
		record.setC_Item_Code(" ");
		record.setC_Item_Name(" ");
		// Prefers the cached user's code and falls back to the plan's user id when no user was
		// loaded.
		record.setC_User_Code(user != null ? user.getC_USER_CODE() : scheduler.getDesc().getUserId());
		record.setModifier(record.getC_User_Code());
		record.setC_Mes_Detail(" ");
		record.setC_FunRela_Id(" ");
		record.setC_Mes_Text("Success");
		// The root record is always marked Success, whatever the outcome of the individual tasks.
		record.setC_Doing_Type(BEN_RECORD.DoingType.valueOf("Success"));
		return record;
	}

	/**
	 * 调度完成后用日志记录清单更新调度状态
	 *
	 * @param planCode
	 * @param execOperCode 实际执行的日志记录ID
	 */
	public void after(String planCode, String execOperCode) {
		// Errors are logged and not rethrown, so after() continues to notifications and lock
		// release even if the update fails.
		try {
			IDispatchHisService dispatchHisService = YssServiceFactory.getInstance().getSingletonService(IDispatchHisService.class);
			dispatchHisService.updateJobDescState(execOperCode, listRecord);
		} catch (Exception e) {
			logger.error("调度完成之后更新调度状态出错:", e);
		}
	}

	//调度完毕后发送完毕消息
	private void sendCompleteMessage() {
		// Publishes one JSON message tagged "Complete" on the task scheduler topic.
		IProducer producer = YssServiceFactory.getInstance().createService(IProducer.class);
		ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.TASKSCHEDULER);
		TaskCompleteMessage taskCompleteMessage = new TaskCompleteMessage();
		taskCompleteMessage.setExecuteId(jobDesc.getExeOperCode());
		// "A" + plan code is the same ignore code used as the ignoreSchedulers key in run() and as
		// the "IgnoreCode" process parameter.
		taskCompleteMessage.setIgnoreCode("A" + scheduler.getDesc().getCode());
		taskCompleteMessage.setCompleteDate(new Date());

		String message = JsonUtil.toString(taskCompleteMessage);
		List<String> msgList = new ArrayList<>();
		msgList.add(message);
		producerReqInfo.setMsgs(msgList);
		producerReqInfo.setTag("Complete");
		try {
			producer.produceMsg(producerReqInfo);
			logger.log("调度器：{} 发送执行完毕消息主题成功，执行ID:{}", TaskHolder.SCHEDULED_ID, taskCompleteMessage.getExecuteId());
		} catch (MQClientException e) {
			logger.log("调度器：{} 发送执行完毕消息主题失败， 执行ID:{}, 原因是：", TaskHolder.SCHEDULED_ID, taskCompleteMessage.getExecuteId(), e);
			// Wrapped unchecked so the failure reaches the caller of after().
			throw new RuntimeException(e);
		}

	}

	/**
	 * 作业完成后安排下次调度，临时作业则移除
	 *
	 * @param date 作业完成时间
	 */
	public void complete(Date date) {

		// Regular jobs stay in executeSchedulers and are rescheduled from the given date;
		// temporary jobs are only removed from the registry.
		if (!jobDesc.isTempJob()) {
			//重新安排调度下次执行
			logger.log("调度器：{} 重新安排调度:{}下次执行。", TaskHolder.SCHEDULED_ID, jobDesc.getTaskDesc().getCode());
			scheduler.reschedule(date);
		} else {
			TaskHolder.executeSchedulers.remove(jobDesc.getExeOperCode());
		}
	}

	/**
	 * 开始作业执行过程
	 */
	@Override
	public void run() {
		String planCode = scheduler.getDesc().getCode();
		lock = LockFactory.getLock();
		// Lock key = plan code + "_PC_" + CRC32 of the port codes, e.g. plan "P1" gives
		// "P1_PC_<crc>", so the same plan over a different port set takes a separate lock.
		taskLock.setC_PLAN_CODE(planCode + "_PC_" + FileCRC32CompareUtil.getCRC32Value(jobDesc.getPortCodes()));
		taskLock.setD_TASK_DATE(jobDesc.getJobDate());
		taskLock.setC_LOCK_TYPE("Scheduler");
		taskLock.setC_NODE_ID(TaskHolder.SCHEDULED_ID);

		// A missing execute id becomes "", which is then looked up in lockedMap like any other
		// key.
		String executeId = jobDesc.getExeOperCode() == null ? "" : jobDesc.getExeOperCode();
		// If lockedMap already holds this execute id, gainLock is skipped and the job proceeds;
		// otherwise a refused lock parks the scheduler under "A" + plan code in ignoreSchedulers
		// and the run ends without executing.
		if (!TaskHolder.lockedMap.containsKey(executeId) && !lock.gainLock(taskLock)) {
			TaskHolder.ignoreSchedulers.put("A" + planCode, scheduler);
			return;
		}

		// A job instance runs only once. beforeSchedule throws if the state has already left
		// VIRGIN.
		// On success the lock stays held after run() returns. after() releases it once the process
		// finishes. Only a failure while preparing or starting the process releases it here.
		try {
			beforeSchedule();
			logger.log("调度器:{} 准备进行任务调度:{}", TaskHolder.SCHEDULED_ID, planCode);
			executeSchedule();
		} catch (Exception e) {
			logger.error("调度器启动调度流程出错:", e);
			lock.releaseLock(taskLock);
		}
	}

	/**
	 * 调用底层中间件引擎，发起作业执行调度
	 * 此处为自动执行
	 */
	private void executeSchedule() {
		// Only SYSTEM-type plans start a process; for any other type nothing is dispatched and
		// procInstId stays null.
		if (isSystemTask()) {
			//防止空对象
			if (dispatchManager == null) {
				dispatchManager = dispatchService.getPlanInfo(jobDesc.getTaskDesc().getCode());
			}
			//任务分发针对系统级任务
			dispatchResult.setPlanCode(scheduler.getDesc().getCode());
			dispatchResult.setPlanName(dispatchManager.getC_PLAN_NAME());
			dispatchResult.setExecuteId(jobDesc.getExeOperCode());
			logger.log("调度器:{} 开始调度方案:{}的调度,执行ID:{}", TaskHolder.SCHEDULED_ID, dispatchManager.getC_PLAN_NAME(), jobDesc.getExeOperCode());
			// The plan's navigation entry supplies the process code passed to the BPM start below.
			TaskNavigation taskNavigation = taskNavigationService.queryNavByPlanCode(scheduler.getDesc().getCode());
			// Parameters handed to the process: ids, plan code and run type always, and optional
			// lists only when they are non-empty.
			Map<String, Object> pramMap = new HashMap<String, Object>();
			pramMap.put("ExeOperCode", jobDesc.getExeOperCode());
			pramMap.put("IgnoreCode", "A" + scheduler.getDesc().getCode());
			pramMap.put("dispatchCode", jobDesc.getTaskDesc().getCode());
			pramMap.put("runType", "scheduler");
			if (jobDesc.getSelectedTasks() != null && !jobDesc.getSelectedTasks().isEmpty()) {
				pramMap.put("selectedTaskList", jobDesc.getSelectedTasks());
			}
			// Sets the log user on this thread before the process is started, so the process start
			// is attributed to the plan's user.
			setUserToThread(scheduler.getDesc());
			IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
			if (jobDesc.getExcludeFunList() != null && !jobDesc.getExcludeFunList().isEmpty()) {
				pramMap.put("excludeFunList", jobDesc.getExcludeFunList());
			}
			// The custom parameter map travels as a JSON string, not as a map.
			pramMap.put("customParaMap", JsonUtil.toString(jobDesc.getCustomParaMap()));
			pramMap.put("monitor", jobDesc.isMonitor());
			pramMap.put("enableMonitor", Boolean.valueOf(dispatchManager.getC_Enable_Monitor()));
			List<String> portCodeList = jobDesc.getPortCodes();

			if (portCodeList != null && !portCodeList.isEmpty()) {
				pramMap.put("portCodeList", portCodeList);
			}
			// "1" only for temporary jobs not triggered through the interface; interface-triggered
			// and regular jobs get "0".
			pramMap.put("isTempJob", jobDesc.isTempJob() && !jobDesc.isInterfaceTrigerTempJob() ? "1" : "0");
			// Start task and skipped tasks are forwarded only for interface-triggered temporary
			// jobs.
			if (jobDesc.isInterfaceTrigerTempJob()) {
				String startTaskCode = jobDesc.getStartTaskCode();
				if (!StringUtil.IsNullOrEmptyT(startTaskCode)) {
					pramMap.put("startTaskCode", startTaskCode);
				}
				List<String> skipedTaskList = jobDesc.getSkipedTaskList();
				if (skipedTaskList != null && !skipedTaskList.isEmpty()) {
					pramMap.put("skipedTaskList", skipedTaskList);
				}
			}
			pramMap.put("executeType", jobDesc.getC_EXEC_TYPE());
			// The returned instance id is kept so queryTaskParam can pass it on to each task.
			procInstId = bpmService.startTaskSchedulerProcess(taskNavigation.getC_PROCESS_CODE(), pramMap);
			logger.log("调度器:{} 完成调度方案:{}的调度分发，执行ID:{}", TaskHolder.SCHEDULED_ID, dispatchManager.getC_PLAN_NAME(), jobDesc.getExeOperCode());
		}
	}

	/**
	 * 查询任务参数
	 *
	 * @return HashMap<String, List<String>>
	 */
	private HashMap<String, List<String>> queryTaskParam(String taskItemCode) {
		// Builds the string-list parameter map for one task item; every value is a list, mostly
		// with a single element.
		TaskMeta desc = scheduler.getDesc();
		HashMap<String, List<String>> params = new HashMap<String, List<String>>();
		try {
			// Besides the thread log user, this rebinds jobDesc to the scheduler's TaskMeta and
			// user id.
			setUserToThread(desc);
			jobDesc.setTaskDesc(desc);
			jobDesc.setUserId(desc.getUserId());
			TaskParamDao paramDao = new TaskParamDao(DbPoolFactory.getInstance().getPool(), new TaskParamSqlBuilder());
			Map<String, List<String>> map = null;
			// With both plan code and user id, parameters are read by code and user; otherwise
			// they are read by the task id.
			if (!StringUtil.IsNullOrEmpty(desc.getCode()) && !StringUtil.IsNullOrEmpty(desc.getUserId())) {
				//有功能代码更具功能代码查询
				map = paramDao.getParamValuesByCodeAndUserid(desc);
			} else {
				//没有功能代码根据taskid获取
				logger.log("taskid:" + desc.getId());
				map = paramDao.getParamValues(desc);
			}
			logger.log("task参数：" + map);
			// The TaskDeal is only a local holder here; its parameter map is the DAO map, so
			// adding "Date" below changes that map too.
			TaskDeal taskDeal = new TaskDeal();
			taskDeal.setId(jobDesc.getId());
			taskDeal.setTaskId(desc.getId());
			taskDeal.setClazz(desc.getTaskItem().getClazz());
			taskDeal.setMethodName(TaskMethodName.executeTask.toString());
			taskDeal.setParam(map);
			taskDeal.setState(JobState.EXECUTEING);

			//参数中有日期不添加调度日期，没有添加日期
			if (jobDesc.getJobDate() != null && !taskDeal.getParam().containsKey("Date")) {
				Date jobDate = jobDesc.getJobDate();
				String strDate = YssFun.formatDate(jobDate, "yyyy-MM-dd hh:mm:ss");
				List<String> lisDate = new ArrayList<String>();
				lisDate.add(strDate);
				taskDeal.getParam().put("Date", lisDate);
			}

			List<String> list = new ArrayList<String>();
			list.add(jobDesc.getTaskDesc().getCode());
			// Each entry gets its own copy because `list` is reused and cleared; without the copy
			// every key would share one list holding only the last value.
			params.put("PLANCODE", new ArrayList<String>(list));
			list.clear();
			list.add(jobDesc.getExeOperCode());
			params.put("execOperCode", new ArrayList<String>(list));
			list.clear();
			list.add(procInstId);
			params.put("procInstId", new ArrayList<String>(list));
			list.clear();
			@SuppressWarnings("unused")
			String cHdayCode = dispatchManager.getC_HDAY_CODE();       //日历代码
			@SuppressWarnings("unused")
			int nDaysOffset = dispatchManager.getN_DAYS_OFFSET();       //增加天数

			// The first "Date" value becomes the business date and is kept in dDate for the root
			// log; with no date the current time is used.
			if (taskDeal.getParam().get("Date") != null) {
				String strDate = taskDeal.getParam().get("Date").get(0);
				dDate = YssFun.toDate(strDate, "yyyy-MM-dd hh:mm:ss");
			} else {
				dDate = new Date();
			}
			list.add(YssFun.formatDate(dDate, "yyyy-MM-dd hh:mm:ss")); //设置日期
			params.put("Date", new ArrayList<String>(list));
			list.clear();
			list.add(desc.getUserId());   //设置用户Code
			params.put("UserId", new ArrayList<String>(list));
			list.clear();
			// Port codes come from getPort, which reads dispatchManager, so this needs the plan
			// loaded earlier in beforeSchedule or executeSchedule.
			params.put("ports", getPort());
			//获得参数名称和内部参数名的对应关系
			Map<String, Param> mapFun = getFunMap();
			//获得特殊对应参数名称
			mapFun.putAll(getSpecFunMap(taskItemCode));
			//查询方案自动执行功能，取第一个匹配项
			LinkedHashMap<String, List<String>> listMap = dispatchService.getAutoExecuteItems(jobDesc.getTaskDesc().getCode());
			for (Map.Entry<String, List<String>> entry : listMap.entrySet()) {
				List<String> funItems = entry.getValue();
				String funCode = entry.getKey().substring(0, entry.getKey().lastIndexOf("_"));
				String relaId = entry.getKey().substring(entry.getKey().lastIndexOf("_") + 1, entry.getKey().length());
				// The match ignores case and also needs a parameter mapping; the first matching
				// entry in the map's order fills the function fields and the loop stops.
				if (funCode.equalsIgnoreCase(taskItemCode) && mapFun.containsKey(funCode)) {
					Param param = mapFun.get(funCode);
					params.put("funItems", funItems);
					list.clear();
					list.add(funCode);   //设置方案自动执行功能
					params.put("funCode", new ArrayList<String>(list));
					list.clear();
					list.add(relaId);   //设置方案自动执行功能子级的特殊标识
					params.put("relaId", new ArrayList<String>(list));
					list.clear();
					list.add(param.getKey());   //设置传递参数
					params.put("queryParam", new ArrayList<String>(list));
					break;
				}
			}
		} catch (Exception e) {
			// Any failure is only logged; the caller receives whatever entries were added before
			// it.
			logger.log("调用远程任务失败：", e);
		}
		return params;
	}

	/**
	 * 查询任务参数
	 *
	 * @return HashMap<String, List<String>>
	 */
	private HashMap<String, List<String>> queryTaskParamWithCategory(String taskItemCode, String category) {
		// Same assembly as queryTaskParam, except that the auto-execute items are restricted to
		// the given category.
		TaskMeta desc = scheduler.getDesc();
		HashMap<String, List<String>> params = new HashMap<String, List<String>>();
		try {
			setUserToThread(desc);
			jobDesc.setTaskDesc(desc);
			jobDesc.setUserId(desc.getUserId());
			TaskParamDao paramDao = new TaskParamDao(DbPoolFactory.getInstance().getPool(), new TaskParamSqlBuilder());
			Map<String, List<String>> map = null;
			if (!StringUtil.IsNullOrEmpty(desc.getCode()) && !StringUtil.IsNullOrEmpty(desc.getUserId())) {
				//有功能代码更具功能代码查询
				map = paramDao.getParamValuesByCodeAndUserid(desc);
			} else {
				//没有功能代码根据taskid获取
				logger.log("taskid:" + desc.getId());
				map = paramDao.getParamValues(desc);
			}
			logger.log("task参数：" + map);
			TaskDeal taskDeal = new TaskDeal();
			taskDeal.setId(jobDesc.getId());
			taskDeal.setTaskId(desc.getId());
			taskDeal.setClazz(desc.getTaskItem().getClazz());
			taskDeal.setMethodName(TaskMethodName.executeTask.toString());
			taskDeal.setParam(map);
			taskDeal.setState(JobState.EXECUTEING);

			//参数中有日期不添加调度日期，没有添加日期
			if (jobDesc.getJobDate() != null && !taskDeal.getParam().containsKey("Date")) {
				Date jobDate = jobDesc.getJobDate();
				String strDate = YssFun.formatDate(jobDate, "yyyy-MM-dd hh:mm:ss");
				List<String> lisDate = new ArrayList<String>();
				lisDate.add(strDate);
				taskDeal.getParam().put("Date", lisDate);
			}

			List<String> list = new ArrayList<String>();
			list.add(jobDesc.getTaskDesc().getCode());
			params.put("PLANCODE", new ArrayList<String>(list));
			list.clear();
			list.add(jobDesc.getExeOperCode());
			params.put("execOperCode", new ArrayList<String>(list));
			list.clear();
			list.add(procInstId);
			params.put("procInstId", new ArrayList<String>(list));
			list.clear();
			@SuppressWarnings("unused")
			String cHdayCode = dispatchManager.getC_HDAY_CODE();       //日历代码
			@SuppressWarnings("unused")
			int nDaysOffset = dispatchManager.getN_DAYS_OFFSET();       //增加天数

			if (taskDeal.getParam().get("Date") != null) {
				String strDate = taskDeal.getParam().get("Date").get(0);
				dDate = YssFun.toDate(strDate, "yyyy-MM-dd hh:mm:ss");
			} else {
				dDate = new Date();
			}
			list.add(YssFun.formatDate(dDate, "yyyy-MM-dd hh:mm:ss")); //设置日期
			params.put("Date", new ArrayList<String>(list));
			list.clear();
			list.add(desc.getUserId());   //设置用户Code
			params.put("UserId", new ArrayList<String>(list));
			list.clear();
			params.put("ports", getPort());
			//获得参数名称和内部参数名的对应关系
			Map<String, Param> mapFun = getFunMap();
			//获得特殊对应参数名称
			mapFun.putAll(getSpecFunMap(taskItemCode));
			//查询方案自动执行功能，取第一个匹配项
			LinkedHashMap<String, List<String>> listMap = dispatchService.getAutoExecuteItemsWithCategory(jobDesc.getTaskDesc().getCode(), category);
			for (Map.Entry<String, List<String>> entry : listMap.entrySet()) {
				List<String> funItems = entry.getValue();
				String funCode = entry.getKey().substring(0, entry.getKey().lastIndexOf("_"));
				String relaId = entry.getKey().substring(entry.getKey().lastIndexOf("_") + 1, entry.getKey().length());
				if (funCode.equalsIgnoreCase(taskItemCode) && mapFun.containsKey(funCode)) {
					Param param = mapFun.get(funCode);
					params.put("funItems", funItems);
					list.clear();
					list.add(funCode);   //设置方案自动执行功能
					params.put("funCode", new ArrayList<String>(list));
					list.clear();
					list.add(relaId);   //设置方案自动执行功能子级的特殊标识
					params.put("relaId", new ArrayList<String>(list));
					list.clear();
					list.add(param.getKey());   //设置传递参数
					params.put("queryParam", new ArrayList<String>(list));
					break;
				}
			}
		} catch (Exception e) {
			logger.log("调用远程任务失败：", e);
		}
		return params;
	}

	/**
	 * Puts the plan's user into this thread's log context; the user is looked up once and the
	 * cached object is reused afterwards.
	 */
	private void setUserToThread(TaskMeta desc) {
		//查询任务所属用户并放入线程日志信息
		try {
			AppContext context = (AppContext) ContextFactory.getContext();
			IUserDataService userDataService = YssServiceFactory.getInstance().createService(IUserDataService.class);
			if (user == null) {
				user = userDataService.getUserByCode(desc.getUserId());
			}
			LoggingInfo info = new LoggingInfo();
			info.setLoggingUserCode(desc.getUserId());
			info.setLogUser(user);
			info.setLoggingUserName(user.getC_USER_NAME());
			context.setLocalLogInfo(info);
		} catch (Exception e) {
			// Lookup or context failures are logged and the thread keeps its previous log info.
			logger.log("查询用户出错", e);
		}
	}

	/**
	 * 获得参数名和参数的KEY的对应关系
	 *
	 * @return
	 * @throws ServiceException
	 */
	private HashMap<String, Param> getFunMap() throws ServiceException {
		HashMap<String, Param> map = new HashMap<String, Param>();
		// The bundle's symbolic name up to the first ";" selects the "dispatchExecute" task item;
		// the cast requires the class to be loaded by the OSGi DefaultClassLoader.
		String bundleName = ((DefaultClassLoader) this.getClass().getClassLoader()).getBundle().getSymbolicName().split(";")[0];
		TaskItem taskItem = taskItemService.getTaskItem(bundleName, "dispatchExecute");
		if (taskItem != null && taskItem.getParamMeta() != null) {
			for (Param param : taskItem.getParamMeta()) {
				// Stores each Param under the text after the first underscore, e.g. key
				// "SYS_FUN01" becomes "FUN01"; a key without an underscore is stored whole, since
				// indexOf gives -1 and the substring starts at 0.
				map.put(param.getKey().substring(param.getKey().indexOf("_") + 1, param.getKey().length()), param);
			}
		}
		return map;
	}

	/**
	 * 获得特殊构建的参数
	 *
	 * @return
	 */
	private HashMap<String, Param> getSpecFunMap(String taskItemCode) {
		HashMap<String, Param> map = new HashMap<String, Param>();
		// Builds a single Param whose key is sysCode + "_" + item id, stored under the item id; no
		// match leaves the map empty.
		TaskItem taskItem = taskItemService.getItemCodeIdentity(taskItemCode);
		if (taskItem != null) {
			Param param = new Param();
			param.setKey(taskItem.getSysCode() + "_" + taskItem.getId());
			map.put(taskItem.getId(), param);
		}
		return map;
	}

	private List<String> getPort() throws ServiceException, Exception {
		Map<String, String> map = null;
		// "all" (any case) collects the plan modifier's post codes into a comma list and asks for
		// that user's ports; any other value returns the ports configured for the plan.
		if ("all".equalsIgnoreCase(dispatchManager.getC_APPLY_PORT())) {
			//选中所有组合
			IPostDataService postDataService = YssServiceFactory.getInstance().createService(IPostDataService.class);
			List<Post> postList = null;
			try {
				// A failing post lookup is logged and treated as having no posts, so an empty code
				// list is passed on.
				postList = postDataService.getByUser(dispatchManager.getModifier());
			} catch (Exception e) {
				logger.log(e.getMessage(), e);
			}
			StringBuffer buff = new StringBuffer();
			if (postList != null) {
				for (Post post : postList) {
					buff.append(post.getC_POST_CODE()).append(",");
				}
			}
			// Removes the trailing comma, e.g. "P1,P2," becomes "P1,P2".
			StringUtil.delLastSplitMark(buff, ",");
			map = dispatchService.getPortCodeByUserAndPostAndState(dispatchManager.getModifier(), buff.toString(), dispatchManager.getC_PLAN_CODE());
		} else {
			//选中具体组合
			map = dispatchService.getAllPortCodeByPlan(jobDesc.getTaskDesc().getCode());
		}
		List<String> ports = new ArrayList<String>();
		// Only the map keys (port codes) are returned; their order follows the returned map.
		ports.addAll(map.keySet());
		return ports;
	}

	public void stop() throws Exception {
	}

	/**
	 * Sets both job date and execution date to the same value; setExecuteDate changes only the
	 * execution date.
	 */
	public void setSchedulerDate(Date date) {
		jobDesc.setJobDate(date);
		jobDesc.setExeDate(date);
	}

	public void setExecuteDate(Date date) {
		jobDesc.setExeDate(date);
	}

	/**
	 * Binds the scheduler and seeds a fresh JobDesc with the plan's TaskMeta and user id.
	 */
	public TaskSchedulerJob(TaskScheduler sch) {
		this.scheduler = sch;
		jobDesc = new JobDesc();
		jobDesc.setTaskDesc(this.scheduler.getDesc());
		jobDesc.setUserId(this.scheduler.getDesc().getUserId());
	}

	private boolean isSystemTask() {
		//判断是否调用系统级任务
		TaskMeta td = scheduler.getDesc();
		if (td.getType() == TaskType.SYSTEM) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("unused")
	private boolean isAritificialTask() {
		//判断是否人工任务
		TaskMeta td = scheduler.getDesc();
		if (td.getType() == TaskType.ARITIFICIAL) {
			return true;
		}
		return false;
	}

	/**
	 * The job id is derived from the scheduler id and the given date via JobDesc.idGenerator.
	 */
	public void setJobDescId(Date date) {
		jobDesc.setId(JobDesc.idGenerator(scheduler.getID(), date));
	}

	public JobDesc getJobDesc() {
		return jobDesc;
	}

	public void setJobDesc(JobDesc jobDesc) {
		this.jobDesc = jobDesc;
	}

	/**
	 * Always inserts, unlike beforeSchedule, which updates when the row already exists.
	 */
	public void saveJobDesc() {
		jobAdmin.add(jobDesc);
	}

	public List<BEN_RECORD> getListRecord() {
		return listRecord;
	}

	/**
	 * Replaces the list that after() appends the root record to and sends to updateJobDescState.
	 */
	public void setListRecord(List<BEN_RECORD> listRecord) {
		this.listRecord = listRecord;
	}

	/**
	 * 分发完成后发送信息的线程
	 */
	class SendThread extends Thread {
		/**
		 * Log context captured on the creating thread and installed on this thread in run().
		 */
		private LoggingInfo info = null;
		private DispatchResult dispatchResult;

		public SendThread(DispatchResult dispatchResult, LoggingInfo info) {
			this.info = info;
			// Starts from an empty result with only the plan headers copied, so counts gathered
			// here do not change the job's own dispatchResult.
			this.dispatchResult = new DispatchResult();
			this.dispatchResult.setPlanCode(dispatchResult.getPlanCode());
			this.dispatchResult.setPlanName(dispatchResult.getPlanName());
			this.dispatchResult.setExecuteId(dispatchResult.getExecuteId());
		}

		@Override
		public void run() {
			// Installs the captured log info first so the mail and SMS services see the plan's
			// user on this new thread.
			AppContext context = (AppContext) ContextFactory.getContext();
			context.setLocalLogInfo(info);
			sendMailAndSMS(dispatchResult);
		}

		private void sendMailAndSMS(DispatchResult result) {
			try {
				IMailPolicyService mailPolicyService = YssServiceFactory.getInstance()
						.createService(IMailPolicyService.class);
				List<String> planList = new ArrayList<String>();
				planList.add(scheduler.getDesc().getCode());

				// Mail policies are those of function "dispatchExecute" and type
				// DispatchMailPolicy whose c_PLAN_LIST includes this plan.
				List<BaseMailPolicy> mailList = mailPolicyService.getPoliciesByFunAndPropInfo("dispatchExecute",
						"DispatchMailPolicy", "c_PLAN_LIST", planList);
				if (mailList != null && mailList.size() > 0) {
					// 查询调度日志
					ITaskLogService taskLogService = YssServiceFactory.getInstance().createService(ITaskLogService.class);
					List<BEN_RECORD> listRecords = null;
					// The log query matches the mail format: "0" reads the old content, any other
					// value passes true for the new content.
					if ("0".equals(jobDesc.getMailContentFormat())) {
						listRecords = taskLogService.queryRecordMailContentByExecuteId(dispatchResult.getExecuteId());
					} else {
						listRecords = taskLogService.queryRecordMailContentByExecuteId(dispatchResult.getExecuteId(), true);
					}
					// Each log record is folded into the result under its function code and
					// display name; a record that fails to convert is logged and skipped.
					for (BEN_RECORD record : listRecords) {
						String funCode = record.getC_Fun_Code();
						try {
							collectDispatchResult2(record, result, funCode, getKeyCovertMap().get(funCode));
						} catch (Exception e) {
							logger.error("任务调度日志转换出错,错误信息：", e);
						}
					}
					ISendMailService sendMailService = YssServiceFactory.getInstance().createService(ISendMailService.class);
					for (BaseMailPolicy mailPolicy : mailList) {
						// The content is rebuilt for each policy that passes its level check, with
						// "\r\n" turned into "<br>" for the mail body.
						if (needSend(result, mailPolicy)) {
							if ("0".equals(jobDesc.getMailContentFormat())) {
								mailPolicy.setC_CONTENT(result.createContent().replace("\r\n", "<br>"));//老格式
							} else {
								mailPolicy.setC_CONTENT(result.createNewContent().replace("\r\n", "<br>"));//新格式
							}
							// A sender set on the job overrides the policy's own sender.
							if (!StringUtil.IsNullOrEmptyT(jobDesc.getMailSender())) {//若用户指定发件人，设定发件人
								mailPolicy.setC_SENDER_BY(jobDesc.getMailSender());
							}
							sendMailService.SendMail(mailPolicy);
						}
					}
				}
				ISMSPolicyService smsPolicySerivice = YssServiceFactory.getInstance()
						.createService(ISMSPolicyService.class);
				// SMS policies are read even when no mail policy exists; in that case the result
				// has no records folded in, so the SMS text holds only the plan headers.
				List<SMSPolicy> smsList = smsPolicySerivice.getPoliciesByFunAndPlans("dispatchExecute",
						planList);
				if (smsList != null && smsList.size() > 0) {
					ISendSMSService sendSMSService = YssServiceFactory.getInstance()
							.createService(ISendSMSService.class);
					for (SMSPolicy smsPolicy : smsList) {
						// SMS text uses the old-format content without the "<br>" replacement.
						smsPolicy.setC_CONTENT(result.createContent());
						sendSMSService.sendSMS(smsPolicy);
					}
				}
			} catch (Exception e) {
				// Any failure ends the remaining mail and SMS sends and is logged by message only.
				logger.error(e.getMessage());
			}
		}

	}

	/**
	 * The policy's send level decides delivery against the collected counts; an empty or
	 * unrecognised level always sends.
	 */
	private boolean needSend(DispatchResult result, BaseMailPolicy mailPolicy) {
		boolean flag = false;
		if (mailPolicy instanceof BaseMailPolicy) {
			DispatchMailPolicy dispatchMailPolicy = (DispatchMailPolicy) mailPolicy;
			String level = dispatchMailPolicy.getC_SEND_LEVEL();
			//2代表当有告警时发送；3代表当有错误时发送；4代表有告警或错误时发送；其他全部发送
			if ("2".equalsIgnoreCase(level)) {
				if (result.hasWarn()) {
					flag = true;
				}
			} else if ("3".equalsIgnoreCase(level)) {
				if (result.hasError()) {
					flag = true;
				}
			} else if ("4".equalsIgnoreCase(level)) {
				if (result.hasWarnOrError()) {
					flag = true;
				}
			} else {
				flag = true;
			}
		} else {
			logger.debug("策略类型[" + mailPolicy.getClass().getName() + "]不是调度的策略，不予发送");
		}
		return flag;
	}
}
