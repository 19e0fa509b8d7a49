/*
 * Builds Kafka consumers through a lazily created singleton whose shared settings are read once
 * from the Kafka config. Without consumer-id mappings, every call yields a fresh plain consumer.
 * With mappings, the topic picks a client id, and one cached wrapper per client id is handed out,
 * so several topics can share a single consumer. Callers pass their own properties, which are
 * merged with the shared ones.
 */
package com.brabelor.fast.mq.support.kafka;

import com.brabelor.fast.mq.support.kafka.config.KafkaConfig;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;

public class KafkaConsumerFactory {
    private static volatile KafkaConsumerFactory instance;
    public static final String SUBSCRIBE_ALL_TOPICS_CONSUMER_KEY = "subscribe_all";
    private static final String CLIENT_ID_CONFIG = "client.id";
    private Properties props = new Properties();
    /**
     * Cache of wrappers in client-id mode, keyed by the matched client id, or by
     * SUBSCRIBE_ALL_TOPICS_CONSUMER_KEY for the catch-all consumer.
     */
    private Map<String, KafkaConsumerWrapper<String, String>> clientIdKafkaConsumerMap = new ConcurrentHashMap<>();

    public static KafkaConsumerFactory getInstance() {
        if (null == instance) {
            synchronized (KafkaConsumerFactory.class) {
                if (null == instance) {
                    instance = new KafkaConsumerFactory();
                }
            }
        }
        return instance;
    }

    private KafkaConsumerFactory() {
        initConfig();
    }

    public void initConfig() {
        if (!KafkaConfig.getInstance().isEnable()) {
            return;
        }
        props.put("bootstrap.servers", KafkaConfig.getInstance().getConsumerConfig().getBootstrapServers());
        // Offsets are committed automatically, so the polling code never commits them itself.
        props.put("enable.auto.commit", KafkaConfig.getInstance().getConsumerConfig().isEnableAutoCommit());
        props.put("auto.commit.interval.ms", KafkaConfig.getInstance().getConsumerConfig().getAutoCommitIntervalMs());
        props.put("key.deserializer", StringDeserializer.class);
        props.put("value.deserializer", StringDeserializer.class);
        // A group with no committed offset starts at the log end, so it only sees messages
        // produced after it joins.
        props.put("auto.offset.reset", "latest");
    }

    public boolean isClientIdModel() {
        return !KafkaConfig.getInstance().getConsumerConfig().getConsumerIdTopicMap().isEmpty();
    }

    /**
     * Synchronized so that two callers asking for the same client id cannot both build and cache a
     * wrapper. Returns null in client-id mode when the topic matches no entry and no entry has an
     * empty topic.
     */
    public synchronized KafkaConsumer<String, String> createKafkaConsumer(Properties temp, String topic) {
        // The caller's object is filled in place, and the shared keys override any same-named key
        // the caller set.
        temp.putAll(props);
        if (!isClientIdModel()) {
            return new KafkaConsumer<String, String>(temp);
        } else {
            Map<String, String> consumerIdTopicMap = KafkaConfig.getInstance().getConsumerConfig().getConsumerIdTopicMap();
            String subscribeAllClientId = "";
            String existTopicClientId = "";
            // An exact topic match ends the scan. An entry with an empty topic marks the catch-all
            // client id, the last such entry seen before any match. With {c1=orders, c2=} and
            // topic logs, c1 is skipped and c2 becomes the catch-all.
            for (Map.Entry<String, String> entry : consumerIdTopicMap.entrySet()) {
                if (entry.getValue().equals(topic)) {
                    existTopicClientId = entry.getKey();
                    break;
                }
                if (StringUtil.IsNullOrEmpty(entry.getValue())) {
                    subscribeAllClientId = entry.getKey();
                }
            }
            KafkaConsumerWrapper<String, String> consumer = null;
            if (!StringUtil.IsNullOrEmpty(existTopicClientId)) {
                // A cached wrapper is returned as is, so this caller's group.id and other settings
                // are ignored.
                if (clientIdKafkaConsumerMap.containsKey(existTopicClientId)) {
                    return clientIdKafkaConsumerMap.get(existTopicClientId);
                }
                temp.put(CLIENT_ID_CONFIG, existTopicClientId);
                consumer = new KafkaConsumerWrapper<>(temp, existTopicClientId);
                clientIdKafkaConsumerMap.put(existTopicClientId, consumer);
                return consumer;
            } else if (!StringUtil.IsNullOrEmpty(subscribeAllClientId)) {
                if (clientIdKafkaConsumerMap.containsKey(SUBSCRIBE_ALL_TOPICS_CONSUMER_KEY)) {
                    return clientIdKafkaConsumerMap.get(SUBSCRIBE_ALL_TOPICS_CONSUMER_KEY);
                }
                temp.put(CLIENT_ID_CONFIG, subscribeAllClientId);
                // The catch-all consumer gets its own generated group, replacing the caller's
                // group.id.
                temp.put("group.id", createGroupId());
                consumer = new KafkaConsumerWrapper<>(temp, subscribeAllClientId);
                clientIdKafkaConsumerMap.put(SUBSCRIBE_ALL_TOPICS_CONSUMER_KEY, consumer);
                return consumer;
            }
        }
        return null;
    }


    private String createGroupId() {
        return formatName("QUEUE_GROUP_" + SUBSCRIBE_ALL_TOPICS_CONSUMER_KEY + UUID.randomUUID().toString());
    }

    private String formatName(String str) {
        return str == null ? "" : str.replace("-", "_").replace(".", "_").replace("\\", "_").replace("/", "_");
    }
}
