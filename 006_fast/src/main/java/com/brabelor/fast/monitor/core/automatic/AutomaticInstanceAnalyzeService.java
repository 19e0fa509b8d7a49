/*
 * Stores incoming monitoring message batches and analyses them in the background. The base class
 * hands a batch to process, which saves it through IMonitorPointDataService on the calling thread.
 * It then copies the batch into a ProcessTask and submits it to a two-thread pool. The task takes
 * a distributed lock named after the key of the batch's first message, parses each message as
 * AutoInstanceMsgData and runs the process-statistics analysis on it. The lock is released in a
 * finally block.
 */
package com.brabelor.fast.monitor.core.automatic;

import com.brabelor.fast.doctor.support.automatic.message.service.pojo.AutoInstanceMsgData;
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

public class AutomaticInstanceAnalyzeService extends AbstractAnalyzeService{
	private static final Logger logger = LogManager.getLogger(AutomaticInstanceAnalyzeService.class);
	
	@Override
	public int getQueueSize() {
		// Capacity reported to the base class for its queue of pending messages.
		return 20000;
	}
	
	@Override
	public void doCheckpoint(boolean atEnd, long startTime) {
	}
	
	@Override
	public int getAnanlyzerCount() {
		return 3;
	}
	
	/**
	 * Shared by every ProcessTask; each lock name ends with the batch key, so each key has its own
	 * lock.
	 */
	final DistributedLockService lockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
	/**
	 * Two worker threads run the analysis. Each takes the name of the thread that created it plus
	 * a counter, giving suffixes -INSTANCE-STATICS-1 and then -2.
	 */
	private ExecutorService pool4Instance = Executors.newFixedThreadPool(2,new ThreadFactory() {
		private AtomicInteger index = new AtomicInteger(0);
		public Thread newThread(Runnable r) {
			Thread  t= new Thread(r);
			t.setName(Thread.currentThread().getName()+"-INSTANCE-STATICS-"+index.incrementAndGet());
			return t;
		}
	});
	
	/**
	 * One batch of messages sharing one key, analysed under that key's lock.
	 */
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
			// A random id is added to this run's log lines so they can be told apart from other
			// runs for the same key.
			String uuid=UUID.randomUUID().toString();
			try {
				KafkaAndMongdbLogger.getLogger("/home/test/"+key+".log").log(uuid+"开始拿锁");
				// If taking the lock throws, no message is analysed; the outer catch logs the
				// error and finally still tries to release the lock.
				lockService.lock(AppLock.FAST, "AutomaticMonitor_DataAnalyzer_"+key);
				KafkaAndMongdbLogger.getLogger("/home/test/"+key+".log").log(uuid+"已获得锁");
				KafkaAndMongdbLogger.getLogger("/home/test/"+key+".log").log(uuid+"开始进行统计分析,分析数据条数为：【"+data.size()+"】");
				// An exception in one message is logged and the loop moves on to the next message.
				for (MessageTree messageTree : data) {
					KafkaAndMongdbLogger.getLogger().log("收到消息ID:" + messageTree.getMessageId() + "，表名"
							+ messageTree.getKey() + "，数据：" + messageTree.getData());
					try {
						analyzeProcessMessage(messageTree);
					} catch (Exception ex) {
						logger.log("key:"+key+"，消息ID:"+messageTree.getMessageId()+"埋点数据进行统计分析出错", ex);
					}
				}
				KafkaAndMongdbLogger.getLogger("/home/test/"+key+".log").log(uuid+"结束进行统计分析");
			} catch (Exception ex) {
				KafkaAndMongdbLogger.getLogger("/home/test/error.log").log("key:"+key+"埋点数据进行统计分析出错" + ex.getMessage());
			}finally{
				// Release is tried on every path, even after a failure. A failed release is only
				// logged, so the worker thread stays free for the next batch.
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
		// An empty batch is skipped here, which also keeps the data.get(0) call below safe.
		if(data==null||data.isEmpty()){
			return;
		}
		IMonitorPointDataService logService = YssServiceFactory.getInstance().createService(IMonitorPointDataService.class);
		// Saving finishes before the task is queued, so the batch is stored even if its analysis
		// later fails.
		logService.saveLogWithoutKafka(data);
		ProcessTask run=new ProcessTask();
		// The first message's key names the lock and the log file for the whole batch.
		run.setKey(data.get(0).getKey());
		// The task gets its own list, so later changes to the caller's list do not reach it.
		List<MessageTree> list=new ArrayList<>();
		list.addAll(data);
		run.setData(list);
		// Returns without waiting. Errors raised inside run are caught and logged there, not
		// passed back here.
		this.pool4Instance.submit(run);
	}
	
	private void analyzeProcessMessage(MessageTree tree) {
		// A parse error is thrown to the per-message catch in run, so only this message is
		// skipped.
		AutoInstanceMsgData data = JsonUtil.toBean(tree.getData(), AutoInstanceMsgData.class);
		AtomicInstanceAnalyzer ana = new AtomicInstanceAnalyzer();
		ana.analyze_T_S_AUTO_PROCESS_STATISTICS(data);
	}
	
	@Override
	public int getBatchSize() {
		return 1000;
	}
}
