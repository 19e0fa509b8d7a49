/*
 * Creates the automatic scheduler's shared thread pools once, in a static initializer that runs
 * when the class is first loaded, and exposes them as public static fields for other code to
 * submit work to. Each size is read from a runtime property and parsed with a fallback default.
 * Each pool is built in a finally block, so it is created whether or not parsing succeeded.
 * Several pools share one setting: the default task count also sizes the log-query and robot
 * pools, the two file-match pools at half and the dependent-task message pool at a quarter. The
 * process-instance start count also sizes the mail and start-callback pools. shutdown() stops them
 * all.
 */
package com.brabelor.fast.task.automatic;

import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.executor.StandardThreadExecutor;
import com.brabelor.framework.util.YSSThreadFactory;

import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 任务执行池
 * 
 * 
 */
public class ExecutorPools {
	/**
	 * Created in the static block below. If reading the runtime properties throws, every pool
	 * takes its default size.
	 */
	public static ScheduledExecutorService ScheduleExecutor;
	/**
	 * Gets the same thread count as ScheduleExecutor, taken from the timer setting.
	 */
	public static ScheduledExecutorService DelayScheduleExecutor;
	public static StandardThreadExecutor TaskExecutor_imp;
	public static StandardThreadExecutor TaskExecutor;
	public static StandardThreadExecutor TaskExecutor_clr;
	public static StandardThreadExecutor TaskExecutor_act;
	public static StandardThreadExecutor mailPoicyPool;
	public static StandardThreadExecutor procInstStartCallBack;
	/**
	 * A fixed-size pool sized by the partition setting, which is kept at least 1.
	 */
	public static ExecutorService PartitionExecutor;
	public static StandardThreadExecutor procInstStartExe;
	public static StandardThreadExecutor robotPool;
	public static StandardThreadExecutor relaMatchPool;
	public static StandardThreadExecutor relaTaskNodeMatchPool;
	public static StandardThreadExecutor depandTaskMessage_Handle_Pool;
	/**
	 * Not configurable: the pool is always built with at most 20 threads and 1 spare thread.
	 */
	public static StandardThreadExecutor NODE_OVER_TIME_REMIND_THREADPOOL;
	public static StandardThreadExecutor taskQueryPool;
	
	
	
	
	
