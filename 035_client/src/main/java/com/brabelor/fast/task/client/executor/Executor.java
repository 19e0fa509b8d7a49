/*
 * Accepts task execution messages, drops those not meant for this node's product lines or app, and
 * lets only one node run each batch by taking a distributed lock before handing an ExecutorHandle
 * to a thread pool. The static block must finish first: it reads runtime properties, sizes the
 * pools and starts the shared pool and the background pool. Each dispatch code gets its own pool,
 * created lazily and cached in cachedPoolMap, with the shared pool as fallback. In shared-database
 * mode, import batches whose config this node does not list are handed to a background poller,
 * which waits for another node and takes over only if the batch is still unfinished and unlocked.
 */
package com.brabelor.fast.task.client.executor;

import com.brabelor.fast.task.support.coordinator.lock.ILock;
import com.brabelor.fast.task.support.coordinator.lock.LockFactory;
import com.brabelor.fast.task.support.coordinator.lock.pojo.TaskLock;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchHisService;
import com.brabelor.fast.task.support.task.pojo.TaskExecuteMessage;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.FileCRC32CompareUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.executor.LifecycleException;
import com.brabelor.framework.executor.StandardThreadExecutor;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

/**
 * 本地执行器
 */
public class Executor {
	protected static Logger logger = LogManager.getLogger(Executor.class);
	/**
	 * Used as the node id in getLock and in every log line; this class never assigns it.
	 */
	public static String EXECUTOR_ID = null;
	
	/**
	 * Read from schedulerEnable (default true) but not used elsewhere in this class.
	 */
	public static boolean SCHEDULER_ENABLE = true;
	/**
	 * When true, dataImportImpl batches run at once only on nodes whose supportedImpCfgs names one
	 * of the batch's function items.
	 */
	private static boolean IS_SHARE_DB_DEPLOY = false;
	/**
	 * Comma-separated config codes compared against the selected function items in execute.
	 */
	private static String supported_Imp_Cfgs = null;
	
	/** 调度器 消费者线程池线程数 */
	public static int SCHEDULER_MQ_CONSUMER_THREADPOO_SIZE = 4;
	
	
	/**
	 * Maximum thread count for the shared pool and for every per-dispatch-code pool.
	 */
	private static int EXE_THREADPOOL_SIZE;
	
	/**
	 * One pool per dispatch code, filled in execute and never emptied here.
	 */
	private static ConcurrentMap<String, StandardThreadExecutor> cachedPoolMap = null;
	
	/** 用来做业务处理 */
	private static StandardThreadExecutor pool = null;
	
	/** 用来做后台线程检测 */
	private static StandardThreadExecutor backgroundPool = null;
	
