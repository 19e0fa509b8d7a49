/*
 * Extends the Kafka Streams Processor contract with init0, which passes an analyzer its index
 * configuration, monitor-type configuration and analysis parameters; AbstractMonitorAnalyzerLow
 * needs it to run before Processor.init.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.stream.low;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;

import java.util.List;

import org.apache.kafka.streams.processor.Processor;

public interface IMonitorAnalyzerLow<K,V> extends Processor<K,V> {
    /**
     * 本分析器需要的指标配置数据处理
     */
    void init0(MonitorIndexConfig indexCfg,
               MonitorIndexConfig4MonitorType monitorTypeCfg,
               List<MonitorIndexConfig4ParamValue> analyzerParams);
}
