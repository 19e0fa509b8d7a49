/*
 * Runs task messages that share a key one after another, each started as a temporary scheduler
 * job, with one worker thread per key. StartJobOrderly adds a message to the key's priority queue
 * and records its port code. On the first call for a key it also creates a thread pool and submits
 * a Worker. The Worker peeks at the queue head and uses the dispatch service to wait until the
 * previous execute id has completed before starting the next one. All per-key maps are cleared
 * when the last message finishes, when a start fails, or when the previous run stops without
 * completing. ORDER_LOCK is shared by enqueueing and by the worker's final empty-queue check.
 */
package com.brabelor.framework.task.job;

import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManager;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.fast.task.support.task.pojo.TaskMessageInfo;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.service.ITaskDescService;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.FileCRC32CompareUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.task.job.service.ISchedulerService;
import com.brabelor.framework.util.YSSThreadFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class JobOrderlyExecuteUtil {
	private static Logger logger = LogManager.getLogger(JobOrderlyExecuteUtil.class);

	/**
	 * 需要有序执行的消息队列集合，
	 * key -> 标记需要有序执行的消息的key， 可能是 u_cmpt_Id + strategy_Name
	 * value -> 消息队列， 消息队列按照执行的order 进行排序
	 */
	public static final ConcurrentMap<String, PriorityBlockingQueue<TaskMessageInfo>> orderedMsgQueueMap = new ConcurrentHashMap<>();

	/**
	 * key -> 标记需要有序执行的消息的key， 可能是 u_cmpt_Id + strategy_Name
	 * value -> 消息执行的线程
	 * 改进方式：使用 SingleThreadExecutor 可能会避免手动使用线程
	 */
	public static final ConcurrentMap<String, ExecutorService> keyedThreadPoolMap = new ConcurrentHashMap<>();

	/**
	 * key -> 标记需要有序执行的消息的key， 可能是 u_cmpt_Id + strategy_Name
	 * value -> 当前执行到第几个order
	 */
	public static final ConcurrentMap<String, Integer> currentProgressMap = new ConcurrentHashMap<>();
	
	/**
	 * key -> 标记需要有序执行的消息的key， 可能是 u_cmpt_Id + strategy_Name
	 * value -> 上一个执行的 ExecuteId
	 */
	public static final ConcurrentMap<String, String> preExecuteIdMap = new ConcurrentHashMap<>();
	
	/**
	 * key -> 标记需要有序执行的消息的key， 可能是 u_cmpt_Id + strategy_Name
	 * value -> 这组消息的最后一个 ExecuteId
	 */
	public static final ConcurrentMap<String, String> finalExecuteIdMap = new ConcurrentHashMap<>();
	
	
	 /**
	  * Dispatch service used by the completion and scheduling checks; it is created once when the
	  * class loads.
	  */
	 static IDispatchManagerService dispService;
	 static {
		 dispService = YssServiceFactory.getInstance().createService(IDispatchManagerService.class);
	 }
	
	/**
	 * 这个 Map 有点过于冗杂了
	 * key: (voCode + strategyName)
	 * valueKey: executeId     valueValue: portCode
	 */
	private static final ConcurrentMap<String, ConcurrentMap<String, String>> executePortsMap = new ConcurrentHashMap<>();

	/**
	 * Held by StartJobOrderly for its whole body and by the worker while it decides to exit, so a
	 * message is either queued before the empty check or arrives after the cleanup.
	 */
	private static final ReentrantLock ORDER_LOCK = new ReentrantLock();

	/**
	 * Queues the message under the key and starts a Worker only when this call is the one that
	 * installs the key's thread pool. Params must hold innerExecuteId and portCode.
	 */
	public static void StartJobOrderly(String key, TaskMessageInfo taskMessageInfo) {
		ORDER_LOCK.lock();
		try {
		PriorityBlockingQueue<TaskMessageInfo> queue = orderedMsgQueueMap.get(key);
		if (queue == null) {
			logger.log("收到执行批次：{} 中子账的执行消息", key);
			PriorityBlockingQueue<TaskMessageInfo> tmp = new PriorityBlockingQueue<>();
			// The map is re-read after putIfAbsent so that the queue actually stored under the key
			// is the one used.
			orderedMsgQueueMap.putIfAbsent(key, tmp);
			queue = orderedMsgQueueMap.get(key);
		}
		
		String innerExecuteId = (String)taskMessageInfo.getParams().get("innerExecuteId");
		queue.put(taskMessageInfo);
		
		executePortsMap.putIfAbsent(key, new ConcurrentHashMap<>());
		// The port code is stored per innerExecuteId and is read only by the worker's log
		// messages.
		executePortsMap.get(key).put(innerExecuteId, (String)taskMessageInfo.getParams().get("portCode"));

		ExecutorService executor = keyedThreadPoolMap.get(key);
		if (executor == null) {
			ExecutorService tmp = Executors.newCachedThreadPool(new YSSThreadFactory("JobOrderlyExecuteUtil"));
			ExecutorService re = keyedThreadPoolMap.putIfAbsent(key, tmp);
			executor = keyedThreadPoolMap.get(key);
			// A null result from putIfAbsent means this call installed the pool, so each key gets
			// one Worker until that worker removes the pool entry, after which the next message
			// starts a fresh one.
			if (re == null) {
				executor.execute(new Worker(key));
			}
		}
		} finally {
			ORDER_LOCK.unlock();
		}
	}
	
	/**
	 * Drains one key's queue in TaskMessageInfo's priority order, polling the dispatch service
	 * every few seconds instead of blocking on take.
	 */
	public static class Worker implements Runnable {
		private String key;
		
		public Worker(String key) {
			this.key = key;
		}
		
		@Override
		public void run() {
			// The queue is looked up once; after cleanup, a new message for the same key creates a
			// new queue and a new Worker.
			PriorityBlockingQueue<TaskMessageInfo> tmp = orderedMsgQueueMap.get(key);
			String lastBizDate = null;		
			for (;;) {
				
				// peek rather than take: a message stays queued until ordering allows it to start,
				// and is only removed once it starts.
				TaskMessageInfo msg = tmp.peek();
				if (msg != null) {
					// isEnd and exeOrder are unboxed from params, so a missing value throws and
					// ends the worker.
					boolean isEnd = (boolean)msg.getParams().get("isEnd");
					int executeOrder = (int) msg.getParams().get("exeOrder");
					String bizDate = (String) msg.getParams().get("dTrade");
					String planCode = (String)msg.getParams().get("planCode");
					
					if (isEnd) {
						String lastExeId = (String)msg.getParams().get("innerExecuteId");
						// Recording the last execute id is what later allows the idle branch to
						// exit the loop.
						finalExecuteIdMap.put(key, lastExeId);
					}
					// 确保已有执行过的序号， 可能是未完成的任务又被继续放入执行队列中，也可能是已完成的任务等待被删除,但都不应该影响到后续的任务
					if (!currentProgressMap.containsKey(key)) {
						// With no progress recorded, only a head message of order 1 is started
						// directly. It is removed with take, and an interrupt is ignored.
						if (1 == executeOrder) {	
							try {
								msg = tmp.take();
							} catch (InterruptedException e) {
							}
							String executeId = (String)msg.getParams().get("innerExecuteId");
							String result = doStartJobOrderly(executeId, msg.getParams());
							// A failed start clears the key's queue, pool, progress and id
							// entries, then throws, which ends this worker thread.
							if (result.equalsIgnoreCase("Fail")) {
								orderedMsgQueueMap.remove(key);
								keyedThreadPoolMap.remove(key);
								currentProgressMap.remove(key);
								finalExecuteIdMap.remove(key);
								preExecuteIdMap.remove(key);
								
								throw new RuntimeException("方案在当前节点执行失败，请检查方案配置或是否在其他节点执行，方案Code:" + planCode);
							}
							lastBizDate = bizDate;
							currentProgressMap.put(key, executeOrder);
							preExecuteIdMap.put(key, executeId);
							
							continue;
						}
						// 如果任务事先已完成,并且当前不是需要第一个执行的任务，这是不应该允许继续进行的
						String executeId = (String)msg.getParams().get("innerExecuteId");
						if (isLastPlanExeComplete(executeId)) {
							currentProgressMap.put(key, executeOrder);	
							preExecuteIdMap.put(key, executeId);	
						}
							
						try {
							TimeUnit.SECONDS.sleep(5);
						} catch (InterruptedException e) {
						}
						continue;
					}
					
					// Example: progress 3 and head order 4 counts as continuous. With head order 6
					// the worker waits only while execution 3 is still incomplete.
					boolean isSuccesial = isExecuteOrderSuccesial(currentProgressMap.get(key), executeOrder);
					if (!isSuccesial) {
						// 如果不连续，就需要校验一下上一个executeId
						if (!isLastPlanExeComplete(preExecuteIdMap.get(key))) {
							logger.log("当前执行顺序出现了间隔，不执行当次，等待连续日期再执行");
							try {
								TimeUnit.SECONDS.sleep(5);
							} catch (InterruptedException e) {
							}
							continue;
							
						}
					}
					
					String executeId = (String)msg.getParams().get("innerExecuteId");
					int count = 0;
					boolean itsOver = false;
					// Polls every 5 seconds. The first three waits, about 15 seconds, happen
					// unconditionally. After that the worker keeps waiting only while the service
					// reports the previous plan as still scheduling; otherwise it abandons the
					// whole key.
					while (isLastPlanExeComplete(preExecuteIdMap.get(key)) == false) {
						logger.log("当前批次：{} 中的上一个执行顺序为：{} 的调度还未完成,需要等上一个调度完成才继续下一次", key, currentProgressMap.get(key));
						try {
							TimeUnit.SECONDS.sleep(5);
						} catch (InterruptedException e) {
						}
						
						if (++count <= 3) {
							continue;
						}
						
						if (isLastPlanExeScheduling(preExecuteIdMap.get(key))) {
							continue;
						}
						
						logger.log("【【!!!!!!!!! 当前批次：{} 执行ID为：{}】】的消息已经有相同组合：{}和日期：{}的方案:{}在执行了，本批次消息不再执行",
								key, preExecuteIdMap.get(key), executePortsMap.get(key).get(preExecuteIdMap.get(key)), lastBizDate, planCode);
						// Abandoning clears every per-key map, and the return ends the worker
						// without running any remaining messages.
						orderedMsgQueueMap.remove(key);
						keyedThreadPoolMap.remove(key);
						currentProgressMap.remove(key);
						finalExecuteIdMap.remove(key);
						preExecuteIdMap.remove(key);
						executePortsMap.remove(key);
						itsOver = true;
						break;
					}
					if (itsOver) {
						return;
					}
					
					logger.log("当前批次：{} 中业务日期为：{} 的消息执行完成，执行的组合：{}", key, lastBizDate, executePortsMap.get(key).get(preExecuteIdMap.get(key)));
					lastBizDate = bizDate;
					// The previous execution is finished, so its port entry is no longer needed
					// for logging.
					executePortsMap.get(key).remove(preExecuteIdMap.get(key));
					// Removes this specific message rather than taking the head, because a
					// lower-order message may have been queued since the peek.
					tmp.remove(msg);
					
					// A message whose execution already completed is only recorded as progress and
					// is not started again.
					if (!isLastPlanExeComplete(executeId)) {
						String result = doStartJobOrderly(executeId, msg.getParams());
						if (result.equalsIgnoreCase("Fail")) {
							orderedMsgQueueMap.remove(key);
							keyedThreadPoolMap.remove(key);
							currentProgressMap.remove(key);
							finalExecuteIdMap.remove(key);
							preExecuteIdMap.remove(key);
							executePortsMap.remove(key);
							
							throw new RuntimeException("方案在当前节点执行失败，请检查方案配置或是否在其他节点执行，方案Code:" + planCode);
						}
					}
					
					currentProgressMap.put(key, executeOrder);
					preExecuteIdMap.put(key, executeId);
					continue;
				
				}
				
				// 没有消息时，等本组最后一个执行完成后结束并清理
				try {
					// With an empty queue the worker sleeps 2 seconds between checks.
					TimeUnit.SECONDS.sleep(2);
				} catch (InterruptedException e) {
				}
	
				String lastExecuteId = finalExecuteIdMap.get(key);
				if (lastExecuteId != null) {
					// The worker exits only after an isEnd message was seen and its execution is
					// reported complete.
					if (Boolean.valueOf(dispService.isManualSchedulerCompleted(lastExecuteId))) {
						// If the queue is still empty, break leaves the lock held through the
						// cleanup, and it is released in the finally block. Otherwise the lock is
						// released and polling continues.
						ORDER_LOCK.lock();
						if (tmp.isEmpty()) {
							break;
						}
						ORDER_LOCK.unlock();
					}
				}
			}
			
			try {
				logger.log("当前批次：{} 中业务日期为：{} 的消息执行完成，执行的组合：{}", key, lastBizDate, executePortsMap.get(key).get(preExecuteIdMap.get(key)));
				orderedMsgQueueMap.remove(key);
				keyedThreadPoolMap.remove(key);
				currentProgressMap.remove(key);
				finalExecuteIdMap.remove(key);
				preExecuteIdMap.remove(key);
				executePortsMap.remove(key);
			} finally {
				ORDER_LOCK.unlock();
			}
	
			logger.log("【【完成】】当前批次:{} 下的所有消息已经全部执行完成", key);
			
		}
	}

	/**
	 * 判断该 executeId 对应的调度是否执行完毕,该方法可能要比较费事。
	 * @param executeId
	 * @return
	 */
	private static boolean isLastPlanExeComplete(String executeId) {
		// Boolean.valueOf returns true only for the text "true" in any case, so a null or other
		// reply counts as not complete.
		String flag = dispService.isManualSchedulerCompleted(executeId);
		return Boolean.valueOf(flag);
	}
	/**
	 * 是否正在调度
	 * @param executeId
	 * @return
	 */
	private static boolean isLastPlanExeScheduling(String executeId) {
		String flag = dispService.isPlanScheduling(executeId);
		return Boolean.valueOf(flag);
	}
	
	/**
	 * 是否顺序执行， 至此是为了防止 从第三个开始执行
	 * @param passedExeOrder
	 * @param currOrder
	 * @return
	 */
	private static boolean isExecuteOrderSuccesial(int passedExeOrder, int currOrder) {
		boolean flag = false;
		if (passedExeOrder + 1 == currOrder) {
			flag = true;
		}
		return flag;
	} 
	
	/**
	 * 判断日期是否顺序，目前没用到
	 * @param passedDate
	 * @param currDate
	 * @return
	 */
	private static boolean isDateSuccesial(String passedDate, String currDate) {
		boolean flag = false;
		String format  = "yyyy-MM-dd";
		
		Calendar c1 = Calendar.getInstance();
		Date passedD = DateUtil.stringtoDate(passedDate, format);
		c1.setTime(passedD);
		c1.add(Calendar.DATE, 1);
		String afterAdd = DateUtil.dateToString(c1.getTime(), format);
		
		if (afterAdd.equalsIgnoreCase(currDate)) {
			flag = true;
		}
		return flag;
	} 
	
	/**
	 * Unpacks the message params into the arguments for doStartDispatch. A single excludeFun value
	 * is wrapped in a list. A supplied customParaMap is used directly, so the taskEvent entry is
	 * written into the caller's map.
	 */
	private static String doStartJobOrderly(String executeId, Map<String, Object> params) {
		List<String> planCodeList = (List<String>) params.get("plans");
		List<String> portCodeList = null;
		if (params.containsKey("ports")) {
			List<String> tmpPortCodeList = (List<String>) params.get("ports");
			portCodeList = tmpPortCodeList;
		}

		List<String> excludeFunList = null;
		if (params.containsKey("excludeFun")) {
			excludeFunList = new ArrayList<String>();
			String excludeFun = (String) params.get("excludeFun");
			excludeFunList.add(excludeFun);
		}
		
		String bizDate = (String) params.get("exeDate");

		// Only the first plan code is used, so an empty plans list throws here.
		String planCode = planCodeList.get(0);
		
		Map<String, String> customParaMap = new HashMap<>();
		if (params.containsKey("customParaMap")) {
			Object obj = params.get("customParaMap");
			if (obj != null) {
				Map<String, String> tmp = (Map<String, String>)obj;
				customParaMap = tmp;
			}
		}
		
		// The user is set on the current worker thread's context before dispatch.
		if (params.containsKey("userId") && params.get("userId") != null) {
			String userId =  (String)params.get("userId");
			setUserToThread(userId);
		}
		// Written last, so it replaces any taskEvent value supplied in customParaMap.
		customParaMap.put("taskEvent", "NET_VALUE_OF_CONFIRMATION");
		
		return doStartDispatch(planCode, bizDate, portCodeList, excludeFunList,executeId, customParaMap);
	}

	/**
	 * 净值确认事件消息中传递的执行用户，需要在线程中设置上才能使用
	 *
	 * @param userId
	 */
	private static void setUserToThread(String userId) {
		try {
			AppContext context = (AppContext) ContextFactory.getContext();
			IUserDataService userDataService = YssServiceFactory.getInstance().createService(IUserDataService.class);
			User user =  userDataService.getUserByCode(userId);
			if(user !=null){
				LoggingInfo info = new LoggingInfo();
				info.setLoggingUserCode(userId);
				info.setLogUser(user);
				info.setLoggingUserName(user.getC_USER_NAME());
				context.setLocalLogInfo(info);
			}else {
				logger.warn("净值确认事件消息中传递的执行用户在系统中不存在，将不进行设置");
			}

		} catch (Exception e) {
			logger.log("查询用户出错", e);
		}
	}

	/**
	 * 以临时任务方式启动调度方案
	 *
	 * @param planCode    调度方案代码
	 * @param bizDate     业务日期
	 * @return
	 */
	private static String doStartDispatch(String planCode, String bizDate, List<String> ports, List<String> excludeFunList, String executeId, Map<String, String> customParaMap) {
		// Builds a temporary, interface-triggered JobDesc from the plan's task metadata and starts
		// it through the scheduler service. The returned string is what callers compare with
		// "Fail".
		IDispatchManagerService dispatchService = YssServiceFactory.getInstance().getSingletonService(
				IDispatchManagerService.class);
		DispatchManager dispatchManager = dispatchService.getPlanInfo(planCode);

		// A missing or mismatched plan is logged and reported as a failure.
		if (dispatchManager == null || !planCode.equalsIgnoreCase(dispatchManager.getC_PLAN_CODE())) {
			logger.error("事件触发的调度方案:[" + planCode + "]不存在");
			return "Fail";
		}

		TaskMeta taskMeta = dispatchService.gainTaskMetaByDispatchManager(dispatchManager);

		ITaskDescService taskDescService = YssServiceFactory.getInstance().getSingletonService(ITaskDescService.class);
		TaskMeta objInDB = taskDescService.queryTaskByCode(planCode);
		// The task id comes from the stored task record with the same code, so a missing record
		// throws here.
		taskMeta.setId(objInDB.getId());

		ISchedulerService schedulerService = YssServiceFactory.getInstance().getSingletonService(
				ISchedulerService.class);
		JobDesc jobDesc = new JobDesc();
		// Each job gets a new id, the CRC32 value of a random UUID string.
		jobDesc.setId(FileCRC32CompareUtil.getCRC32Value(UUID.randomUUID().toString()));
		jobDesc.setTempJob(true);
		jobDesc.setInterfaceTrigerTempJob(true);
		jobDesc.setTaskDesc(taskMeta);
		if (excludeFunList != null && !excludeFunList.isEmpty()) {
			jobDesc.setExcludeFunList(excludeFunList);
		}

		jobDesc.setCustomParaMap(customParaMap);

		Date objBizDate = null;

		try {
			// Dashes are stripped so both yyyy-MM-dd and yyyyMMdd input parse. On a parse failure
			// the error is logged and both job dates stay null.
			objBizDate = YssFun.toDate(bizDate.replaceAll("-", ""), "yyyyMMdd");
		} catch (Exception e) {
			logger.error("[调度任务触发]服务接收到的参数：bizDate 【 + " + bizDate + "】格式不正确");

		}

		if (ports != null && !ports.isEmpty()) {
			jobDesc.setPortCodes(ports);
		}

		jobDesc.setJobDate(objBizDate);
		jobDesc.setExeDate(objBizDate);

		String executorCode = executeId;// 如果为空，说明之前没有办法保存executeId现在就拼一个
		if (StringUtil.IsNullOrEmptyT(executeId)) {
			executorCode = "ws" + String.valueOf(new Date().getTime());
		}
		jobDesc.setExeOperCode(executorCode);
		return schedulerService.startJobByWebService(jobDesc);
	}
}
