/*
 * Persists each analyzer output record to a NoSQL table derived from the configured index code,
 * upserting one document per record key and monitor type. A factory configures the instance
 * through its setters before Kafka Streams calls init, so indexCfg and monitorTypeCfg must be set,
 * and init must have supplied the context, before process runs. Each call fills a MonitorResult
 * only to gather values, then splits the fields between set (timestamps and value) and setOnInsert
 * (the rest). Failures are logged, not rethrown, and a commit is requested for every record.
 */
package com.brabelor.fast.monitor.service.stream.common;

import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorAnalyzerApiLevel;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorResult;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.util.MonitorIndexConfigUtil;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.NoSqlUpdate;

import org.apache.kafka.streams.processor.Processor;
import org.apache.kafka.streams.processor.ProcessorContext;

/**
 * @Description: 监测分析器、分析数据存库公共处理器
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class MonitorAnalyzer4AnalyzerDataSave implements Processor<Object, Object> {

    private Logger logger = LogManager.getLogger(MonitorAnalyzer4AnalyzerDataSave.class);


    // 分析器api级别
    private MonitorAnalyzerApiLevel level;

    // Assigned in init; process and getTopologyId read the application id, topic, timestamp and
    // task id of the current record from it.
    private ProcessorContext context;

    // Supplies the index code, which picks the target table and is stored with the record, and the
    // index name.
    private MonitorIndexConfig indexCfg;

    // Its type string is part of the upsert match, so equal keys under different monitor types
    // stay separate documents.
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
    public void process(Object key, Object value) {
        try {

            // A service handle is created per record; every record goes to the table of the index
            // set at that moment.
            String tableName = MonitorIndexConfigUtil.getAnalyzerDataTableName(indexCfg.getIndexCode());
            INosqlService service = NoSqlServiceFactory.createService(tableName);

            MonitorResult result = new MonitorResult();
            result.setApplicationId(context.applicationId());
            result.setDbTime(System.currentTimeMillis());
            result.setStreamTime(context.timestamp());
            result.setIndexCode(indexCfg.getIndexCode());
            result.setIndexName(indexCfg.getIndexName());
            result.setIp(RpcConstants.RPC_CONFIG.getIp());
            result.setPort(Integer.valueOf(RpcConstants.RPC_CONFIG.getPort()));
            // A null key throws NullPointerException here; the catch logs it and the record is not
            // stored, though the commit in finally still runs.
            result.setKey(key.toString());
            result.setValue(value);
            result.setTopic(context.topic());
            result.setTopologyId(getTopologyId());

            NoSqlUpdate updateObj = new NoSqlUpdate();

            updateObj.setOnInsert("applicationId", result.getApplicationId());
            // dbTime is read from the clock again, so it can differ slightly from the value put on
            // result above.
            updateObj.set("dbTime", System.currentTimeMillis());
            updateObj.set("streamTime", context.timestamp());
            updateObj.setOnInsert("indexCode", result.getIndexCode());
            updateObj.setOnInsert("indexName", result.getIndexName());
            updateObj.setOnInsert("ip", result.getIp());
            updateObj.setOnInsert("port", result.getPort());
            updateObj.set("value", value);
            updateObj.setOnInsert("topic", result.getTopic());
            updateObj.setOnInsert("topologyId", result.getTopologyId());

            // Matches on record key plus monitor type string: with no match a new document is
            // created, otherwise the existing one is updated. Example: key "A" arriving twice
            // under type T gives one document whose value is the second record's.
            service.upsert(
                    new NoSqlQuery(NoSqlCriteria.where("key").is(result.getKey())
                            .and("topic").is(monitorTypeCfg.getType().toString())
                    ), updateObj, MonitorResult.class);

        } catch (Exception ex) {
            // Catching every exception keeps the stream task running; the failed record is
            // skipped.
            logger.log("通用分析数据保存处理器发生异常，分析数据入库失败!!!", ex);
        } finally {
            //提交当前处理进度
            context.commit();
        }
    }

    // Has no @Override and does nothing; init schedules no punctuation.
    public void punctuate(long timestamp) {

    }

    @Override
    public void close() {

    }

    // Builds a readable task label, e.g. topic group 0, partition 3 and application "mon" give
    // "[group:0,partition:3, appId:mon]".
    private String getTopologyId(){
        return "[group:" + this.context.taskId().topicGroupId
                + ",partition:" +  this.context.taskId().partition
                + ", appId:" + this.context.applicationId() + "]";
    }
}
