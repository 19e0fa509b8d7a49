/*
 * Extends the Kafka consumer with per-topic listener lists, a set of every topic requested so far,
 * and one dedicated scheduler thread for its polling. Only the first subscribe call reaches Kafka.
 * Later topics are only recorded, and are picked up when the polling task sees that the
 * broker-side subscription is smaller and resubscribes.
 */
package com.brabelor.fast.mq.support.kafka;

import com.brabelor.framework.msg.cluster.MsgListener;
import com.brabelor.framework.util.ConcurrentHashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.kafka.clients.consumer.KafkaConsumer;

public class KafkaConsumerWrapper<K, V> extends KafkaConsumer<K, V> {
    /**
     * Listeners per topic; a topic may carry several, and each is called for every record of that
     * topic.
     */
    private Map<String, List<MsgListener>> topicListenerMap = new HashMap<>();
    private ScheduledExecutorService singleThreadPool = null;
    private final ConcurrentHashSet<String> subscribedTopics = new ConcurrentHashSet<>();

    public KafkaConsumerWrapper(Properties properties, final String clientId) {
        super(properties);
        // One thread, so every task scheduled here for this consumer runs one at a time.
        singleThreadPool = Executors.newScheduledThreadPool(1, new ThreadFactory() {
            private final AtomicInteger index = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                // For client id c-1 and the first thread, the name is QUEUE_GROUP_PREc_1 followed
                // by a UUID with underscores in place of dashes, then -c-1-1.
                thread.setName(createGroupId(clientId) + "-" + clientId + "-" + index.getAndIncrement());
                return thread;
            }
        });
    }

    public synchronized void subscribe(Collection<String> topics, MsgListener listener) {
        List<MsgListener> listenerList = null;
        for(String topic:topics) {
            if (topicListenerMap.containsKey(topic)) {
                listenerList = topicListenerMap.get(topic);
            } else {
                topicListenerMap.put(topic, new ArrayList<MsgListener>());
                listenerList = topicListenerMap.get(topic);
            }
            // Adding the same listener twice makes it receive each record twice.
            listenerList.add(listener);
        }
        // Kafka's subscribe replaces the subscription, so later topics wait for the polling task
        // to resubscribe with the whole set.
        if (subscribedTopics.size() == 0) {
            subscribedTopics.addAll(topics);
            super.subscribe(topics);
        } else {
            subscribedTopics.addAll(topics);
        }
    }

    public List<MsgListener> getMsgListener(String topic) {
        if (topicListenerMap.containsKey(topic)) {
            return topicListenerMap.get(topic);
        }
        // Null tells the caller that no listener was registered for the topic.
        return null;
    }

    public ScheduledExecutorService getSingleThreadPool() {
        return singleThreadPool;
    }

    private String formatName(String str) {
        return str == null ? "" : str.replace("-", "_").replace(".", "_").replace("\\", "_").replace("/", "_");
    }

    public String createGroupId(String key) {
        return formatName("QUEUE_GROUP_PRE" + key + UUID.randomUUID().toString());
    }

    public ConcurrentHashSet<String> getSubscribedTopics() {
        return subscribedTopics;
    }
}
