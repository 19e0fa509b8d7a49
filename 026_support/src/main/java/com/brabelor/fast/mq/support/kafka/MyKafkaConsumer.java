/*
 * Starts consuming one topic for a listener by scheduling repeated poll tasks, with settings taken
 * from the request info. In client-id mode the factory returns a shared wrapper, so one task per
 * call is placed on the wrapper's own thread, and each record is routed to the listeners
 * registered for its topic. Otherwise, threadCount plain consumers are created and polled on one
 * pool shared within this call. Every task polls, hands record values to listeners, and logs
 * errors instead of throwing, so the schedule keeps running.
 */
package com.brabelor.fast.mq.support.kafka;

import com.brabelor.fast.mq.support.kafka.config.KafkaConfig;
import com.brabelor.fast.mq.support.thirdparty.BaseThirdpartyConsumer;
import com.brabelor.fast.mq.support.thirdparty.reqvo.ThirdpartyConsumerReqInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.msg.cluster.MsgListener;
import com.brabelor.framework.util.ConcurrentHashSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;

public class MyKafkaConsumer extends BaseThirdpartyConsumer {
    /**
     * Kept alongside the base class so the scheduled tasks can read the topic, the timeouts and
     * the listener.
     */
    private ThirdpartyConsumerReqInfo info = null;

    public MyKafkaConsumer(ThirdpartyConsumerReqInfo info) {
        super(info);
        this.info = info;
    }

    protected Properties props = new Properties();
    protected Logger logger = LogManager.getLogger(this.getClass());

