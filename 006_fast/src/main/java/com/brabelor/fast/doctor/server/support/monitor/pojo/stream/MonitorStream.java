/*
 * Subclasses the Kafka Streams client without adding behaviour, so monitoring code can hold a
 * distinct stream type.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.stream;

import java.util.Properties;

import org.apache.kafka.streams.KafkaStreams;
import org.apache.kafka.streams.Topology;

/**
 * 监控类型的KafkaStream
 *
 */
public class MonitorStream extends KafkaStreams {

    public MonitorStream(Topology topology, Properties props) {
        super(topology, props);
    }
}
