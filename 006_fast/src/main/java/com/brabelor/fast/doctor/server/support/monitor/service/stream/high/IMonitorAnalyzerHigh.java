/*
 * Declares a stream analyzer built on Kafka Streams. Two methods report the input and output kinds
 * as StreamAnalyzerType values. Four process4 methods cover every pairing of KStream or KTable
 * input with KStream or KTable output. Every input is keyed by String with MonitorMessage values
 * and comes with a list of parameter values.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.stream.high;

import com.brabelor.fast.doctor.server.support.monitor.enums.StreamAnalyzerType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorMessage;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;

import java.util.List;

import org.apache.kafka.streams.kstream.KStream;
import org.apache.kafka.streams.kstream.KTable;

/**
 * 开发流式任务的关键接口
 *
 * @param <K> 输出 KTable 或者 KStream 的 K值
 * @param <V> 输出 KTable 或者 KStream 的 V值
 */
public interface IMonitorAnalyzerHigh<K, V> {

    /**
     * The four abstract bases in this package each fix this value and the output kind, and
     * implement only the matching process4 method.
     */
    StreamAnalyzerType getAnalyzerInputType();

    StreamAnalyzerType getAnalyzerOutputType();

    KStream<K, V> process4KsInAndKsOut(KStream<String, MonitorMessage> stream, List<MonitorIndexConfig4ParamValue> params);

    KTable<K, V> process4KsInAndKtOut(KStream<String, MonitorMessage> stream, List<MonitorIndexConfig4ParamValue> params);

    KStream<K, V> process4KtInAndKsOut(KTable<String, MonitorMessage> table, List<MonitorIndexConfig4ParamValue> params);

    KTable<K, V> process4KtInAndKtOut(KTable<String, MonitorMessage> table, List<MonitorIndexConfig4ParamValue> params);


}