	static {
		// An exception stops reading at the failing key, so that key and any later ones keep their
		// defaults.
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		try {
			Properties properties = propertiesUtil.getRuntimeProperties();
			SCHEDULER_ENABLE = Boolean.valueOf(properties.getProperty("schedulerEnable", "true"));
			IS_SHARE_DB_DEPLOY = Boolean.valueOf(properties.getProperty("isMultiProductDeployedWithSameDb", "false"));
			SCHEDULER_MQ_CONSUMER_THREADPOO_SIZE = Integer.valueOf(properties.getProperty("schedulerMqConsumerThreadPoolSize", String.valueOf(SCHEDULER_MQ_CONSUMER_THREADPOO_SIZE)));
			supported_Imp_Cfgs = properties.getProperty("supportedImpCfgs", "");
		} catch (Exception e) {
		}
		// 执行任务id线程池个数默认2*cpu核数+1
		EXE_THREADPOOL_SIZE = 2 * Runtime.getRuntime().availableProcessors() + 1;
		/** 从runtime.Properties配置文件中获取线程池大小 */
		FileStorePathUtil fileUtil = new FileStorePathUtil("global");
		PropertiesUtil propertiesUtil1 = new PropertiesUtil();
		// executorThreadPoolSize in this file overrides the computed default, for example 2 × 8
		// processors + 1 = 17 threads.
		String fileName = fileUtil.getFilePath() + "runtime" + ".properties";
		/** string fileName中的pathname内容含有路径字符串遍历漏洞，建议先验证再使用。 */
		fileName = PreventInjectionUtility.pathManipulation(fileName);
		// If the file is missing or fails to parse, the processor-based size stays.
		File file = new File(fileName);
		if (file.exists()) {
			try {
				Properties properties = propertiesUtil1.Properties(fileName);
				EXE_THREADPOOL_SIZE = Integer.valueOf(properties.getProperty("executorThreadPoolSize", String.valueOf(EXE_THREADPOOL_SIZE)));
			} catch (Exception e) {
			}
		}

		// Created before the pools so execute can cache per-plan pools from its first call.
		cachedPoolMap = new ConcurrentHashMap<String, StandardThreadExecutor>();
		// 创建线程池,指定线程池的最大线程数,最小空闲线程数为0
		pool = new StandardThreadExecutor();
		// With zero minimum spare threads, no idle threads are reserved.
		pool.setMaxThreads(EXE_THREADPOOL_SIZE);
		pool.setMinSpareThreads(0);
		pool.setNamePrefix("TaskClientExecuteThread");
		try {
			pool.start();
		} catch (LifecycleException e) {
			// EXECUTOR_ID is still null during class initialisation, so this log shows null; the
			// failure is only logged.
			logger.log("执行器:{}创建执行线程池失败,原因是：{}", new Object[] { EXECUTOR_ID, e });
		}
		
		// Runs the deferred-import pollers, at most five threads at a time.
		backgroundPool = new StandardThreadExecutor();
		backgroundPool.setMaxThreads(5);
		backgroundPool.setMinSpareThreads(0);
		backgroundPool.setNamePrefix("backgroundTaskCheck_");
		try {
			backgroundPool.start();
		} catch (LifecycleException e) {
			logger.log("执行器:{}创建后台检测任务是否完成线程池失败,原因是：{}", new Object[] { EXECUTOR_ID, e });
		}
	}
	
	/**
	 * Starts a pool named after the plan code and, if starting fails, retries once with a fresh
	 * instance; null after the second failure makes execute fall back to the shared pool.
	 */
	private static StandardThreadExecutor createNewExecutor(String planCode, int maxSize) {
		StandardThreadExecutor pool = new StandardThreadExecutor();
		pool.setMaxThreads(maxSize);
		pool.setMinSpareThreads(0);
		pool.setNamePrefix("TaskClientExecuteThread" + "_" + planCode);
		try {
			pool.start();
		} catch (LifecycleException e) {
			pool = new StandardThreadExecutor();
			pool.setMaxThreads(maxSize);
			pool.setMinSpareThreads(0);
			pool.setNamePrefix("TaskClientExecuteThread" + "_" + planCode);
			try {
				pool.start();
			} catch (LifecycleException e1) {
				logger.log("执行器:{}创建执行线程池失败,原因是：{}", new Object[] { EXECUTOR_ID, e1 });
				return null;
			}
		}
		return pool;
	}