    @Override
    public void consumer() {
        int threadCount = 1;
        final MsgListener listener = info.getListener();

        // Counts of 1 or less give a single consumer, while 4 gives four consumers.
        if (info.getThreadCount() > 1) {
            threadCount = info.getThreadCount();
        }
        // With Kafka disabled, nothing is subscribed or scheduled.
        if (!KafkaConfig.getInstance().isEnable()) {
            return;
        }
        // In client-id mode the factory hands back the same cached wrapper for a topic, so extra
        // iterations would only add duplicate listeners and tasks.
        if (KafkaConsumerFactory.getInstance().isClientIdModel()) {
            threadCount = 1;
        }
        ScheduledExecutorService singleThreadPool = null;
        for (int i = 0; i < threadCount; i++) {
            Properties temp = new Properties();
            // The group id comes from the base class, and max.poll.records caps how many records
            // one poll returns.
            temp.put("group.id", createGroupId());
            temp.put("max.poll.records", info.getMaxPollRecords());
            // May return a cached wrapper, a new plain consumer, or null when client-id mode has
            // no entry for this topic and no catch-all. Null matches neither branch, so nothing is
            // started.
            final KafkaConsumer<String, String> consumer = KafkaConsumerFactory.getInstance().createKafkaConsumer(temp, info.getTopic());
            if (consumer instanceof KafkaConsumerWrapper) {
                KafkaConsumerWrapper<String, String> consumerWrapper = (KafkaConsumerWrapper<String, String>) consumer;

                // Registers the listener on the wrapper. If the wrapper was already subscribed,
                // the topic is only recorded and is picked up by the resubscribe step below.
                consumerWrapper.subscribe(Arrays.asList(info.getTopic()), listener);
                singleThreadPool = consumerWrapper.getSingleThreadPool();
                // Each call adds another task to the wrapper's single thread, so tasks for a
                // shared consumer run one after another. Tasks start at once and repeat every
                // getPoolPeiod ms, or every 1000 ms when that value is 0 or negative.
                singleThreadPool.scheduleAtFixedRate(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    KafkaConsumerWrapper<String, String> consumerWrapper = (KafkaConsumerWrapper<String, String>) consumer;
                                                                    try {
                                                                        // The poll waits up to the configured timeout, or
                                                                        // 5000 ms when that value is 0 or negative.
                                                                        ConsumerRecords<String, String> records = consumer.poll(info.getTimeOutWhenNoMessage() > 0 ? info.getTimeOutWhenNoMessage() : 5000L);
                                                                        if (records != null && !records.isEmpty()) {
                                                                            for (Iterator<ConsumerRecord<String, String>> iterator = records.iterator(); iterator.hasNext(); ) {
                                                                                ConsumerRecord<String, String> record = iterator.next();
                                                                                // Routing uses the record's own topic, so a record
                                                                                // of another topic reaches that topic's listeners
                                                                                // rather than this call's listener.
                                                                                List<MsgListener> msgListeners = consumerWrapper.getMsgListener(record.topic());
                                                                                if (msgListeners != null) {
                                                                                    //开启了clientid模式时，存在一个消费者处理多个topic的情况

                                                                                    for (MsgListener msgListener : msgListeners) {
                                                                                        msgListener.doMessage(record.value());
                                                                                    }
                                                                                } else {
                                                                                    logger.log("消息主题" + record.topic() + "没有设定对应的监听器！");
                                                                                }
                                                                            }
                                                                        }
                                                                    } catch (Exception ex) {
                                                                        // Catching here keeps the fixed-rate schedule alive,
                                                                        // since an exception escaping run would cancel all
                                                                        // later executions.
                                                                        logger.log("消费kafka消息出错", ex);
                                                                    }
                                                                    try {
                                                                        // Compares Kafka's current subscription with every
                                                                        // topic requested on the wrapper. A subscription of
                                                                        // {a} against requested {a, b} gives 1 versus 2, so
                                                                        // the consumer resubscribes to [a, b].
                                                                        int topicSize = consumer.subscription().size();
                                                                        ConcurrentHashSet<String> subscribedTopics = consumerWrapper.getSubscribedTopics();
                                                                        if (topicSize != subscribedTopics.size()) {
                                                                            Iterator<String> iter = subscribedTopics.iterator();
                                                                            List<String> topics = new ArrayList<>();
                                                                            while (iter.hasNext()) {
                                                                                topics.add(iter.next());
                                                                            }
                                                                            // subscribe replaces the previous subscription, so
                                                                            // the full list is passed.
                                                                            consumer.subscribe(topics);
                                                                        }
                                                                    } catch (Exception ex) {
                                                                        logger.log("重新订阅消息主题错误", ex);
                                                                    }
                                                                }
                                                            }, 0L, info.getPoolPeiod() > 0 ? info.getPoolPeiod() : 1000l,
                        TimeUnit.MILLISECONDS);

            } else if (consumer != null) {
                // Plain consumers are subscribed directly and keep just this topic.
                consumer.subscribe(Arrays.asList(info.getTopic()));
                // The pool is created for the first plain consumer and reused by the rest, so
                // threadCount consumers share threadCount threads.
                if (singleThreadPool == null) {
                    singleThreadPool = Executors.newScheduledThreadPool(threadCount, new ThreadFactory() {
                        private final AtomicInteger index = new AtomicInteger(1);

                        @Override
                        public Thread newThread(Runnable r) {
                            String topicDesc = info.getTopic();
                            Thread thread = new Thread(r);
                            // Thread names join a generated group id, the topic and a running
                            // index that starts at 1.
                            thread.setName(createGroupId() + "-" + topicDesc + "-" + index.getAndIncrement());
                            return thread;
                        }
                    });
                }
                // One task per consumer; a run that takes longer than the period delays the next
                // one rather than overlapping it.
                singleThreadPool.scheduleAtFixedRate(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {
                                                                        ConsumerRecords<String, String> records = consumer.poll(info.getTimeOutWhenNoMessage() > 0 ? info.getTimeOutWhenNoMessage() : 5000L);
                                                                        if (records != null && !records.isEmpty()) {
                                                                            for (Iterator<ConsumerRecord<String, String>> iterator = records.iterator(); iterator.hasNext(); ) {
                                                                                ConsumerRecord<String, String> record = iterator.next();
                                                                                // Every record value goes to this call's listener
                                                                                // alone; no topic routing is needed because this
                                                                                // consumer is subscribed to one topic.
                                                                                listener.doMessage(record.value());
                                                                            }
                                                                        }
                                                                    } catch (Exception ex) {
                                                                        // As above, the catch keeps the task scheduled after
                                                                        // a failure.
                                                                        logger.log("消费kafka消息出错", ex);
                                                                    }

                                                                }
                                                            }, 0L, info.getPoolPeiod() > 0 ? info.getPoolPeiod() : 1000l,
                        TimeUnit.MILLISECONDS);

            }
        }
    }
}
