/*
 * Stores task messages and runs several statistics analyses on them in the background. Each batch
 * from the base class is saved through IMonitorPointDataService, copied into a ProcessTask and
 * submitted to a four-thread pool. The task locks on a distributed lock named after the first
 * message's key and parses each message as AutoInstanceTaskMsgData. It then runs instance, task,
 * optional monitor-task and port analyses, timing the first three. The lock is released in a
 * finally block.
 */
package com.brabelor.fast.monitor.core.automatic;

import com.brabelor.fast.doctor.support.automatic.message.service.pojo.AutoInstanceTaskMsgData;
import com.brabelor.fast.doctor.support.monitor.service.message.MessageTree;
import com.brabelor.fast.monitor.core.analyze.AbstractAnalyzeService;
import com.brabelor.fast.monitor.core.data.point.IMonitorPointDataService;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.enums.AppLock;
import com.brabelor.nosql.KafkaAndMongdbLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AutomaticTaskErrorOrWarnningAnalyzeService extends AbstractAnalyzeService{
	private static final Logger logger = LogManager.getLogger(AutomaticTaskErrorOrWarnningAnalyzeService.class);
	
	@Override
	public int getQueueSize() {
		return 20000;
	}
	
	@Override
	public void doCheckpoint(boolean atEnd, long startTime) {
	}
	
	@Override
	public int getAnanlyzerCount() {
		return 3;
	}
	
	@Override
	public int getWatiBatchSizeSleepSeconds() {
		// Value in seconds reported to the base class for its wait while a batch fills.
		return 1;
	}
	
	/**
	 * Shared by all tasks. Lock names end with the batch key, so batches with different keys use
	 * different locks.
	 */
	final DistributedLockService lockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
	/**
	 * Four worker threads. Names are the creating thread's name plus -TASK-ERROR-WARNNING-STATICS-
	 * and a counter from 1.
	 */
	private ExecutorService pool4TaskSuccess = Executors.newFixedThreadPool(4,new ThreadFactory() {
		private AtomicInteger index = new AtomicInteger(0);
		public Thread newThread(Runnable r) {
			Thread  t= new Thread(r);
			t.setName(Thread.currentThread().getName()+"-TASK-ERROR-WARNNING-STATICS-"+index.incrementAndGet());
			return t;
		}
	});
	
	class ProcessTask implements Runnable{
		private List<MessageTree> data=new ArrayList<>();
		private String key="";
		
		public void setData(List<MessageTree> data) {
			this.data = data;
		}
		
		public void setKey(String key) {
			this.key = key;
		}

		@Override
		public void run() { 
			String uuid=UUID.randomUUID().toString();
			try {
				KafkaAndMongdbLogger.getLogger("/home/test/"+key+".log").log(uuid+"开始拿锁");
				// If locking throws, the loop is skipped and the outer catch logs the error. The
				// finally block still attempts a release.
				lockService.lock(AppLock.FAST, "AutomaticMonitor_DataAnalyzer_"+key);
				KafkaAndMongdbLogger.getLogger("/home/test/"+key+".log").log(uuid+"已获得锁");
				KafkaAndMongdbLogger.getLogger("/home/test/"+key+".log").log(uuid+"开始进行统计分析,分析数据条数为：【"+data.size()+"】");
				// A failing message is logged and skipped, and the remaining messages are still
				// analysed.
				for (MessageTree messageTree : data) {
					KafkaAndMongdbLogger.getLogger().log("收到消息ID:" + messageTree.getMessageId() + "，表名"
							+ messageTree.getKey() + "，数据：" + messageTree.getData());
					try {
						analyzeTaskMessage(messageTree);
					} catch (Exception e) {
						// A per-message error is written both to the shared error log and to the
						// class logger.
						KafkaAndMongdbLogger.getLogger("/home/test/error.log").log("key:"+key+"，消息ID:"+messageTree.getMessageId()+"埋点数据进行统计分析出错" + e.getMessage());
						logger.log("key:"+key+"，消息ID:"+messageTree.getMessageId()+"埋点数据进行统计分析出错",e);
					}
				}
				KafkaAndMongdbLogger.getLogger("/home/test/"+key+".log").log(uuid+"结束进行统计分析");
			} catch (Throwable ex) {
				KafkaAndMongdbLogger.getLogger("/home/test/error.log").log("key:"+key+"埋点数据进行统计分析出错" + ex.getMessage());
				logger.log("key:"+key+"埋点数据进行统计分析出错",ex);
			}finally{
				// A failure to release is logged and not rethrown, so the pool thread is not lost.
				try {
					KafkaAndMongdbLogger.getLogger("/home/test/"+key+".log").log(uuid+"开始释放锁");
					lockService.release(AppLock.FAST, "AutomaticMonitor_DataAnalyzer_"+key);
					KafkaAndMongdbLogger.getLogger("/home/test/"+key+".log").log(uuid+"结束释放锁");
				} catch (Exception e) {
					logger.log("key:"+key+"释放分布式锁失败",e);
				}
			}
		}
	}
	
	@Override
	protected void process(List<MessageTree> data) {
		// A null or empty batch does nothing, which keeps data.get(0) below from failing.
		if(data==null||data.isEmpty()){
			return;
		}
		IMonitorPointDataService logService = YssServiceFactory.getInstance().createService(IMonitorPointDataService.class);
		// The save completes on the caller's thread before analysis is queued, so stored data does
		// not depend on the analysis succeeding.
		logService.saveLogWithoutKafka(data);
		ProcessTask runSuccess=new ProcessTask();
		// The first message's key picks the lock and the log file for every message in the batch.
		runSuccess.setKey(data.get(0).getKey());
		// A fresh list is made, so the caller can reuse its own list after this returns.
		List<MessageTree> list=new ArrayList<>();
		list.addAll(data);
		runSuccess.setData(list);
		this.pool4TaskSuccess.submit(runSuccess);
	}
	
	private void analyzeTaskMessage(MessageTree tree) {
		// Each duration is end minus start in milliseconds. For example, a start of 1000 and an
		// end of 1012 gives 12.
		long timeBegin=System.currentTimeMillis();
		AutoInstanceTaskMsgData data = JsonUtil.toBean(tree.getData(), AutoInstanceTaskMsgData.class);
		// time1 covers JSON parsing only; time2 and time3 below cover the instance and task
		// analyses.
		long time1=System.currentTimeMillis()-timeBegin;
		AtomicTaskAnalyzer ana = new AtomicTaskAnalyzer();
		timeBegin=System.currentTimeMillis();
		ana.analyze_T_S_AUTO_INSTANCE_STATISTICS(data);
		long time2=System.currentTimeMillis()-timeBegin;
		timeBegin=System.currentTimeMillis();
		ana.analyze_T_S_AUTO_TASK_STATISTICS(data);
		long time3=System.currentTimeMillis()-timeBegin;
		// Monitor-task statistics run only when the monitor pointer code is neither null nor
		// empty. Port statistics run for every message.
		if (data.getC_MONITOR_POINTER_CODE()!=null&&!"".equals(data.getC_MONITOR_POINTER_CODE())) {
			ana.analyze_T_S_AUTO_MONITORTASK_STATISTICS(data);
		}
		ana.analyze_T_S_AUTO_PORT_STATISTICS(data);
		// Only the first three timings are logged. The monitor-task and port analyses are not
		// measured.
		KafkaAndMongdbLogger.getLogger("/home/test/task.log").log("总体时间：time1:"+time1+",time2:"+time2+",time3:"+time3);
	}
	
	@Override
	public int getBatchSize() {
		// Largest batch size reported to the base class, the same value used by the instance
		// service.
		return 1000;
	}
}
