/*
 * Runs a monitoring analyzer as a Kafka Streams processor. init0 hands it the index, monitor-type
 * and parameter configuration, then init binds the processor context and the state store named
 * from that configuration. Each record goes through process to the subclass's doProcess. With
 * getScheduleTime() at zero or below, the result is forwarded at once. Above zero, nothing is
 * forwarded per record; a stream-time punctuator instead walks the whole store, calling doSchedule
 * and forwarding each entry.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.stream.low;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;

import java.util.List;

import org.apache.kafka.streams.KeyValue;
import org.apache.kafka.streams.processor.ProcessorContext;
import org.apache.kafka.streams.processor.PunctuationType;
import org.apache.kafka.streams.processor.Punctuator;
import org.apache.kafka.streams.state.KeyValueIterator;
import org.apache.kafka.streams.state.KeyValueStore;

/**
 * 所有分析类，必须基于该类实现。
 * 如果要实现timer任务的调度请重写{@link AbstractMonitorAnalyzerLow#getScheduleTime() getScheduleTime()}，并设置该值大于0.
 */
public abstract class AbstractMonitorAnalyzerLow implements IMonitorAnalyzerLow<String,String> {

    /**
     * Immutable key/value pair that doProcess returns; process forwards it unchanged when no
     * schedule is set.
     */
    protected static class AnalyzerResult {
        private String key;
        private String value;

        public AnalyzerResult(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    // 处理上下文件
    protected ProcessorContext context;

    // 该分析类对应的状态存储库
    protected KeyValueStore<String, String> stateStore;

    // 该分析类使用的指标配置(不带指标类型配置)
    protected MonitorIndexConfig indexCfg;

    // 该分析类使用的指标类型配置
    protected MonitorIndexConfig4MonitorType monitorTypeCfg;

    // 该分析类使用的该分析参数配置
    protected List<MonitorIndexConfig4ParamValue> analyzerParams;

    /**
     * 关闭该分析器
     */
    public void close() {
    }

    /**
     * 初始化该分析器
     */
    @Override
    public final void init(ProcessorContext context) {
        // init0 must have run before this, because the store name reads indexCfg and
        // monitorTypeCfg: index code A01 with a type printing as LOW looks up A01_LOW_store, so
        // the store must exist under exactly that name.
        this.context = context;
        // 根据当前类型获取对应的stateStore,使用的key规则：指标编码_监控类型_store.
        this.stateStore = (KeyValueStore<String, String>)context.getStateStore(
                indexCfg.getIndexCode() + "_" + monitorTypeCfg.getType().toString() + "_" + "store");
        // 如果需要周期性产生数据
        if(this.getScheduleTime() > 0){
            // STREAM_TIME makes the punctuator fire as record timestamps advance stream time, so
            // it does not fire while no records arrive.
            this.context.schedule(this.getScheduleTime(), PunctuationType.STREAM_TIME, new Punctuator() {
                public void punctuate(long timestamp) {
                    KeyValueIterator<String, String> iter = stateStore.all();
                    while (iter.hasNext()) {
                        KeyValue<String, String> entry = iter.next();
                        // The key and value forwarded are those read from the iterator before
                        // doSchedule ran, not anything doSchedule writes back.
                        doSchedule(timestamp,entry.key,entry.value);
                        context.forward(entry.key, entry.value);
                    }
                    iter.close();
                }
            });
        }
    }

    /**
     * 本分析器需要的指标配置数据处理
     */
    @Override
    public final void init0(MonitorIndexConfig indexCfg, 
                            MonitorIndexConfig4MonitorType monitorTypeCfg,
                            List<MonitorIndexConfig4ParamValue> analyzerParams){
        this.indexCfg = indexCfg;
        this.monitorTypeCfg = monitorTypeCfg;
        this.analyzerParams = analyzerParams;

    }

    /**
     * 处理逻辑
     */
    @Override
    public final void process(String key, String value) {
        // With a schedule set, the returned result is discarded here, so anything to be emitted
        // later has to be in stateStore when the punctuator scans it.
        AnalyzerResult result = doProcess(key,value);
        // 如果是按时间调度，则由定时器从state store中转发；
        // 否则直接转发结果
        if(this.getScheduleTime() <= 0){
            // Without a schedule, doProcess must return a non-null result, since its key and value
            // are read directly here.
            context.forward(result.getKey(), result.getValue());
        }
    }

    /**
     * Kept empty; periodic output comes only from the Punctuator registered in init.
     */
    public final void punctuate(long timestamp) {
        // this method is deprecated and should not be used anymore
    }

    /**
     * 每个处理类单独实现，该方法处理数据并返回处理后数据。
     * 如果处理后数据需要调度，则需要保持KEY不能变更。
     */
    public abstract AnalyzerResult doProcess(String key, String value);

    /**
     * 获取调度时间，单位毫秒。如果要调度则必须返回大于0的数。
     * @return
     */
    public abstract long getScheduleTime();

    /**
     * 执行调度，该方法实现需要复写v值并通过KEY来判断是哪个指标类型的值。
     * @param v
     */
    public abstract void doSchedule(long timestamp,final String key,final String v);
}
