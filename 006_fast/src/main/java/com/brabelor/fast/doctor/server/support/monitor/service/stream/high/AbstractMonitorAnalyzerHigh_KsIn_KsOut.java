/*
 * Base class for analyzers that read a String-keyed KStream of MonitorMessage and produce a
 * KStream<K, V>. Final methods fix both reported types to KSTREAM. The three other process4
 * variants are also final and throw NotImplementedException, and process4KsInAndKsOut routes to
 * the abstract doProcess. Callers must read getAnalyzerInputType and getAnalyzerOutputType and
 * invoke only the matching process4 method, because any other variant fails at runtime.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.stream.high;

import com.brabelor.fast.doctor.server.support.monitor.enums.StreamAnalyzerType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorMessage;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;

import java.util.List;

import org.apache.commons.lang.NotImplementedException;
import org.apache.kafka.streams.kstream.KStream;
import org.apache.kafka.streams.kstream.KTable;

/**
 * kStream 流输入，kStream流输出，中间步骤操作
 */
public abstract class AbstractMonitorAnalyzerHigh_KsIn_KsOut<K, V> implements IMonitorAnalyzerHigh<K, V> {
    /**
     * Final, so a subclass cannot report an input kind that disagrees with the one process4 method
     * it supports.
     */
    @Override
    public final StreamAnalyzerType getAnalyzerInputType() {
        return StreamAnalyzerType.KSTREAM;
    }

    @Override
    public final StreamAnalyzerType getAnalyzerOutputType() {
        return StreamAnalyzerType.KSTREAM;
    }

    /**
     * Final, so a subclass of this base can never take on a second input/output shape.
     */
    @Override
    public final KTable<K, V> process4KsInAndKtOut(KStream<String, MonitorMessage> stream, List<MonitorIndexConfig4ParamValue> params) {
        throw new NotImplementedException();
    }

    @Override
    public final KStream<K, V> process4KtInAndKsOut(KTable<String, MonitorMessage> table, List<MonitorIndexConfig4ParamValue> params) {
        throw new NotImplementedException();
    }

    @Override
    public final KTable<K, V> process4KtInAndKtOut(KTable<String, MonitorMessage> table, List<MonitorIndexConfig4ParamValue> params) {
        throw new NotImplementedException();
    }

    /**
     * Left non-final, so a subclass may add steps around doProcess; the params list is passed
     * through unchanged.
     */
    @Override
    public KStream<K, V> process4KsInAndKsOut(KStream<String, MonitorMessage> stream, List<MonitorIndexConfig4ParamValue> params) {
        return doProcess(stream, params);
    }

    public abstract KStream<K, V> doProcess(KStream<String, MonitorMessage> stream, List<MonitorIndexConfig4ParamValue> params);
}
