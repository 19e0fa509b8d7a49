/*
 * Base for Kafka Streams analysis of one index and monitor type. start builds the key
 * indexCode_type and closes any stream already registered under it. It then makes sure the type's
 * topic exists, picks a thread count and lets the subclass build the topology: through
 * StreamsBuilder for the HIGH level, or on a plain Topology otherwise. The topology is wrapped in
 * a MonitorStream with properties from createConfig, started and registered under the key in
 * MonitorContextFactory. stop and getStreamInstance use the same key, so buildStreamKey ties all
 * three together.
 */
package com.brabelor.fast.monitor.service.stream;

import com.brabelor.fast.doctor.server.support.monitor.context.MonitorContextFactory;
import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorAnalyzerApiLevel;
import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Analyzer;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Param;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.stream.MonitorStream;
import com.brabelor.fast.doctor.server.support.monitor.service.stream.IMonitorStreamService;
import com.brabelor.fast.doctor.server.support.monitor.util.KafkaAdminUtil;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.monitor.DoctorConfig;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.kafka.common.serialization.Serdes;
import org.apache.kafka.streams.KafkaStreams;
import org.apache.kafka.streams.StreamsBuilder;
import org.apache.kafka.streams.Topology;

/**
 * 流式分析的上层实现，提供一些通用的东西
 */
public abstract class AbstractMonitorStreamService implements IMonitorStreamService {
    protected final Logger logger = LogManager.getLogger(getClass());

    /**
     * start also uses this key as the Kafka application.id; index code A01 with a type whose
     * toString is T gives A01_T.
     */
    protected String buildStreamKey(final MonitorIndexConfig4MonitorType config, final MonitorIndexConfig indexCfg) {
        return indexCfg.getIndexCode() + "_" + config.getType().toString();
    }

    /**
     * Subclass hook for the HIGH level: it adds its processing to the builder, and start calls
     * build afterwards.
     */
    public abstract void buildTopology_High(final StreamsBuilder builder, final MonitorIndexConfig indexCfg, final List<MonitorIndexConfig4Analyzer> analyzers, final MonitorIndexConfig4MonitorType config, final List<MonitorIndexConfig4ParamValue> analyzerParams);

    /**
     * Subclass hook for all other levels: it adds source, processor and sink nodes straight to the
     * given topology.
     */
    public abstract void buildTopology_Low(final Topology topology, final MonitorIndexConfig indexCfg, final List<MonitorIndexConfig4Analyzer> analyzers, final MonitorIndexConfig4MonitorType config, final List<MonitorIndexConfig4ParamValue> analyzerParams);

    /**
     * Each index and type pair gets its own application.id, so its consumer group and state are
     * separate; latest offset reset makes a new group begin with newly arriving records.
     */
    protected Properties createConfig(final String applicationId, final int threadCount) {
        final Properties props = new Properties();
        props.put("application.id", applicationId);
        props.put("bootstrap.servers", DoctorConfig.getInstance().getConnectServers());
        props.put("default.key.serde", Serdes.String().getClass());
        props.put("default.value.serde", Serdes.String().getClass());
        props.put("num.stream.threads", threadCount);
        props.put("processing.guarantee", "exactly_once");
        // 按最新拉取
        props.put("auto.offset.reset", "latest");
        final String stateStorePath = new FileStorePathUtil("stream/").getFilePath();
        // If the check finds any character that StringUtil.isLetter rejects, state.dir stays unset
        // and Kafka Streams falls back to its default directory, as the log message says.
        if (hasNoAsciiChar(stateStorePath)) {
            logger.log("YSS_APP的全目录{}中含有中文，将使用kafkaStream默认的目录【/tmp/kafka-streams】存储流式分析的中间状态数据！！！！", stateStorePath);
        } else {
            props.put("state.dir", stateStorePath);
            logger.log("kafka流式分析的中间状态目录为：" + stateStorePath);
        }
        return props;
    }

