/*
 * Stores each batch of monitoring messages and then runs statistics analysis on it in a background
 * pool. process saves the batch synchronously, copies it into a ProcessTask and submits that task
 * to a four-thread pool. The task takes a distributed lock named after the batch key, parses and
 * analyzes each message on its own, and releases the lock in a finally block. Progress and errors
 * go to per-key and shared log files tagged with a per-run UUID.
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

public class AutomaticTaskSuccessAnalyzeService extends AbstractAnalyzeService {

    private static final Logger logger = LogManager.getLogger(AutomaticTaskSuccessAnalyzeService.class);

    /**
     * Shared by every ProcessTask; lock and release are both called with the same AppLock.FAST
     * scope and the same per-key name.
     */
    final DistributedLockService lockService=YssServiceFactory.getInstance().createService(DistributedLockService.class);




    /**
     * 统计分析线程池
     *
     */
    private ExecutorService pool4TaskErrorOrWarnning = Executors.newFixedThreadPool(4,
            new ThreadFactory() {
                // Each thread the factory creates gets the next number, so with at most four
                // threads the suffixes run 1 to 4.
                private AtomicInteger index = new AtomicInteger(0);

                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r);
                    // The prefix is the name of whichever thread asks for a new thread; a fixed
                    // pool creates its threads on submit, so this is the thread that called
                    // process.
                    t.setName(Thread.currentThread().getName()
                            + "-TASK-SUCCESS-STATICS-" + index.incrementAndGet());
                    return t;
                }
            });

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
    public int getBatchSize() {
        return 1000;
    }


    /**
     * One unit of background work: a private copy of one batch and the key of its first message,
     * which names the lock and the log file.
     */
    class ProcessTask implements Runnable{

        private List<MessageTree> data=new ArrayList<MessageTree>();
        private String key="";
        public void setData(List<MessageTree> data) {
            this.data = data;
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        public void run() {
                // A fresh UUID prefixes every log line of this run, so lines from runs for the
                // same key can be told apart.
                String uuid=UUID.randomUUID().toString();
                try{
                    KafkaAndMongdbLogger.getLogger("/home/test/"+key+".log").log(uuid+"开始拿锁");
                    // The lock name depends only on the key, so two runs for one key do not
                    // analyze at the same time while one holds it; runs for different keys do not
                    // wait on each other.
                    lockService.lock(AppLock.FAST,"AutomaticMonitor_DataAnalyzer_"+key);
                    KafkaAndMongdbLogger.getLogger("/home/test/"+key+".log").log(uuid+"已获得锁");
                    KafkaAndMongdbLogger.getLogger("/home/test/"+key+".log").log(uuid+"开始进行统计分析,分析数据条数为："+"【"+data.size()+"】");
                    for (MessageTree messageTree : data) {
                        KafkaAndMongdbLogger.getLogger().log("收到消息ID:" + messageTree.getMessageId()
                                + "，表名" + messageTree.getKey() + "，数据：" + messageTree.getData());
                        // This per-message catch lets one bad message be logged and skipped while
                        // the rest of the batch is still analyzed.
                        try {
                            analyzeTaskMessage(messageTree);
                        } catch (Exception e) {
                            KafkaAndMongdbLogger.getLogger("/home/test/error.log").log("key:"+key+"，消息ID:"+messageTree.getMessageId()+"埋点数据进行统计分析出错"+e.getMessage());
                            logger.log("key:"+key+"，消息ID:"+messageTree.getMessageId()+"埋点数据进行统计分析出错", e);
                        }
                    }
                    KafkaAndMongdbLogger.getLogger("/home/test/"+key+".log").log(uuid+"结束进行统计分析");
                }catch (Throwable ex){
                    KafkaAndMongdbLogger.getLogger("/home/test/error.log").log("key:"+key+"埋点数据进行统计分析出错"+ex.getMessage());
                }finally {
                    // Release runs on every path, even when lock itself threw; a release failure
                    // is logged and swallowed so the pool thread keeps running.
                    try {
                        KafkaAndMongdbLogger.getLogger("/home/test/"+key+".log").log(uuid+"开始释放锁");
                        lockService.release(AppLock.FAST,"AutomaticMonitor_DataAnalyzer_"+key);
                        KafkaAndMongdbLogger.getLogger("/home/test/"+key+".log").log(uuid+"结束释放锁");
                    } catch (Exception e) {
                       logger.log("key:"+key+"释放分布式锁失败", e);
                    }
                }

        }

    }


    @Override
    protected void process(List<MessageTree> trees) {
        // A null or empty batch returns before anything is saved or submitted.
        if(trees==null||trees.isEmpty())return;
        //先存储数据

        IMonitorPointDataService logService = YssServiceFactory.getInstance().createService(IMonitorPointDataService.class);

        // Saving happens on the caller's thread before analysis, so the data is stored even if the
        // background analysis later fails.
        logService.saveLogWithoutKafka(trees);

        ProcessTask runErrorOrWarnning=new ProcessTask();
        // Only the first message's key is read; every message in the batch is analyzed under that
        // key's lock and log file.
        runErrorOrWarnning.setKey(trees.get(0).getKey());
        // The task gets its own list, so later changes to the caller's list do not reach the
        // running task.
        List<MessageTree> treesCopy=new ArrayList<MessageTree>();
        treesCopy.addAll(trees);
        runErrorOrWarnning.setData(treesCopy);
        pool4TaskErrorOrWarnning.submit(runErrorOrWarnning);
    }

    private void analyzeTaskMessage(MessageTree messageTree){
        // A parse failure here throws out to the per-message catch in run, so none of the four
        // analyses run for that message.
        AutoInstanceTaskMsgData data=JsonUtil.toBean(messageTree.getData(),AutoInstanceTaskMsgData.class);
        AtomicTaskAnalyzer analyzer=new AtomicTaskAnalyzer();
        analyzer.analyze_T_S_AUTO_INSTANCE_STATISTICS(data);
        analyzer.analyze_T_S_AUTO_TASK_STATISTICS(data);
        // The monitor-task statistics run only when the pointer code is neither null nor an empty
        // string; the other three analyses run for every message, in this order, and a throw in
        // one skips the ones after it.
        if(data.getC_MONITOR_POINTER_CODE()!=null&&!("".equals(data.getC_MONITOR_POINTER_CODE()))){
            analyzer.analyze_T_S_AUTO_MONITORTASK_STATISTICS(data);
        }
        analyzer.analyze_T_S_AUTO_PORT_STATISTICS(data);
    }

    @Override
    public int getWatiBatchSizeSleepSeconds() {
        return 1;
    }


}
