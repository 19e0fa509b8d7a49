/*
 * Keeps a static, per-JVM table of processes that are waiting for conflicting (exclusive) process
 * instances to finish, and starts them once those instances are gone. creatCheckTask and
 * createExclusiveProcessRemoveMsg only publish PROCESS_EXCLUSIVE_ADD or PROCESS_EXCLUSIVE_REMOVE
 * messages through AutomaticProcessExclusiveMsgProductor. createCheckTaskForAdd and
 * removeCheckTaskForRemove change the local table. When an instance finishes,
 * handleExclusiveProcessByInstId finds waiting entries for its exclusive processes on a worker
 * thread and removes those with no running conflicting instance. It then groups them by process
 * and date range and starts one run per day through TaskStartUpCenter. The table, the thread pool
 * and the wheel timer are static and shared by all callers; the timer is used only by the
 * deprecated 5-second polling path.
 */
package com.brabelor.fast.task.automatic.process.exclusive.service.impl;

import com.brabelor.fast.task.automatic.schedule.TaskStartUpCenter;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.exclusive.msgmodel.AutoExclusiveMessage;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessExclusiveService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.coordinator.lock.ILock;
import com.brabelor.fast.task.support.coordinator.lock.LockFactory;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.executor.LifecycleException;
import com.brabelor.framework.executor.StandardThreadExecutor;
import com.brabelor.framework.util.YSSThreadFactory;

