/*
 * Builds the Kafka Streams topology for one index with the high-level DSL, using only the first
 * configured analyzer. The monitor type's topic is read as a stream or a table according to the
 * analyzer's declared input type, and each record reaches both the monitor-data saver and the
 * analyzer. The analyzer's result, a stream or a table turned into a stream, goes to the
 * analyzer-data saver. Both savers get the same index and type configuration through suppliers.
 * The low-level variant throws.
 */
package com.brabelor.fast.monitor.service.stream.high;

import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorAnalyzerApiLevel;
import com.brabelor.fast.doctor.server.support.monitor.enums.StreamAnalyzerType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorMessage;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Analyzer;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.service.stream.high.IMonitorAnalyzerHigh;
import com.brabelor.fast.monitor.service.stream.AbstractMonitorStreamService;
import com.brabelor.fast.monitor.service.stream.common.MonitorAnalyzer4AnalyzerDataSave;
import com.brabelor.fast.monitor.service.stream.serde.MonitorMessageDeserializer;
import com.brabelor.fast.monitor.service.stream.serde.MonitorMessageSerializer;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.util.List;

import org.apache.commons.lang.NotImplementedException;
import org.apache.kafka.common.serialization.Serde;
import org.apache.kafka.common.serialization.Serdes;
import org.apache.kafka.streams.kstream.Consumed;
import org.apache.kafka.streams.StreamsBuilder;
import org.apache.kafka.streams.Topology;
import org.apache.kafka.streams.kstream.KStream;
import org.apache.kafka.streams.kstream.KTable;
import org.apache.kafka.streams.processor.Processor;
import org.apache.kafka.streams.processor.ProcessorSupplier;

public class MonitorStreamServiceHigh extends AbstractMonitorStreamService {

    /**
     * analyzers must not be empty, since get(0) throws on an empty list; entries after the first
     * are ignored.
     */
    @Override
    public void buildTopology_High(StreamsBuilder builder, MonitorIndexConfig indexCfg,
                                   List<MonitorIndexConfig4Analyzer> analyzers,
                                   MonitorIndexConfig4MonitorType type,
                                   List<MonitorIndexConfig4ParamValue> params) {
        //获取分析器--高级api一次只加载一个分析器
        IMonitorAnalyzerHigh<?, ?> analyzer = YssServiceFactory.getInstance().createServiceByImplClass(
                IMonitorAnalyzerHigh.class, analyzers.get(0).getImplClass());

        // The input type chooses stream or table consumption; together with the output type it
        // picks which of the four process4 methods runs.
        StreamAnalyzerType streamType_in = analyzer.getAnalyzerInputType();
        StreamAnalyzerType streamType_out = analyzer.getAnalyzerOutputType();


        // At most one of these is set below; both stay null when the analyzer returns null.
        KStream<?, ?> kstreamOut = null;
        KTable<?, ?> ktableOut = null;

        // Kafka Streams calls get for each task, so every task gets its own saver with its own
        // context.
        ProcessorSupplier<String, MonitorMessage> supplier = new ProcessorSupplier<String, MonitorMessage>() {
            @Override
            public Processor<String, MonitorMessage> get() {
                MonitorAnalyzer4MonitorDataSaveHigh saver = new MonitorAnalyzer4MonitorDataSaveHigh();
                saver.setLevel(MonitorAnalyzerApiLevel.HIGH);
                saver.setIndexCfg(indexCfg);
                saver.setMonitorTypeCfg(type);
                return saver;
            }
        };

        // Keys are plain strings; values use the project's MonitorMessage serializer pair.
        Serde<MonitorMessage> monitorMessaegSerde = Serdes.serdeFrom(
                new MonitorMessageSerializer(),
                new MonitorMessageDeserializer());

        //先将监测数据入库，再交由分析器处理
        if (streamType_in == StreamAnalyzerType.KSTREAM) {
            // The topic name is the monitor type's string form, the same string the analyzer-data
            // saver matches on.
            KStream<String, MonitorMessage> kstreamIn = builder.stream(type.getType().toString(), Consumed.with(Serdes.String(), monitorMessaegSerde));
            // process returns nothing, so the saver is a side branch: the analyzer receives
            // kstreamIn itself, not the saver's forwarded output.
            kstreamIn.process(supplier);

            if (streamType_out == StreamAnalyzerType.KSTREAM) {
                kstreamOut = analyzer.process4KsInAndKsOut(kstreamIn, params);
            } else {
                ktableOut = analyzer.process4KsInAndKtOut(kstreamIn, params);
            }
        } else {
            // Reading as a table keeps the latest value per key; the saver gets the table's
            // updates through toStream.
            KTable<String, MonitorMessage> ktableIn = builder.table(type.getType().toString(), Consumed.with(Serdes.String(), monitorMessaegSerde));
            ktableIn.toStream().process(supplier);
            if (streamType_out == StreamAnalyzerType.KSTREAM) {
                kstreamOut = analyzer.process4KtInAndKsOut(ktableIn, params);
            } else {
                ktableOut = analyzer.process4KtInAndKtOut(ktableIn, params);
            }
        }

        // Turns the result into a stream, e.g. a KTable output becomes its changelog stream, so
        // each table update reaches the saver as a record.
        kstreamOut = kstreamOut != null ? kstreamOut : (ktableOut != null ? ktableOut.toStream() : null);

        // When the analyzer returns nothing, no analyzer data is saved for this index.
        if (null != kstreamOut) {
            kstreamOut.process(new ProcessorSupplier<Object, Object>() {
                @Override
                public Processor<Object, Object> get() {
                    MonitorAnalyzer4AnalyzerDataSave saver = new MonitorAnalyzer4AnalyzerDataSave();
                    saver.setLevel(MonitorAnalyzerApiLevel.HIGH);
                    saver.setIndexCfg(indexCfg);
                    saver.setMonitorTypeCfg(type);
                    return saver;
                }
            });
        }
    }

    @Override
    public void buildTopology_Low(Topology topology, MonitorIndexConfig indexCfg,
                                  List<MonitorIndexConfig4Analyzer> analyzers,
                                  MonitorIndexConfig4MonitorType config,
                                  List<MonitorIndexConfig4ParamValue> analyzerParams) {
        // Only the high-level DSL path is built by this service.
        throw new NotImplementedException();
    }
}
