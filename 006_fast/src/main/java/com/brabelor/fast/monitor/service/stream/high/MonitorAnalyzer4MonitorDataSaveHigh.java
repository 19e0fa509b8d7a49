/*
 * Stores each incoming monitor message in the NoSQL table of the configured monitor type, skipping
 * messages whose messageId is already stored, then forwards the message downstream whether or not
 * saving succeeded. A distributed lock keyed by the message topic makes the count check and the
 * insert one step across instances. Stream time and partition are stamped on the message first, so
 * the forwarded copy carries them too. Setters must be called before use, and init before process.
 */
package com.brabelor.fast.monitor.service.stream.high;

import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorAnalyzerApiLevel;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorMessage;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.util.MonitorIndexConfigUtil;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.enums.AppLock;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;

import java.util.Date;

import org.apache.kafka.streams.processor.Processor;
import org.apache.kafka.streams.processor.ProcessorContext;

public class MonitorAnalyzer4MonitorDataSaveHigh implements Processor<String, MonitorMessage> {

    private Logger logger = LogManager.getLogger(MonitorAnalyzer4MonitorDataSaveHigh.class);

    // 分析器api级别
    private MonitorAnalyzerApiLevel level;

    /**
     * Assigned in init; process reads the partition from it and forwards through it.
     */
    private ProcessorContext context;

    private MonitorIndexConfig indexCfg;

    private MonitorIndexConfig4MonitorType monitorTypeCfg;


    public MonitorAnalyzerApiLevel getLevel() {
        return level;
    }

    public void setLevel(MonitorAnalyzerApiLevel level) {
        this.level = level;
    }

    public void setIndexCfg(MonitorIndexConfig indexCfg) {
        this.indexCfg = indexCfg;
    }

    public void setMonitorTypeCfg(MonitorIndexConfig4MonitorType monitorTypeCfg) {
        this.monitorTypeCfg = monitorTypeCfg;
    }

    @Override
    public void init(ProcessorContext context) {
        this.context = context;
    }

    @Override
    public void process(String key, MonitorMessage value) {
        // A null value throws here, outside the try block, so the error reaches Kafka Streams
        // instead of being logged; the object is changed in place and downstream nodes see these
        // fields.
        value.setStreamTime(new Date());
        value.setPartition(context.partition());
        // The table depends on monitor type, not index code, so every index on the same type
        // writes to one table.
        String tableName = MonitorIndexConfigUtil.getMonitorDataTableName(monitorTypeCfg.getType());

        INosqlService nosqlService = NoSqlServiceFactory.createService(tableName);

        // Locking per topic lets different topics proceed in parallel while messages of one topic
        // are checked and inserted one at a time.
        String lockKey = value.getTopic();
        DistributedLockService lockSrv = YssServiceFactory.getInstance().createService(DistributedLockService.class);
        boolean hasLock = false;
        try {
            // Waits while the topic is locked elsewhere, so every message gets its turn to be saved.
            lockSrv.lock(AppLock.FAST, lockKey);
            // Set only after lock returns, so finally releases only a lock that was obtained.
            hasLock = true;

            //入库之前，确认该messageId的数据是否已经存在
            if (hasLock) {
                // A count above zero means this messageId is already stored, so a redelivered
                // message is not inserted twice.
                long count = nosqlService.queryCount(new NoSqlQuery(NoSqlCriteria.where("messageId").is(value.getMessageId())));
                if (count == 0) {
                    nosqlService.insert(value);
                }
            }
        } catch (Exception e) {
            logger.log("通用保存埋点数据分析器失败!!!", e);
        } finally {
            try {
                if (hasLock) {
                    lockSrv.release(AppLock.FAST, lockKey);
                }
            } catch (Exception e) {
                // Release errors are only logged, so forwarding below still happens.
                logger.log("通用保存埋点数据分析器释放分布式锁失败，锁key：" + lockKey, e);
            }
            // Being in finally, forwarding happens even when saving or releasing failed.
            context.forward(key, value);
        }

    }

    public void punctuate(long timestamp) {

    }

    @Override
    public void close() {

    }
}