import io.netty.util.HashedWheelTimer;
import io.netty.util.Timeout;
import io.netty.util.TimerTask;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class AutomaticProcessExclusiveScheduleHelper {
	static Logger logger = LogManager.getLogger(AutomaticProcessExclusiveScheduleHelper.class);
	/**
	 * These services are looked up once, when the class loads, and shared by all threads.
	 */
	private static DistributedLockService distributedLockService = YssServiceFactory.getInstance()
			.createService(DistributedLockService.class);
	private static IProcessInstanceService procInstService = YssServiceFactory.getInstance()
			.createService(IProcessInstanceService.class);
	private static IAutomaticProcessExclusiveService exclusiveService = YssServiceFactory.getInstance()
			.createService(IAutomaticProcessExclusiveService.class);

	/* 生成及执行互斥流程的等待轮回查询任务队列 Map<ProcessCodeNovCode_DataCode（每日每次执行的互斥数据不同），参数> */
	private static StandardThreadExecutor creatWheelTimerTaskThredPool = new StandardThreadExecutor();
	/**
	 * The key is the no-version process code, then "_port" when a port code is given, then
	 * "#begin" for single-day runs. The value is always [process code, begin date, end date, port
	 * code], with the end date already resolved.
	 */
	public static ConcurrentHashMap<String, ArrayList<String>> exclusiveTasks;
	/**
	 * Each tick of the wheel is 200 ms, and only the deprecated creatWheelTimerTask schedules on
	 * it.
	 */
	private static HashedWheelTimer hashedWheelTimer;
	static {
		// At most 24 worker threads, and no idle threads are kept; the same pool runs both the
		// deprecated starts and handleExclusiveProcessByInstId's checks.
		creatWheelTimerTaskThredPool.setMaxThreads(24);
		creatWheelTimerTaskThredPool.setMinSpareThreads(0);
		creatWheelTimerTaskThredPool.setNamePrefix("AutomaticExclusiveWheelTimerPool");
		try {
			creatWheelTimerTaskThredPool.start();
		} catch (LifecycleException e) {
			// A start failure is only logged, and class initialisation goes on with the pool in
			// that state.
			logger.log("执行器:{}创建执行线程池失败,原因是：{}", "creatWheelTimerTaskThredPool", e);
		}
		exclusiveTasks = new ConcurrentHashMap<>();
		// 设置时间轮单步长为200ms
		hashedWheelTimer = new HashedWheelTimer(new YSSThreadFactory("AutomaticProcessExclusiveScheduleHelper"), 200,
				TimeUnit.MILLISECONDS);
	}

	/**
	 * 查询是否还有执行中的互斥实例
	 * 
	 * @param processCodeNoversion
	 * @param portCode
	 * @return
	 */
	private static boolean haveExclusiveInst(String processCodeNoversion, String portCode) {
		// The service is created on each call, not cached like the static ones.
		IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
		// 查询是否还有执行中的互斥实例
		String res = automaticService.queryExclusiveInstanceInfoByNoversion(processCodeNoversion, portCode);
		// Any non-empty answer counts as at least one running conflicting instance; null or empty
		// means none.
		return !StringUtil.IsNullOrEmpty(res);
	}

	/**
	 * 将轮询任务修改消息推送到消息队列
	 * 
	 * @param processCodeNoversion
	 *            互斥组合流程代码
	 * @param bizBeginDate
	 *            开始日期
	 * @param bizEndDate
	 *            结束日期，
	 *            ONEDAYEXE：互斥流程如果是每日执行，则结束日期被统一设置为ONEDAYEXE
	 * @param portCode
	 *            组合代码
	 */
	public static void creatCheckTask(String processCodeNoversion, String bizBeginDate, String bizEndDate,
			String portCode) {

		// Nothing is stored locally here; the table changes only when createCheckTaskForAdd runs
		// for this data.
		AutoExclusiveMessage msgPojo = new AutoExclusiveMessage();
		msgPojo.setMsgType("PROCESS_EXCLUSIVE_ADD");
		msgPojo.setProcessCodeNoversion(processCodeNoversion);
		msgPojo.setBizBeginDate(bizBeginDate);
		msgPojo.setBizEndDate(bizEndDate);
		msgPojo.setPortCode(portCode);

		AutomaticProcessExclusiveMsgProductor.getInstance().sendMessage(msgPojo);
	}

	/**
	 * 将任务添加到等待队列，不会创建新的任务
	 * 
	 * @param processCodeNoversion
	 *            互斥组合流程代码
	 * @param bizBeginDate
	 *            开始日期
	 * @param bizEndDate
	 *            结束日期
	 *            ONEDAYEXE：互斥流程如果是每日执行，则结束日期取开始日期，任务Key按开始日期区分
	 * @param portCode
	 *            组合代码
	 */
	public static void createCheckTaskForAdd(String processCodeNoversion,
			String bizBeginDate, String bizEndDate, String portCode) {
		// 添加到任务队列做轮询检查
		String keyCode = processCodeNoversion;
		// The port code joins the key only when it is non-empty, e.g. process P1 with port A gives
		// "P1_A", and with no port just "P1".
		if (!StringUtil.IsNullOrEmpty(portCode)) {
			keyCode = keyCode + "_" + portCode;
		}
		// 构建代码执行参数
		ArrayList<String> paramList = new ArrayList<>();
		paramList.add(processCodeNoversion);// 添加互斥组合流程代码
		paramList.add(bizBeginDate);// 添加开始日期
		// For ONEDAYEXE the end date is taken from the begin date, so startWaitProcess starts
		// exactly one day.
		if ("ONEDAYEXE".equalsIgnoreCase(bizEndDate)) {// 添加结束日期
			paramList.add(bizBeginDate);
		} else {
			paramList.add(bizEndDate);
		}
		paramList.add(portCode);// 添加端标识（组合代码）
		// A single-day entry gets "#begin" so each day waits separately, e.g. "P1_A#D". A ranged
		// entry has no date in its key, so a later add for the same process and port overwrites
		// the earlier one.
		if ("ONEDAYEXE".equalsIgnoreCase(bizEndDate)) {// 如果结束日期设置为ONEDAYEXE 则任务Key附加开始日期
			keyCode = keyCode + "#" + bizBeginDate;
			exclusiveTasks.put(keyCode, paramList);
		} else {
			// 添加到任务队列
			exclusiveTasks.put(keyCode, paramList);
		}
		logger.log("添加至 互斥等待流程任务集 并创建任务: keyCode={},paramList={}", keyCode, paramList);
	}

	/**
	 * 创建等待互斥实例的轮询任务，没有互斥实例后启动等待流程
	 * 
	 * @param processCodeNoversion
	 * @param portCode
	 */
	@Deprecated
	private static void creatWheelTimerTask(String processCodeNoversion, String portCode) {

		// Checks again after 5 seconds and re-arms itself while conflicting instances remain. Once
		// none remain, the start is handed to the thread pool.
		hashedWheelTimer.newTimeout(new TimerTask() {
			@Override
			public void run(Timeout arg) throws Exception {
				boolean haveExclusiveInst = haveExclusiveInst(processCodeNoversion, portCode);
				String keyCode;
				if (StringUtil.IsNullOrEmpty(portCode)) {
					keyCode = processCodeNoversion;
				} else {
					keyCode = processCodeNoversion + "_" + portCode;
				}
				if (haveExclusiveInst) {
					// 还有互斥的实例，继续轮询和等待
					if (exclusiveTasks.containsKey(keyCode)) {
						// Polling stops as soon as the key has left the table, even if conflicting
						// instances still run.
						creatWheelTimerTask(processCodeNoversion, portCode);
					}
				} else {
					// 已经没有互斥的实例，开启线程 启动等待流程任务
					logger.log("已经没有互斥的实例，开启线程 启动等待流程任务：keyCode={}", keyCode);
					creatWheelTimerTaskThredPool.execute(new Runnable() {
						@Override
						public void run() {
							try {
								// The entry may have been removed between the timer firing and
								// this thread running, so it is checked again.
								if (!exclusiveTasks.containsKey(keyCode)) {
									logger.log("互斥实例执行完成，启动等待流程终止!等待流程任务集已不存在：procCodeNover={},portCode={}", processCodeNoversion,
											portCode);
									return;
								}
								// 获取任务相关参数
								List<String> paramList = exclusiveTasks.get(keyCode);
								ILock lock = LockFactory.getLock("ZK");
								// 尝试获取锁
								logger.log("开始抢锁执行互斥流程：keyCode={}", keyCode);
								// The lock is keyed by the same keyCode, so only the executor that
								// gains it starts the process; the others log and do nothing.
								boolean isGain = lock.gainLock(keyCode);
								if (isGain) {
									InetAddress addr = InetAddress.getLocalHost();
									String ip = addr.getHostAddress().toString();
									logger.log("伺服器:" + ip + " 成功获取到互斥流程等待任务:{}执行锁", keyCode);
									try {
										// Order matters: start first, then drop the local entry,
										// then broadcast the removal with the key in the
										// process-code field. If the start throws, the entry stays
										// in the table and only the lock is released.
										startWaitProcess(paramList);// 启动等待流程
										exclusiveTasks.remove(keyCode);// 移除等待任务
										// 发送移除消息
										AutoExclusiveMessage removeMsg = new AutoExclusiveMessage();
										removeMsg.setMsgType("PROCESS_EXCLUSIVE_REMOVE");
										removeMsg.setProcessCodeNoversion(keyCode);
										AutomaticProcessExclusiveMsgProductor.getInstance().sendMessage(removeMsg);
										logger.log("互斥实例执行完成，启动等待流程!从等待流程任务集中移除等待流程：procCodeNover={},portCode={}", processCodeNoversion, portCode);
										lock.releaseLock(keyCode);
									} catch (Exception e) {
										logger.log("互斥流程等待轮询任务执行失败:" + keyCode, e);
										// Releasing in the catch too means a failed start does not
										// keep the key locked.
										lock.releaseLock(keyCode);
									}
								} else {
									logger.log("获取到互斥流程等待任务执行锁失败，任务:{}由其他获取到锁的执行器执行", keyCode);
								}
							} catch (Exception e) {
								logger.log("互斥流程启动线程执行出错！", e);
							}
						}
					});
				}
			}
		}, 5, TimeUnit.SECONDS);
	}

	/**
	 * 启动等待流程
	 * 
	 * @param paramList
	 *            [流程代码, 开始日期, 结束日期, 组合代码]
	 */
	private static void startWaitProcess(List<String> paramList) {
		// 启动流程
		IAutomaticProcessService processService = YssServiceFactory.getInstance()
				.createService(IAutomaticProcessService.class);
		// paramList must hold [process code, begin, end, port] as built by createCheckTaskForAdd.
		String procNoverCode = paramList.get(0);
		AutoProcess processDb = processService.queryLastFlagProcesseByProcessCodeNoverson(procNoverCode);
		// If no process with the flag is found for this code, nothing is started and the entry is
		// not restored.
		if (null == processDb) {
			logger.log("启动互斥等待流程失败！流程不存在 noversionCode： " + procNoverCode);
			return;
		}
		String startDateStr = paramList.get(1);
		String endDateStr = paramList.get(2);
		String portCode = paramList.get(3);
		String processCode = processDb.getProcessCode();
		Date beginDate = DateUtil.stringtoDate(startDateStr, "yyyy-MM-dd");
		Date endDate = DateUtil.stringtoDate(endDateStr, "yyyy-MM-dd");
		// The range includes both ends, e.g. begin D and end D+2 give three starts.
		while (YssFun.dateDiff(beginDate, endDate) >= 0) {// while(开始日期<=结束日期)
			HashMap<String, List<String>> oneParams = new HashMap<>();
			Date currentDate = beginDate;// 将currentDate定义为final类型，方便如下的重写调用
			oneParams.put(ParamConstants.ProcessCode.name(), new ArrayList<String>() {
				{
					add(processCode);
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
			oneParams.put(ParamConstants.C_BATCH_ID.name(), new ArrayList<String>() {
				{
					// Each day gets its own random batch id, so runs for different days do not
					// share one.
					add(UUID.randomUUID().toString());
				}
			});
			// 指定了组合时只针对该组合启动，并添加互斥触发标识
			if (!StringUtil.IsNullOrEmpty(portCode)) {
				oneParams.put(ParamConstants.Datas.name(), new ArrayList<String>() {
					{
						add(portCode);
					}
				});
			}
			// Marks the run as started by the exclusive check, not by its normal schedule.
			oneParams.put("ExclusiveTriggerFlag", new ArrayList<String>() {
				{
					add("ExclusiveTriggerFlag");
				}
			});
			// An exception here is not caught, so the remaining days of the range are not started.
			TaskStartUpCenter.start(oneParams);
			// 日期+1
			beginDate = YssFun.addDate(beginDate, 1, 5);
		}
	}

	/**
	 * 从流程的数据维度计算组合维度下的具体组合代码
	 * 
	 * @param exeProcess
	 * @return
	 */
	public static List<String> generateDimensionDatas(AutoProcess exeProcess) {
		// Resolves the process's data dimension to port codes. Only the first of Datas, Group,
		// Asset and BussiOper that is present is used.
		List<String> portCodes = new ArrayList<>();
		try {
			// A null exeProcess throws inside the try, so the method returns the empty list as it
			// does when no dimension matches.
			if (null != exeProcess.getDataDimensionMap() && exeProcess.getDataDimensionMap().size() > 0) {
				HashMap<String, List<String>> dataDimensionMap = exeProcess.getDataDimensionMap();
				if (dataDimensionMap.get("Datas") != null) {
					// The map's own list is returned, so a caller changing the result changes the
					// process's dimension map.
					portCodes = dataDimensionMap.get("Datas");
				} else if (dataDimensionMap.get("Group") != null) {
					portCodes = new ArrayList<>();
					List<String> groupCodes = dataDimensionMap.get("Group");
					List<BasePojo> querySelectedPort = null;
					Port port = null;
					// The set removes ports shared by several groups; the order of the result is
					// not kept.
					HashSet<String> tempSet = new HashSet<>();
					IFastPortService portGroupService = YssServiceFactory.getInstance()
							.createService(IFastPortService.class);
					for (String groupCode : groupCodes) {
						QueryRes querySelectedPort2 = portGroupService.querySelectedPort(groupCode);
						querySelectedPort = querySelectedPort2.getDataList();
						for (BasePojo basePojo : querySelectedPort) {
							// Every element of the query result is cast to Port, so another type
							// would throw and end up in the catch.
							port = (Port) basePojo;
							tempSet.add(port.getC_PORT_CODE());
						}
					}
					// The ports are added only after every group is queried, so a failure on any
					// group leaves the result empty.
					portCodes.addAll(tempSet);
				} else if (dataDimensionMap.get("Asset") != null) {
					portCodes = new ArrayList<>();
					List<String> assetCodes = dataDimensionMap.get("Asset");
					Port port = null;
					HashSet<String> tempSet = new HashSet<>();
					List<Port> portListByAssetCode = AutomaticDimensionCacheHelper.getPortListByAssetCode(true,
							assetCodes);
					for (Port port2 : portListByAssetCode) {
						port = port2;
						tempSet.add(port.getC_PORT_CODE());
					}
					portCodes.addAll(tempSet);
				} else if (dataDimensionMap.get("BussiOper") != null) {
					portCodes = new ArrayList<>();
					IFastPortService portDataService = YssServiceFactory.getInstance()
							.createService(IFastPortService.class);
					List<String> bussiCodes = dataDimensionMap.get("BussiOper");
					List<Port> queryPortByProductBusiCode = null;
					Port port = null;
					HashSet<String> tempSet = new HashSet<>();
					for (String bussiCode : bussiCodes) {
						queryPortByProductBusiCode = portDataService.queryPortByProductBusiCode(bussiCode, false);
						// A business code with no port list is skipped rather than failing the
						// whole lookup.
						if (null != queryPortByProductBusiCode) {
							for (Port port2 : queryPortByProductBusiCode) {
								port = port2;
								tempSet.add(port.getC_PORT_CODE());
							}
						}
					}
					portCodes.addAll(tempSet);
				}
			}
		} catch (Exception ex) {
			// Errors are only logged, and the caller gets whatever was in portCodes when it
			// failed.
			logger.log("互斥等待流程 生成组合维度数据失败！", ex);
		}
		return portCodes;
	}

	/**
	 * 发送从互斥轮询队列中移除等待任务的消息
	 * 
	 * @param keyCode
	 */
	public static void createExclusiveProcessRemoveMsg(String keyCode) {
		AutoExclusiveMessage msgPojo = new AutoExclusiveMessage();
		msgPojo.setMsgType("PROCESS_EXCLUSIVE_REMOVE");
		// The table key goes in the process-code field, matching the removal message sent after a
		// successful start.
		msgPojo.setProcessCodeNoversion(keyCode);
		AutomaticProcessExclusiveMsgProductor.getInstance().sendMessage(msgPojo);
	}

	/**
	 * 从互斥等待流程任务集中移除任务
	 * 
	 * @param keyCode
	 *            等待任务Key
	 */
	public static void removeCheckTaskForRemove(String keyCode) {
		// Removing a key that is absent does nothing and logs nothing.
		if (exclusiveTasks.containsKey(keyCode)) {
			exclusiveTasks.remove(keyCode);
			logger.log("从  互斥等待流程任务集 移除了任务: keyCode={}", keyCode);
		}
	}

	/**
	 * 根据互斥流程实例ID 执行映射的互斥等待流程条目
	 * 
	 * @param procInstId
	 *            互斥流程实例ID
	 */
	public static void handleExclusiveProcessByInstId(String procInstId) {
		ProcessInstance procInst = procInstService.queryDataByProcInstId(procInstId);
		String procCodeNoversion = procInst.getC_PROCESS_CODE_NOVERSION();
		procInst.getC_BIND_DATA();
		// These are the processes that conflict with the one that just finished; with none, no
		// thread is started.
		List<String> exclusiveProcNovCodeList = exclusiveService.queryExclusiveProcessNovInfo(procCodeNoversion);
		if (exclusiveProcNovCodeList.size() == 0) { // 当前流程无互斥流程。直接返回
			return;
		}
		// 启动异步线程，调用完成后返回。执行互斥检查操作
		creatWheelTimerTaskThredPool.execute(new Runnable() {
			@Override
			public void run() {
				// 该map的建用于合并组合流程 当前流程组合：map<noversioncode_date1,List<组合1，组合2>,noversioncode_date2,List<组合1，组合2>>
				HashMap<String, List<String>> paramsMap = new HashMap<>();
				try {
					for (String procNovCode : exclusiveProcNovCodeList) {
						// A ConcurrentHashMap key view can be walked while other threads, or this
						// loop, remove entries.
						for (String keyCode : exclusiveTasks.keySet()) {
							if (keyCode.contains(procNovCode)) { // 如果等待队列包含所检查的互斥流程，则检查互斥。否则忽略，没必要继续做不必要的检查
								String keyCodeBak = keyCode;
								// The "#date" suffix is stripped before parsing, e.g. "P1_A#D"
								// becomes "P1_A", giving process P1 and port A.
								if (keyCodeBak.contains("#")) { // 去掉按日期区分的后缀
									keyCodeBak = keyCodeBak.split("#")[0];
								}
								String processCodeNoversion;
								String portCode;
								if (keyCodeBak.contains("_")) {
									String[] split = keyCodeBak.split("_");
									processCodeNoversion = split[0];
									portCode = split[1];
								} else {
									processCodeNoversion = keyCodeBak;
									portCode = null;
								}
								// The waiting process itself is checked for running conflicting
								// instances, not the one that just finished.
								boolean haveExclusiveInst = haveExclusiveInst(processCodeNoversion, portCode);
								if (!haveExclusiveInst) {
									// The removal doubles as a claim: if another thread already
									// took the entry, null comes back and it is not started again
									// here.
									List<String> paramList = exclusiveTasks.remove(keyCode);
									if (null != paramList) {
										String procCodeNov = paramList.get(0);
										// The date part is "begin_end", which the map overload of
										// startWaitProcess later splits back out of the key.
										String date = paramList.get(1) + "_" + paramList.get(2);
										String dataCode = paramList.get(3);
										// Entries are grouped by process code, begin and end date,
										// so ports due on the same days share one start per day.
										// For example, P1_A and P1_B on the same dates become
										// "P1_<begin>_<end>" -> [A, B].
										if (paramsMap.containsKey(procCodeNov + "_" + date)
												&& !StringUtil.IsNullOrEmpty(dataCode)) {
											// A port already in the group is not added twice.
											if (!paramsMap.get(procCodeNov + "_" + date).contains(dataCode)) {
												paramsMap.get(procCodeNov + "_" + date).add(dataCode);
											}
										} else {
											// An entry with no port, or the first entry for its
											// key, puts a fresh list here. An empty list later
											// means the run is not limited to any port.
											List<String> portList = new ArrayList<>();
											if (!StringUtil.IsNullOrEmpty(dataCode)) {
												portList.add(dataCode);
											}
											paramsMap.put(procCodeNov + "_" + date, portList);
										}
										logger.log("已经没有互斥的实例，加入待执行流程组合参数集合paramsMap：keyCode={}", keyCode);
										// 发送移除消息
										AutoExclusiveMessage removeMsg = new AutoExclusiveMessage();
										// The removal message carries the local host address in
										// the port field, alongside the table key.
										InetAddress addr = InetAddress.getLocalHost();
										String ip = addr.getHostAddress().toString();
										removeMsg.setMsgType("PROCESS_EXCLUSIVE_REMOVE");
										removeMsg.setProcessCodeNoversion(keyCode);
										removeMsg.setPortCode(ip);
										AutomaticProcessExclusiveMsgProductor.getInstance().sendMessage(removeMsg);
										logger.log("互斥实例执行完成，启动等待流程!从等待流程任务集中移除等待流程：procCodeNover={},portCode={}", keyCode,
												portCode);
									} else {
										logger.log("互斥实例执行完成，启动等待流程终止!等待流程任务集已不存在：procCodeNover={},portCode={}",
												processCodeNoversion, portCode);
									}
								}
							}
						}
					}
				} catch (Exception e) {
					// A failure stops the scan, but the entries already grouped are still started
					// by the next block.
					logger.log("互斥实例启动出错!", e);
				}
				try {
					// 启动等待流程
					if (paramsMap.size() > 0) {
						// Calls the grouped overload, which starts each process and date range
						// once for all of its ports.
						startWaitProcess(paramsMap);
					}
				} catch (Exception e) {
					logger.log("互斥实例启动出错!", e);
				}
			}
		});
	}

	/**
	 * 启动互斥等待流程，针对处理单个流程完成后启动相关互斥的等待流程
	 * 
	 * @param paramsMap:
	 *            Map["流程代码_开始日期_结束日期": 组合集合]
	 */
	protected static void startWaitProcess(HashMap<String, List<String>> paramsMap) {
		// Unlike the list overload, a failing day is logged and the loop goes on.
		IAutomaticProcessService processService = YssServiceFactory.getInstance()
				.createService(IAutomaticProcessService.class);
		// Each key must be "code_begin_end". Each entry starts one run per date of its inclusive
		// range.
		for (String key : paramsMap.keySet()) {
			// A key without two "_" separators makes the index lookups throw, and the exception
			// reaches the caller.
			String[] keyAndDate = key.split("_");
			String procNoverCode = keyAndDate[0];
			String startDateStr = keyAndDate[1];
			String endDateStr = keyAndDate[2];
			List<String> portCodeList = paramsMap.get(key);

			// A missing process skips only this key; the other keys are still started.
			AutoProcess processDb = processService.queryLastFlagProcesseByProcessCodeNoverson(procNoverCode);
			if (null == processDb) {
				logger.log("启动互斥等待流程失败！流程不存在 noversionCode： " + procNoverCode);
				continue;
			}
			String processCode = processDb.getProcessCode();
			Date beginDate = DateUtil.stringtoDate(startDateStr, "yyyy-MM-dd");
			Date endDate = DateUtil.stringtoDate(endDateStr, "yyyy-MM-dd");
			while (YssFun.dateDiff(beginDate, endDate) >= 0) {// while(开始日期<=结束日期)
				HashMap<String, List<String>> oneParams = new HashMap<>();
				Date currentDate = beginDate;// 将currentDate定义为final类型，方便如下的重写调用
				oneParams.put(ParamConstants.ProcessCode.name(), new ArrayList<String>() {
					{
						add(processCode);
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
				oneParams.put(ParamConstants.C_BATCH_ID.name(), new ArrayList<String>() {
					{
						add(UUID.randomUUID().toString());
					}
				});
				// 有组合时只针对这些组合启动，并添加互斥触发标识
				if (null != portCodeList && portCodeList.size() > 0) {
					// The same port list object is passed in every day's parameters.
					oneParams.put(ParamConstants.Datas.name(), portCodeList);
				}
				oneParams.put("ExclusiveTriggerFlag", new ArrayList<String>() {
					{
						add("ExclusiveTriggerFlag");
					}
				});
				try {
					// A failed start for one day is logged here, and the next day is still tried.
					TaskStartUpCenter.start(oneParams);
				} catch (Exception e) {
					logger.log("启动互斥等待流程失败！noversionCode： " + procNoverCode, e);
				}
				// 日期+1
				beginDate = YssFun.addDate(beginDate, 1, 5);
			}
		}
	}

}
