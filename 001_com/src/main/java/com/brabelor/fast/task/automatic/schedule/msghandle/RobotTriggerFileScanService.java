/*
 * Records the file changes a monitoring robot reports for a process, matches the files to the
 * process's interfaces and passes the result to a robot trigger service that runs the process.
 * execute wraps doExecute, which parses the message, checks that the cached process is the latest
 * version and that the instance and task are still open, and stores the file changes through
 * insertFile. It then runs execMatch on the caller's thread when there is no task instance id, or
 * else on a single-thread pool keyed by process instance and task instance. execMatch holds a
 * distributed lock per monitor id, checks the state again, splits the day's instances with
 * chooseProcessInstances and, unless the repeat check or the global time gate stops it, calls the
 * trigger service's exec. A daemon timer shuts down and drops each per-task pool once its task has
 * a result code.
 */
package com.brabelor.fast.task.automatic.schedule.msghandle;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.schedule.service.thread.FileScanExecTaskFactory;
import com.brabelor.fast.task.automatic.schedule.service.thread.RobotTriggerExecTaskFactory;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.UserHandleUtils;
import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.robot.base.FileMessage;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorResponseMess;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFileService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.enums.AppLock;
import com.brabelor.framework.util.YSSThreadFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All members are static, so the pool map, the services and the timer are shared by every caller
 * in the JVM.
 */
public class RobotTriggerFileScanService {
	private static final Logger LOGGER = LogManager
			.getLogger(RobotTriggerFileScanService.class);
	
