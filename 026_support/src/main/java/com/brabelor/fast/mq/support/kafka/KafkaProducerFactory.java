/*
 * Keeps a lazily created singleton pool of Kafka string producers that share one set of settings
 * from the Kafka config, and sends each message through a randomly chosen member. The constructor
 * must fill the settings before building producers, because the pool size is first taken from the
 * configured producer count. Every send is followed by a flush, so a call returns only after the
 * buffered records have been sent.
 */
package com.brabelor.fast.mq.support.kafka;

import com.brabelor.fast.mq.support.kafka.config.KafkaConfig;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;

public class KafkaProducerFactory {
    private static volatile KafkaProducerFactory instance;
    private Properties props = new Properties();
    /**
     * Number of producers, and also the exclusive bound for the random index.
     */
    private int producerLength;
    private List<KafkaProducer<String, String>> producers = new ArrayList<>();

    private KafkaProducerFactory() {
        initConfig();
        initProducer();
    }

    private void initProducer() {
        if (!KafkaConfig.getInstance().isEnable()) {
            return;
        }
        if (props != null) {
            // Configured producer ids take precedence over the count: ids [p1, p2] give two
            // producers with client.id p1 and p2, whatever the count says.
            List<String> productorIds = KafkaConfig.getInstance().getProducerConfig().getProductorId();
            if (productorIds.size() != 0) {
                producerLength = productorIds.size();
                for (String productorId : productorIds) {
                    Properties temp = new Properties();
                    temp.put("client.id", productorId);
                    // client.id is not among the shared keys, so putAll keeps it.
                    temp.putAll(props);
                    producers.add(new KafkaProducer<String, String>(temp));
                }
            } else {
                // Without ids, the configured count of producers is built, all from the same
                // shared properties.
                for (int i = 0; i < producerLength; i++) {
                    producers.add(new KafkaProducer<String, String>(props));
                }
            }
        }
    }

    private KafkaProducer<String, String> randomProducer() {
        // Picks an index from 0 to producerLength - 1; with three producers, any of 0, 1 or 2.
        int peek = new SecureRandom().nextInt(producerLength);
        return producers.get(peek);
    }

    private void initConfig() {
        // The comma-separated server string is handed to Kafka as a list, so "a,b" becomes [a, b].
        List<String> listServers = Arrays.asList(KafkaConfig.getInstance().getProducerConfig().getBootstrapServers().split(","));
        props.put("bootstrap.servers", listServers);
        props.put("max.block.ms", (KafkaConfig.getInstance().getProducerConfig().getMaxBlock()));
        props.put("acks", KafkaConfig.getInstance().getProducerConfig().getAcks());
        props.put("retries", KafkaConfig.getInstance().getProducerConfig().getRetries());
        props.put("batch.size", KafkaConfig.getInstance().getProducerConfig().getBatchSize());
        props.put("linger.ms", KafkaConfig.getInstance().getProducerConfig().getLingerMs());
        props.put("buffer.memory", KafkaConfig.getInstance().getProducerConfig().getBufferMemory());
        props.put("key.serializer", StringSerializer.class);
        props.put("value.serializer", StringSerializer.class);
        props.put("compression.type", "gzip");

        producerLength = KafkaConfig.getInstance().getProducerConfig().getProducerCount();
    }

    public static KafkaProducerFactory getInstance() {
        if (null == instance) {
            synchronized (KafkaProducerFactory.class) {
                if (null == instance) {
                    instance = new KafkaProducerFactory();
                }
            }
        }
        return instance;
    }

    public void sendMsg(String topic, String msg) {
        if (!KafkaConfig.getInstance().isEnable()) {
            return;
        }
        KafkaProducer<String, String> producer = randomProducer();
        ProducerRecord<String, String> record = new ProducerRecord<>(topic, msg);
        producer.send(record);
        // Flushing blocks until this record and any earlier buffered ones are sent, trading
        // throughput for prompt delivery.
        producer.flush();
    }

    public void sendMsg(String topic, List<String> msgs) {
        if (!KafkaConfig.getInstance().isEnable()) {
            return;
        }
        for (String msg : msgs) {
            // Each message goes through its own randomly chosen producer and its own flush.
            sendMsg(topic, msg);
        }
    }

    public void sendMsgMap(String topic, String key, String value) {
        if (!KafkaConfig.getInstance().isEnable()) {
            return;
        }
        KafkaProducer<String, String> producer = randomProducer();

        // The key lets Kafka's default partitioner keep records with equal keys on one partition.
        producer.send(new ProducerRecord<>(topic, key, value));
        producer.flush();
    }
}