	/**
	 * The unchecked cast below treats the funItems parameter as a list of strings.
	 */
	@SuppressWarnings("unchecked")
	public static void execute(final TaskExecuteMessage taskMessage) {
	    String productLine = taskMessage.getProductLine();
        // A blank product line falls back to matching the message's sysId against this node's
        // apps.
        if(StringUtil.IsNullOrEmptyT(productLine)){
            String sysId = taskMessage.getSysId();
            YssContextFactory yssContext = YssContextFactory.getInstance();
            boolean matched = yssContext.isContainsApp(sysId);
            if (!matched) // 本节点的sysId在消息对应的sysId中不存在，此消息不处理
                return;
        }else{
            List<ProductLine> productLines = YssContextFactory.getInstance().getProductLines();
            boolean matched = false;
            if(productLines != null){
                for(ProductLine p : productLines){
                    // Case-insensitive match against each ProductLine's string form; a null list
                    // means no match, and the message is dropped.
                    if(productLine.equalsIgnoreCase(p.toString())){
                        matched = true;
                        break;
                    }
                }
            }
            if(!matched){
                return;
            }
        }

		final String taskFunCode = taskMessage.getTaskItemCode();
		final String executeId = taskMessage.getExecuteId();
		// 判断这个节点是否可以执行该批次的接口
		if(IS_SHARE_DB_DEPLOY){
			final String taskItemCode = taskFunCode;
			if(taskItemCode.equalsIgnoreCase("dataImportImpl")){
				Object obj = taskMessage.getParams().get("funItems");
				if(obj != null){
					List<String> funItems = (List<String>) obj;
					Map<String, String> selectedFunItems = new HashMap<String, String>();
					for (String funItem : funItems) {
						// For example "A;B" adds key B, "X;[root]" is skipped, and "C" or "a;b;c"
						// is kept whole.
						String[] arr = funItem.split(";");
						if (arr.length == 2) {
							if (arr[1].equalsIgnoreCase("[root]")) {
								continue;
							}
							selectedFunItems.put(arr[1], arr[1]);
						} else {
							selectedFunItems.put(funItem, funItem);
						}
					}
					
					boolean isExactlyNode = false;
					if(!StringUtil.IsNullOrEmptyT(supported_Imp_Cfgs)){
						String[] supportedImpCfgs = supported_Imp_Cfgs.split(",");
						for (String cfgCode : supportedImpCfgs) {
							// Keys match exactly and case-sensitively, so supportedImpCfgs "B,D"
							// selects this node for item "A;B".
							if (selectedFunItems.containsKey(cfgCode)) {
								isExactlyNode = true;
								break;
							}
						}
					} else {
						logger.log("配置指明多产品线共库部署，但是没有列出该节点支持导入接口");
					}
					
					if (!isExactlyNode) {
						logger.log("该批次接口不属于该节点执行，将由其他节点执行");
						
	                    final String taskCategory = taskMessage.getTaskCateGory();

						// The batch is not dropped: this poller takes over if no other node
						// completes or locks it.
						backgroundPool.execute(new Runnable() {

		                    // Both services are created once per poller and reused across loop
		                    // iterations.
		                    private IDispatchHisService hisService = YssServiceFactory.getInstance().createService(IDispatchHisService.class);
		                    
		                    private IProcMonitorService monitorService = YssServiceFactory.getInstance().createService(IProcMonitorService.class);
							
		                    @Override
							public void run() {
								// Repeats only when the post-lock check throws or submission
								// fails, and only after releasing the lock; every other path
								// returns.
								while (true) {
									ILock lock = LockFactory.getLock();
									// getLock gives the same key for the same message on every
									// node, so this contends with the node that ran the batch
									// directly.
									TaskLock taskLock = getLock(taskMessage);
									// 等待30秒
									try {
										// An interrupt is swallowed and cuts the wait short; the
										// loop carries on.
										TimeUnit.SECONDS.sleep(30);
									} catch (InterruptedException e1) {
										// ignore
									}
									// 检测该任务是否已经被其他节点执行完成
									String taskCompleted = hisService.taskCompleted(executeId, taskItemCode, taskCategory);
									// The dispatch history is asked first; if it does not report
									// "true", the workflow monitor is asked by current task id,
									// and either "true" ends the poller.
									if(!"true".equalsIgnoreCase(taskCompleted)){
										String taskInstId = taskMessage.getCurTaskId();
										taskCompleted = monitorService.taskNodeCompleted(taskInstId);
									}
									if("true".equalsIgnoreCase(taskCompleted)){
										logger.log("任务已经完成，不再执行。");
										return;
									}
									// Losing the lock means another node holds the batch, so the
									// poller stops.
									boolean isGain = lock.gainLock(taskLock);
									if (!isGain) {
										logger.log("任务由其他节点执行，不做处理");
										return;
									}
									logger.log("执行器:{} 成功获取到任务执行锁", new Object[] { EXECUTOR_ID });
									// 再次判断任务是否已经完成
									try {
										// Checked again under the lock, because another node may
										// have finished between the first check and gaining the
										// lock.
										taskCompleted = hisService.taskCompleted(executeId, taskItemCode, taskCategory);
										if(!"true".equalsIgnoreCase(taskCompleted)){
											String taskInstId = taskMessage.getCurTaskId();
											taskCompleted = monitorService.taskNodeCompleted(taskInstId);
										}
									} catch (RuntimeException e) {
										logger.log("检测任务是否完成失败", e);
										lock.releaseLock(taskLock);
										continue;
									}
									if("true".equalsIgnoreCase(taskCompleted)){
										logger.log("任务已经完成，不再执行，释放锁。");
										lock.releaseLock(taskLock);
										return;
									}
									logger.log("任务还是由本节点执行。");
									try {
										ExecutorHandle handle = new ExecutorHandle(taskMessage);
										// Deferred batches run on the shared pool, not on a
										// per-dispatch-code pool.
										pool.execute(handle);
									} catch (Exception e) {
										logger.log("任务放入执行器失败", e);
										//释放锁
										lock.releaseLock(taskLock);
										continue;
									}
									return;
								}
							}
		                    
		                });
						// The caller returns at once; the poller owns the batch from here.
						return;
					}
				}
			}
		}
		logger.log("执行器:{} 准备获取任务:{}的执行锁，执行ID:{}", new Object[] { EXECUTOR_ID, taskFunCode, executeId });
		// 获取锁。检测当前批次任务是否由其他节点执行
		ILock lock = LockFactory.getLock();
		TaskLock taskLock = getLock(taskMessage);
		// Nodes receiving the same message build equal lock keys, so only one gains the lock.
		boolean isGain = lock.gainLock(taskLock);
		if (isGain) {
			// 成功获取到锁,本节点执行任务
			logger.log("执行器:{} 成功获取到任务:{}执行锁, 执行ID:{}", new Object[] { EXECUTOR_ID, taskFunCode, executeId });
			try {
				// 放入线程池中
				ExecutorHandle handle = new ExecutorHandle(taskMessage);
				String planCode = taskMessage.getDispatchCode();

				// A null dispatch code makes ConcurrentHashMap.get throw; the catch below releases
				// the lock.
				StandardThreadExecutor executor = cachedPoolMap.get(planCode);
				if (executor == null) {
					StandardThreadExecutor newPool = createNewExecutor(planCode, EXE_THREADPOOL_SIZE);
					if (newPool != null) {
						// putIfAbsent keeps the first pool stored under a racing key, and the
						// re-read uses that one.
						cachedPoolMap.putIfAbsent(planCode, newPool);
						executor = cachedPoolMap.get(planCode);
					}
				}
				// Null here only when createNewExecutor failed, in which case the shared pool runs
				// the task.
				executor = cachedPoolMap.get(planCode);
				String executorPrefix = null;
				if (executor != null) {
					executorPrefix = executor.getNamePrefix();
					executor.execute(handle);
				} else {
					executorPrefix = pool.getNamePrefix();
					pool.execute(handle);
				}

				logger.log("执行器:{}将任务:{}放到线程池：{}【当前任务数：{}】中执行器执行, 执行ID:{}", new Object[] { EXECUTOR_ID, taskFunCode, executorPrefix, (executor != null ? executor : pool).getQueueSize(), executeId });
			} catch (Exception e) {
				// Any submission failure releases the lock so the batch is not left locked with
				// nothing running it.
				logger.log("任务放入执行器失败", e);
				//释放锁
				lock.releaseLock(taskLock);
			}
		} else {
			logger.log("执行器:{} 获取任务执行锁失败，任务:{}由其他获取到锁的执行器执行, 执行ID:{}", new Object[] { EXECUTOR_ID, taskFunCode, executeId });
		}
	}
	