    /**
     * Returns true at the first character StringUtil.isLetter rejects; an empty string returns
     * false.
     */
    private boolean hasNoAsciiChar(final String text) {
        final char[] chars = text.toCharArray();
        for (final char c : chars) {
            if (!StringUtil.isLetter(c)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MonitorStream getStreamInstance(final MonitorIndexConfig4MonitorType config, final MonitorIndexConfig indexCfg) {
        final String key = buildStreamKey(config, indexCfg);
        return MonitorContextFactory.getInstance().getStream(key);
    }

    /**
     * Cluster mode is read from the RPC startup flag; in that mode start uses one stream thread.
     */
    protected boolean isCluster() {
        return RpcConstants.RPC_CONFIG.isStartRpc();
    }

    @Override
    public void start(final MonitorIndexConfig4MonitorType config, final List<MonitorIndexConfig4Analyzer> analyzers, final MonitorIndexConfig indexCfg, final MonitorIndexConfig4Param param) {
        final String streamKey = buildStreamKey(config, indexCfg);
        // A leftover instance is closed and removed before a new one is built, so the registry
        // holds one stream per key.
        if (MonitorContextFactory.getInstance().getStream(streamKey) != null) {
            logger.log("之前的流式分析实例未销毁！！！！，请检查逻辑。。");
            MonitorContextFactory.getInstance().getStream(streamKey).close();
            MonitorContextFactory.getInstance().removeStream(streamKey);
        }
        final MonitorType key = config.getType();
        // Copies the values of the analyzer parameter map into a list; a null map gives an empty
        // list.
        final List<MonitorIndexConfig4ParamValue> analyzerParams = new ArrayList<MonitorIndexConfig4ParamValue>();
        if (param.getAnalyzerParams() != null) {
            analyzerParams.addAll(param.getAnalyzerParams().values());
        }
        MonitorStream stream = null;
        // 如果没有Topic，则创建Topic
        if (!KafkaAdminUtil.isTopicExists(key)) {
            KafkaAdminUtil.createTopics(key);
        }
        // 集群模式下使用单线程，否则线程数与Topic的分区数保持一致
        int threadCount = isCluster() ? 1 : KafkaAdminUtil.getTopicDesc(config.getType()).partitions().size();

        Topology topology = null;
        // Only HIGH takes the StreamsBuilder path; every other level, null included, goes through
        // the plain Topology.
        if (config.getAnalyzerLevel() == MonitorAnalyzerApiLevel.HIGH) {
            final StreamsBuilder streamsBuilder = new StreamsBuilder();
            buildTopology_High(streamsBuilder, indexCfg, analyzers, config, analyzerParams);
            topology = streamsBuilder.build();
            stream = new MonitorStream(topology, createConfig(streamKey, threadCount));
        } else {
            topology = new Topology();
            buildTopology_Low(topology, indexCfg, analyzers, config, analyzerParams);
            stream = new MonitorStream(topology, createConfig(streamKey, threadCount));
        }
        // Only a change to ERROR is logged; the stream is not restarted here.
        stream.setStateListener(new KafkaStreams.StateListener() {
            public void onChange(KafkaStreams.State newState, KafkaStreams.State oldState) {
                // 流式分析异常停止
                if (newState == KafkaStreams.State.ERROR) {
                    logger.log("流式分析实例：" + streamKey + "异常停止，请关注！！！！！");
                }
            }
        });
        // Uncaught exceptions in stream threads are only logged with the thread name; no recovery
        // happens here.
        stream.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                logger.log("流式分析实例：" + streamKey + ",线程:" + t.getName() + "发生未捕获异常，请关注！！！！！", e);
            }
        });
        // Both branches above set stream and topology; registration follows start so a lookup
        // finds a started stream.
        if (null != stream && null != topology) {
            stream.start();
            MonitorContextFactory.getInstance().addStream(streamKey, stream);
            logger.log("流式分析实例：{}，已经启动：\r\n {}", streamKey, stream.toString());
            logger.log("拓扑结构如下：\r\n:{}", topology.describe().toString());
        }
    }

    @Override
    public void stop(final MonitorIndexConfig4MonitorType config, final MonitorIndexConfig indexCfg) {
        final String key = buildStreamKey(config, indexCfg);
        if (MonitorContextFactory.getInstance().getStream(key) != null) {
            MonitorContextFactory.getInstance().getStream(key).close();
        }
        // Removal runs even when nothing was registered under the key.
        MonitorContextFactory.getInstance().removeStream(key);
        // 不删除topic

    }
}