	/**
	 * 创建一个timer
	 */
	static Timer timer = new Timer("scanFileMatchThreadPool", true);
	static {
		// Runs every 120000 ms (1000 * 60 * 2), with the same initial delay, on a daemon thread,
		// so it does not keep the JVM alive; it relies on the later static block having assigned
		// threadPoolMap before the first run.
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				try {
					if (threadPoolMap.isEmpty()) {
						return;
					}
					// The key set of a ConcurrentHashMap is weakly consistent, so removing entries
					// inside this loop does not throw ConcurrentModificationException.
					Set<String> keySet = threadPoolMap.keySet();
					for (String str : keySet) {
						// Keys are built by getThreadPool as procInstId + "|" + taskInstId; split
						// takes a regex, so the pipe is escaped, e.g. "P1|T9" gives "P1" and "T9".
						String procInstId = str.split("\\|")[0];
						String taskInstId = str.split("\\|")[1];
						AutoTaskExeResult info = AutoTaskExeResultFactory.getInstance().queryInfoByProcInstIdAndTaskInstId(procInstId, taskInstId);
						// A non-empty result code marks the task as finished. Removing the pool
						// before shutdown means a later message for the same key gets a new pool,
						// and shutdown lets runnables already queued finish while refusing new
						// ones.
						if (info != null && !StringUtil.IsNullOrEmpty(info.getResultCode())) {
							threadPoolMap.remove(str).shutdown();
							LOGGER.log("成功停止线程池：{}", str);
						}
					}
				} catch (Exception e) {
					// Catching here matters because an exception escaping a TimerTask cancels the
					// whole Timer, which would stop all later cleanup runs.
					LOGGER.error("处理文件匹配线程池错误", e);
				}

			}
		}, 1000 * 60 * 2,1000 * 60 * 2);
	}
	
	
	private static IAutomaticFileService autoFileSevice = null;
	private static IProcessInstanceService processInstanceService = null;
	private static IAutomaticService automaticService = null;
	/**
	 * Maps "procInstId|taskInstId" to a single-thread executor; getThreadPool fills it and the
	 * timer prunes it.
	 */
	private static ConcurrentHashMap<String, ExecutorService> threadPoolMap;
	static {
		// Services are created once at class load and reused by every message.
		autoFileSevice = YssServiceFactory
				.getInstance().createService(IAutomaticFileService.class);
		processInstanceService = YssServiceFactory
				.getInstance().createService(IProcessInstanceService.class);
		automaticService = YssServiceFactory.getInstance()
				.createService(IAutomaticService.class);
		threadPoolMap = new ConcurrentHashMap<String, ExecutorService>();
	}
	
	/**
	 * 机器人触发服务
	 * 
	 * @param msg
	 *            机器人事件对象
	 * 
	 */
	public static void execute(MonitorResponseMess msg) {
		try {
			LOGGER.log("触发导入流程开始。调度器ID：{}，参数：{}",
					TaskHolder.SCHEDULED_ID, msg);
			// Any exception from doExecute, including the YssRuntimeException from insertFile,
			// stops here and is only logged, so the caller never sees a failure.
			doExecute(msg);
			LOGGER.log("触发导入流程结束。调度器ID：{}，参数：{}",
					TaskHolder.SCHEDULED_ID, msg);
		} catch (Exception e) {
			LOGGER.log(
					"触发导入流程失败。异常描述：{}，调度器ID：{}，参数：{}",
					e.getMessage(), TaskHolder.SCHEDULED_ID, msg);
			LOGGER.log(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * 触发流程
	 * 
	 * @param msg
	 * @throws YssException
	 */
	private static void doExecute(MonitorResponseMess msg) throws YssException {
		boolean lock = lock();
		if (!lock) {
			return;
		}

		// parseMsg is called before any getter reads the process code, ids or dates below.
		msg.parseMsg();
		if (StringUtil.IsNullOrEmpty(msg.getProcessCode())) {
			return;
		}

		// The process is looked up only in the cache by process code; a miss ends handling with a
		// log line.
		AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance()
				.getCache(CacheGroup.AUTOPRPCESS)
				.getCacheByKey(msg.getProcessCode());
		if (null == objAutoProcess) {
			LOGGER.log("收到数据导入消息，但是根据流程号【" + msg.getProcessCode()
					+ "】未查到流程信息");
			return;
		}
		// Only a flag of 0 goes on; any other value is treated as a superseded process version.
		if (objAutoProcess.getN_LATERST_FLAG() != 0) {
			LOGGER.log("收到数据导入消息，但是匹配流程【" + msg.getProcessCode()
					+ "】已有更新版本，不再作后续处理");
			return;
		}
		// The implementation is chosen from the message, and setDate runs before the business
		// start date is read from msg on the next line.
		IRobotTriggerService robotTriggerService = RobotTriggerServiceFactory
				.getRobotTriggerService(msg);
		robotTriggerService.setDate(msg, objAutoProcess);
		String bizStartDate = DateUtil.dateToString(msg.getBizStartDate(),
				"yyyy-MM-dd");
		
		// Checks that apply only to messages tied to an existing instance: drop the message if the
		// instance is COMPLETED or STOP, or if the task already has a result code. execMatch
		// repeats them under its lock.
		if (!StringUtil.IsNullOrEmpty(msg.getProcessInstantId())) {
			ProcessInstance processInstance = processInstanceService.queryDataByProcInstId(msg.getProcessInstantId());
			if ("COMPLETED".equals(processInstance.getC_STATUS()) || "STOP".equals(processInstance.getC_STATUS())) {
				LOGGER.log("实例已经完成或者出错.msg={}", msg);
				return;
			}
			
			AutoTaskExeResult ojbAutoTaskExeResult = AutoTaskExeResultFactory.getInstance().queryInfoByProcInstIdAndTaskInstId(msg.getProcessInstantId(), msg.getTaskInstantId());
			if (ojbAutoTaskExeResult != null) {
				if (!StringUtil.IsNullOrEmpty(ojbAutoTaskExeResult.getResultCode())) {
					LOGGER.log("任务已有执行结果,不处理消息.msg={}", msg);
					return;
				}
			}
		}
		
		// Called outside the try below, so a storage failure ends doExecute before any matching
		// and reaches execute's catch.
		insertFile(msg, YssFun.toDate(bizStartDate), robotTriggerService);
		try {
			// With no task instance id, matching runs synchronously on this thread, and the
			// executing user comes from configuration by task id and process code.
			if (StringUtil.IsNullOrEmpty(msg.getTaskInstantId())) {
				String bizDate = DateUtil.dateToString(msg.getBizDate(),
						"yyyy-MM-dd");
				AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(
						objAutoProcess, msg.getTaskId(), msg.getProcessCode());
				String exeUser = automaticService.queryExeUserBytaskIdAndProcessCode(msg.getTaskId(), msg.getProcessCode()); //执行用户
				UserHandleUtils.setExecUser(exeUser);
				execMatch(msg, objAutoProcess, robotTriggerService,
						objAutoProcessTask, bizDate, bizStartDate, exeUser);
			} else {
				LOGGER.log("开始提交线程池处理文件匹配{}", msg.getTaskInstantId());
				
				// Each process instance and task instance pair gets its own one-thread pool, so
				// messages for the same task instance are matched one at a time in submission
				// order.
				ExecutorService exe = getThreadPool(msg.getProcessInstantId(), msg.getTaskInstantId());
				
				if (exe != null) {
					exe.execute(new Runnable() {
						@Override
						public void run() {
							LOGGER.log("开始处理文件匹配{}", msg.getTaskInstantId());

							// On the worker thread the executing user is taken from the instance's
							// C_USER_CODE and set on that thread just before execMatch.
							String bizDate = DateUtil.dateToString(msg.getBizDate(), "yyyy-MM-dd");
							AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, msg.getTaskId(), msg.getProcessCode());
							ProcessInstance instInfo = processInstanceService.queryDataByProcInstId(msg.getProcessInstantId());
							String exeUser = instInfo.getC_USER_CODE();
							UserHandleUtils.setExecUser(exeUser);
							execMatch(msg, objAutoProcess, robotTriggerService, objAutoProcessTask, bizDate, bizStartDate, exeUser);
							LOGGER.log("结束处理文件匹配{}", msg.getTaskInstantId());
						}
					});
				}
				
			}
		} catch (Exception e) {
			// Only failures while preparing or submitting land here; exceptions thrown inside the
			// runnable occur on the pool thread.
			LOGGER.log("机器人触发流程失败。{}启用线程处理消息失败。原因是{}",
					TaskHolder.SCHEDULED_ID, e.getMessage());
		}

	}
	
	/**
	 * putIfAbsent followed by a re-read means concurrent callers for the same key all return the
	 * executor stored in the map. Its thread name is "fileMatch-" plus the task instance id.
	 */
	private static ExecutorService getThreadPool(String procInstId, String taskInstId) {
		ExecutorService tmp = threadPoolMap.get(procInstId + "|" + taskInstId);
		if (tmp == null) {
			threadPoolMap.putIfAbsent(procInstId + "|" + taskInstId, Executors.newFixedThreadPool(1, new YSSThreadFactory("fileMatch-" + taskInstId)));
			tmp = threadPoolMap.get(procInstId + "|" + taskInstId);
		} 
		return tmp;
	}
	
	/**
	 * 
	 * 匹配文件
	 * 
	 * @param msg
	 * @param objAutoProcess
	 * @param robotTriggerService
	 * @param objAutoProcessTask
	 * @param bizDate
	 * @param bizStartDate
	 * @param exeUser
	 */
	private static void execMatch(MonitorResponseMess msg, AutoProcess objAutoProcess, IRobotTriggerService robotTriggerService, AutoProcessTask objAutoProcessTask, 
			 String bizDate, String bizStartDate, String exeUser) {
		// The lock key is "automatic/matchFile/" plus the monitor id, so matching for one monitor
		// is serialized; the finally block releases it on every path, early returns included.
		DistributedLockService distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
		
		List<ProcessInstance> runningProcessInstances = new ArrayList<ProcessInstance>(); // 执行中的流程实例
		List<ProcessInstance> completeProcessInstances = new ArrayList<ProcessInstance>(); // 执行完的流程实例
		try {
			//到队列里排队
			distributedLockService.lock(AppLock.FAST, "automatic/matchFile/" + msg.getMonitorId());
			
			//如果实例已完成或已终止，不再处理
			if (!StringUtil.IsNullOrEmpty(msg.getProcessInstantId())) {
				// The state is checked again because the instance may have finished while this
				// call waited for the lock.
				ProcessInstance processInstance = processInstanceService.queryDataByProcInstId(msg.getProcessInstantId());
				if ("COMPLETED".equals(processInstance.getC_STATUS()) || "STOP".equals(processInstance.getC_STATUS())) {
					LOGGER.log("实例已经完成或者出错.msg={}", msg);
					return;
				}
			}
			
			
			// 任务已有执行结果时不再触发执行
			if (!StringUtil.IsNullOrEmpty(msg.getTaskInstantId())) {
				AutoTaskExeResult ojbAutoTaskExeResult = AutoTaskExeResultFactory.getInstance().queryInfoByProcInstIdAndTaskInstId(msg.getProcessInstantId(), msg.getTaskInstantId());
				if (ojbAutoTaskExeResult != null) {
					if (!StringUtil.IsNullOrEmpty(ojbAutoTaskExeResult.getResultCode())) {
						LOGGER.log("任务已经被其他线程处理完毕，不需再次处理.任务实例id：{}", msg.getTaskInstantId());
						return;
					}
				}
			}

			// Fetches every instance of this process code for the business date;
			// chooseProcessInstances then sorts them into the two lists declared above.
			List<ProcessInstance> allProcessInstances = processInstanceService.queryProcessByDateAndProcessCode(msg.getProcessCode(), bizDate);  //查询所有流程
			chooseProcessInstances(allProcessInstances, runningProcessInstances, completeProcessInstances);
			
			// A true result means the files were judged a repeat and were handled there, so
			// nothing more runs.
			if (robotTriggerService.repeatFileCheck(runningProcessInstances, completeProcessInstances, msg, objAutoProcess, objAutoProcessTask, exeUser, bizDate)) {//文件是否重复覆盖判断
				return;
			}

			List<AutoMatchInterface> autoMatchInterfaces = robotTriggerService
					.matchFile(msg, YssFun.toDate(bizStartDate),
							objAutoProcessTask);
			// A null result is turned into an empty list so the size checks and the loop below
			// work.
			if (autoMatchInterfaces == null) {
				autoMatchInterfaces = new ArrayList<AutoMatchInterface>();
			}
			if (autoMatchInterfaces.size() == 0) { // 文件没有匹配到接口
				// An empty match continues only when the message has no process instance id and no
				// instance is running; exec is then still called with the empty match.
				if (!StringUtil.IsNullOrEmptyT(msg.getProcessInstantId()) || (runningProcessInstances != null && !runningProcessInstances.isEmpty())) {
					LOGGER.log("文件没有匹配到接口或者接口都已执行完。");
					return;
				}
			}
			// fileNames is reset to "" for each interface, so each updateAutoFile call starts with
			// no names.
			for (int i = 0; i < autoMatchInterfaces.size(); i++) { // 更新匹配到的文件信息
				AutoMatchInterface objAutoMatchInterface = autoMatchInterfaces
						.get(i);
				String fileNames = "";
				List<AutoFile> matchFiles = autoMatchInterfaces.get(i)
						.getMatchFile();
				fileNames = robotTriggerService.updateAutoFile(fileNames,
						objAutoMatchInterface, matchFiles);
			}
			robotTriggerService.handleMatchFileAndInterface(autoMatchInterfaces);
			
			IAutoGloabParamValService gloabService = YssServiceFactory
					.getInstance().getSingletonService(
							IAutoGloabParamValService.class);
			// Optional global gate: when it is enabled, the process runs only at or after the
			// configured time of day.
			AutoGloabParamVal objAutoGloabParamVals = gloabService
					.queryGloabValidTime();
			if (objAutoGloabParamVals != null) {
				int nEnable = objAutoGloabParamVals.getN_ENABLE();
				if (nEnable == 1) {
					String time = objAutoGloabParamVals.getC_VALUE();
					String currentime = DateUtil.getCurrDate("HH:mm:ss");
					// Compares strings, which works because both sides use the zero-padded
					// HH:mm:ss format. For example, "08:30:00".compareTo("09:00:00") is negative,
					// so it logs and returns without exec; C_VALUE must use the same format.
					if (!(currentime.compareTo(time) >= 0)) {
						LOGGER.log(
								"全局有效时间为到，不启用或执行流程。调度器ID：{}，参数：{}",
								TaskHolder.SCHEDULED_ID, msg);
						return;
					}
				}
			}
			robotTriggerService.exec(msg, runningProcessInstances,
					objAutoProcess, objAutoProcessTask);
		} catch (Exception e1) {
			LOGGER.log("匹配文件出错 .", e1);
			LOGGER.log("匹配文件出错 .msg={}", msg);
		} finally {
			try {
				// A failed release is only logged, so it never hides the outcome of the match.
				distributedLockService.release(AppLock.FAST, "automatic/matchFile/" + msg.getMonitorId());
			} catch (Exception e) {
				LOGGER.log("释放锁出错 .", e);
				LOGGER.log("释放锁出错 .msg={}", msg);
			}
		}
	}
	
	/**
	 * 
	 * 实例分类
	 * 
	 * @param allProcessInstances
	 * @param runningProcessInstances
	 * @param completeProcessInstances
	 */
	public static void chooseProcessInstances(List<ProcessInstance> allProcessInstances, List<ProcessInstance> runningProcessInstances, List<ProcessInstance> completeProcessInstances) {
		// A null or empty list leaves both output lists unchanged. Statuses other than EXECUTEING
		// and COMPLETED, such as STOP, go into neither list, and the lists are appended to, not
		// cleared.
		if (allProcessInstances == null || allProcessInstances.isEmpty()) {
			return;
		}
		for (ProcessInstance processInstance : allProcessInstances) {
			if ("EXECUTEING".equals(processInstance.getC_STATUS())) {
				runningProcessInstances.add(processInstance);
			} else if ("COMPLETED".equals(processInstance.getC_STATUS())) {
				completeProcessInstances.add(processInstance);
			}
		}
	}
	
	/**
	 * 文件变动入库
	 * 
	 * @param msg
	 * @param date 
	 * @param robotTriggerService
	 */
	private static void insertFile(MonitorResponseMess msg, Date date, IRobotTriggerService robotTriggerService) {
		try {
			FileMessage fileMessage = msg.getFileMessage();
			// Changed files get type 1 and are deleted first; the created (type 0) and deleted
			// (type 2) entries are then collected for insertOrUpdate.
			List<AutoFile> lstDeleteFile = handleFile(
					fileMessage.getChangeFileNames(), msg,
					fileMessage.getScanTime(),
					1, date);
			autoFileSevice.deleteAutoFile(lstDeleteFile);
			List<AutoFile> lstAutoFile = new ArrayList<AutoFile>();
				lstAutoFile.addAll(handleFile(
						fileMessage.getCreateFileNames(), msg,
						fileMessage.getScanTime(),
						0, date));
				lstAutoFile.addAll(handleFile(
						fileMessage.getDeleteFileNames(), msg,
						fileMessage.getScanTime(),
						2, date));
				// Existing files are stored as type 0 only when the message reports no created or
				// deleted files.
				if (lstAutoFile.isEmpty()) {//没有新增或删除的文件时，使用已存在的文件
					lstAutoFile.addAll(handleFile(fileMessage.getExistFileNames(), msg,
							fileMessage.getScanTime(), 0, date));
				}
			robotTriggerService.insertOrUpdate(lstAutoFile);
		} catch (Exception e) {
			LOGGER.log("机器人发送的文件信息入库失败。参数：{}", msg);
			LOGGER.log("机器人发送的文件信息入库失败。 ", e);
			throw new YssRuntimeException(e);
		}
	}
	
	/**
	 * Builds one AutoFile per name, stamped with the current time, the message's process, task and
	 * instance ids, the given type and the business date. A null or empty list returns an empty
	 * list, never null.
	 */
	private static List<AutoFile> handleFile(List<String> changeFileNames, MonitorResponseMess msg, String scanTime, int n_TYPE, Date date) {
		List<AutoFile> lstAutoFile = new ArrayList<AutoFile>();
		if (changeFileNames == null || changeFileNames.isEmpty()) {
			return lstAutoFile;
		}
		for (int i = 0; i < changeFileNames.size(); i++) {
			AutoFile objAutoFile = new AutoFile();
			objAutoFile.setC_FILENAME(changeFileNames.get(i));
			objAutoFile.setC_UPDATE_TIME(DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
			objAutoFile.setC_PROCESS_CODE(msg.getProcessCode());
			objAutoFile.setC_TASK_ID(msg.getTaskId());
			objAutoFile.setD_DATE(date);
			objAutoFile.setN_TYPE(n_TYPE);
			objAutoFile.setC_SCAN_TIME(scanTime);
			objAutoFile.setC_INSTANCE_ID(msg.getProcessInstantId());
			objAutoFile.setC_TASK_INSTANCE_ID(msg.getTaskInstantId());
			lstAutoFile.add(objAutoFile);
		}
		return lstAutoFile;
	}
	
	/**
	 * The task type is compared case-insensitively: "I" submits a robot trigger task and "A" a
	 * file scan task, both to ExecutorPools.TaskExecutor_imp; any other type submits nothing.
	 */
	public static void execTask(ProcessInstance processInstance, Map<String, List<String>> params, String taskId, String taskInstId, AutoProcess objAutoProcess, AutoProcessTask objAutoProcessTask) {
		if ("I".equalsIgnoreCase(objAutoProcessTask.getTaskItem().getTaskType())) {
			ExecutorPools.TaskExecutor_imp.execute(RobotTriggerExecTaskFactory.getInstance().getRobotTriggerExecTaskThread(processInstance, params, taskId, taskInstId));
		} else if ("A".equalsIgnoreCase(objAutoProcessTask.getTaskItem().getTaskType())) {
			ExecutorPools.TaskExecutor_imp.execute(FileScanExecTaskFactory.getInstance().getFileScanExecTaskThread(processInstance, params, taskId, taskInstId));
		}
		
	}
	

	/**
	 * 
	 * 占取锁
	 * 
	 * @return boolean
	 */
	private static boolean lock() {
		return true;
	}

	
}