	/**
	 * Lock key: the first PLANCODE, then "_PC__", the task item code, and the CRC32 values of the
	 * ports list and the product line. For example PLANCODE ["P1"] and task "imp" give
	 * "P1_PC__imp" followed by both CRC values.
	 */
	private static TaskLock getLock(TaskExecuteMessage taskMessage){
		TaskLock taskLock = new TaskLock();
		List<String> portCodes = (List)taskMessage.getParams().get("ports");
		String taskFunCode = taskMessage.getTaskItemCode();
		taskLock.setC_PLAN_CODE((String) ((List) taskMessage.getParams().get("PLANCODE")).get(0) + "_PC_" + "_" + taskFunCode + FileCRC32CompareUtil.getCRC32Value(portCodes) + FileCRC32CompareUtil.getCRC32Value(taskMessage.getProductLine()));
		// The first Date parameter is parsed as yyyy-MM-dd HH:mm:ss; a missing PLANCODE or Date
		// list throws.
		taskLock.setD_TASK_DATE(DateUtil.stringtoDate((String) ((List) taskMessage.getParams().get("Date")).get(0), "yyyy-MM-dd HH:mm:ss"));
		taskLock.setC_LOCK_TYPE("Execute");
		// The node id is EXECUTOR_ID, whatever value it holds when the lock is built.
		taskLock.setC_NODE_ID(EXECUTOR_ID);
		return taskLock;
	}
}