	static {
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		try {
			Properties properties;
			try {
				properties = propertiesUtil.getRuntimeProperties();
			}catch(Exception ex) {
				properties = new Properties();
			}
			// Executors.newScheduledThreadPool accepts a core size of 0 but throws
			// IllegalArgumentException on a negative one, so clamping to 0 keeps pool creation
			// from failing.
			int timerThreadCount = 4;
			try {
				// A missing key uses the default "4". A non-numeric value makes Integer.valueOf
				// throw, and the catch restores 4. A negative value counts as 0.
				timerThreadCount = Math.max(0, Integer.valueOf(properties.getProperty("com.brabelor.fast.task.automatic.timer.threadcount", "4")));
			}catch(Exception ex) {
				timerThreadCount = 4;
			}finally {
				//将判断定时调度的线程池支持配置
				ScheduleExecutor = Executors.newScheduledThreadPool(timerThreadCount, new YSSThreadFactory("Automatic_Timer"));
				//定时调度中多任务调度延迟线程池
				DelayScheduleExecutor = Executors.newScheduledThreadPool(timerThreadCount, new YSSThreadFactory("Automatic_Delay"));
			}
			
			//清算
			int taskexecutecount_clr = 8;
			try {
				// Missing key gives 8, a non-numeric value falls back to 8, and a negative one is
				// clamped to 0.
				taskexecutecount_clr = Math.max(0, Integer.valueOf(properties.getProperty("com.brabelor.fast.task.automatic.taskexecute.threadcount_clr", "8")));
			}catch(Exception ex) {
				taskexecutecount_clr = 8;
			}finally {
				//将判断任务执行的线程池支持配置
				int initSize = Math.min(0, taskexecutecount_clr);
				// The configured count can raise the maximum but never lower it below 8. A setting
				// of 4 gives 8 threads, and 16 gives 16.
				int maxSize = Math.max(8, taskexecutecount_clr);
				TaskExecutor_clr = new StandardThreadExecutor();
				TaskExecutor_clr.setMaxThreads(maxSize);
				TaskExecutor_clr.setMinSpareThreads(initSize);
				TaskExecutor_clr.setNamePrefix("Automatic_TaskExecutor_clr");
				TaskExecutor_clr.start();
			}
			
			//估值
			int taskexecutecount_act = 8;
			try {
				taskexecutecount_act = Math.max(0, Integer.valueOf(properties.getProperty("com.brabelor.fast.task.automatic.taskexecute.threadcount_act", "8")));
			}catch(Exception ex) {
				taskexecutecount_act = 8;
			}finally {
				//将判断任务执行的线程池支持配置
				int initSize = Math.min(0, taskexecutecount_act);
				int maxSize = Math.max(8, taskexecutecount_act);
				TaskExecutor_act = new StandardThreadExecutor();
				TaskExecutor_act.setMaxThreads(maxSize);
				TaskExecutor_act.setMinSpareThreads(initSize);
				TaskExecutor_act.setNamePrefix("Automatic_TaskExecutor_act");
				TaskExecutor_act.start();
			}
			
			//默认
			int taskexecutecount = 8;
			try {
				taskexecutecount = Math.max(0, Integer.valueOf(properties.getProperty("com.brabelor.fast.task.automatic.taskexecute.threadcount", "8")));
			}catch(Exception ex) {
				taskexecutecount = 8;
			}finally {
				//将判断任务执行的线程池支持配置
				int initSize = Math.min(0, taskexecutecount);
				// This maxSize and initSize also size each pool created below in this block, so
				// one property governs six pools.
				int maxSize = Math.max(8, taskexecutecount);
				TaskExecutor = new StandardThreadExecutor();
				TaskExecutor.setMaxThreads(maxSize);
				TaskExecutor.setMinSpareThreads(initSize);
				TaskExecutor.setNamePrefix("Automatic_TaskExecutor");
				TaskExecutor.start();
				//查询节点日志的专属线程池
				taskQueryPool = new StandardThreadExecutor();
				taskQueryPool.setMaxThreads(maxSize);
				taskQueryPool.setMinSpareThreads(initSize);
				taskQueryPool.setNamePrefix("Automatic_taskLogQuery");
				taskQueryPool.start();
				//机器人执行子流程专属线程池
				robotPool = new StandardThreadExecutor();
				robotPool.setMaxThreads(maxSize);
				robotPool.setMinSpareThreads(initSize);
				robotPool.setNamePrefix("auto_robotMsghandle");
				robotPool.start();
				//匹配流程实例中的文件通知自动调度专属线程池
				relaMatchPool = new StandardThreadExecutor();
				// Integer halving: the default 8 gives a maximum of 4, and a setting of 21 gives
				// 10.
				relaMatchPool.setMaxThreads(maxSize/2);
				relaMatchPool.setMinSpareThreads(initSize/2);
				relaMatchPool.setNamePrefix("auto_fileMatch");
				relaMatchPool.start();
				//匹配任务节点中的文件通知自动调度专属线程池
				relaTaskNodeMatchPool = new StandardThreadExecutor();
				relaTaskNodeMatchPool.setMaxThreads(maxSize/2);
				relaTaskNodeMatchPool.setMinSpareThreads(initSize/2);
				relaTaskNodeMatchPool.setNamePrefix("auto_relaTaskNodeMatch");
				relaTaskNodeMatchPool.start();
				
					//依赖任务消息处理线程池
				depandTaskMessage_Handle_Pool = new StandardThreadExecutor();
				// A quarter of the shared maximum: 8 gives 2, and 20 gives 5.
				depandTaskMessage_Handle_Pool.setMaxThreads(maxSize/4);
				depandTaskMessage_Handle_Pool.setMinSpareThreads(initSize/4);
				depandTaskMessage_Handle_Pool.setNamePrefix("depandTaskMessage_Handle_Pool");
				depandTaskMessage_Handle_Pool.start();
				
			}
			
			//依赖任务消息处理
			int depandTaskMessage_Handle_PoolCount = 8;
			try{
				depandTaskMessage_Handle_PoolCount = Integer.valueOf(properties.getProperty(
							"com.brabelor.fast.task.automatic.depandTaskMessage_Handle.threadcount", "8"));
			}catch(Exception ex){
				depandTaskMessage_Handle_PoolCount = 8;
			}
			finally{
				int initSize = Math.min(1, depandTaskMessage_Handle_PoolCount);
				int maxSize = Math.max(8, depandTaskMessage_Handle_PoolCount);
			}
			
			int partitionexecuteCount = 8;
			try {
				// Floored at 1 because Executors.newFixedThreadPool throws
				// IllegalArgumentException for zero or fewer threads. A setting of 0 or -3 becomes
				// 1.
				partitionexecuteCount = Math.max(1, Integer.valueOf(properties.getProperty("com.brabelor.fast.task.automatic.partitionexecute.threadcount", "8")));
			}catch(Exception ex) {
				partitionexecuteCount = 8;
			}finally {
				//将调度中分区的处理进行多线程处理
				PartitionExecutor = Executors.newFixedThreadPool(partitionexecuteCount, new YSSThreadFactory("Automatic_PartitionExecutor"));
			}

			//导入
			int dataimprobotdxecuteCount = 8;
			try{
				dataimprobotdxecuteCount = Math.max(0, Integer.valueOf(properties.getProperty("com.brabelor.fast.task.automatic.taskexecute.threadcount_imp", "8")));
			}catch(Exception ex){
				dataimprobotdxecuteCount = 8;
			}
			finally{
				int initSize = Math.min(0, dataimprobotdxecuteCount);
				// Same rule as the other task pools: a maximum of at least 8, whatever the import
				// setting.
				int maxSize = Math.max(8, dataimprobotdxecuteCount);
				TaskExecutor_imp = new StandardThreadExecutor();
				TaskExecutor_imp.setMaxThreads(maxSize);
				TaskExecutor_imp.setMinSpareThreads(initSize);
				TaskExecutor_imp.setNamePrefix("Automatic_TaskExecutor_imp");
				TaskExecutor_imp.start();
			}
			
			int procInstStartCount = 8;
			try {
				procInstStartCount = Math.max(0, Integer.valueOf(properties.getProperty("com.brabelor.fast.task.automatic.procInstExe.threadcount", "8")));
			}catch(Exception ex) {
				procInstStartCount = 8;
			}finally {
				// Here the floor is 2, not 8. A setting of 0 gives min spare 0 and max 2, 1 gives
				// 1 and 2, and 8 gives 2 and 8.
				int initSize = Math.min(2, procInstStartCount);
				int maxSize = Math.max(2, procInstStartCount);
				procInstStartExe = new StandardThreadExecutor();
				procInstStartExe.setMaxThreads(maxSize);
				procInstStartExe.setMinSpareThreads(initSize);
				procInstStartExe.setNamePrefix("Automatic_procInstStartExe");
				procInstStartExe.start();
				//邮件发送的专属线程池
				mailPoicyPool = new StandardThreadExecutor();
				// The mail and start-callback pools copy the process-instance start sizes exactly.
				mailPoicyPool.setMaxThreads(maxSize);
				mailPoicyPool.setMinSpareThreads(initSize);
				mailPoicyPool.setNamePrefix("Automatic_MailPolicy");
				mailPoicyPool.start();
				//流程实例启动回调专属线程池
				procInstStartCallBack = new StandardThreadExecutor();
				procInstStartCallBack.setMaxThreads(maxSize);
				procInstStartCallBack.setMinSpareThreads(initSize);
				procInstStartCallBack.setNamePrefix("auto_procInstStartCallBack");
				procInstStartCallBack.start();
			}
			//超时任务提醒的线程池
			NODE_OVER_TIME_REMIND_THREADPOOL = new StandardThreadExecutor();
			NODE_OVER_TIME_REMIND_THREADPOOL.setMaxThreads(20);
			NODE_OVER_TIME_REMIND_THREADPOOL.setMinSpareThreads(1);
			NODE_OVER_TIME_REMIND_THREADPOOL.setNamePrefix("NODE_OVER_TIME_REMIND_THREADPOOL");
			NODE_OVER_TIME_REMIND_THREADPOOL.start();
		} catch (Exception ex2) {
			
		}
	}
	
	/**
	 * Stops every pool in the order listed. For the ExecutorService pools, shutdown() rejects new
	 * tasks and lets already submitted ones finish without waiting for them. The static block does
	 * not run again, so the fields keep pointing at the stopped pools.
	 */
	public static void shutdown(){
		try{
			ScheduleExecutor.shutdown();
			DelayScheduleExecutor.shutdown();
			TaskExecutor.stop();
			TaskExecutor_clr.stop();
			TaskExecutor_act.stop();
			PartitionExecutor.shutdown();
			TaskExecutor_imp.stop();
			procInstStartExe.stop();
			depandTaskMessage_Handle_Pool.stop();
			NODE_OVER_TIME_REMIND_THREADPOOL.stop();
			taskQueryPool.stop();
			mailPoicyPool.stop();
			robotPool.stop();
			relaMatchPool.stop();
			relaTaskNodeMatchPool.stop();
			procInstStartCallBack.stop();
		}catch(Exception ex){
			
		}
	}
}
