/*
 * String constants for the test clients: a broadcast topic name, one name server address, producer
 * and consumer group names, and prefixes for message and consumer names.
 */
package com.brabelor.fast.mq.support.test;

public class FastMqConstants {

    static final String TOPIC = "TEST_TOPIC_BROADCAST";

    public static final String NAMESRV_ADDR = "192.168.1.80:9876";
    public static final String PRODUCER_GROUP = "TopicProducerGroup";

    public static final String MESSAGE_PREFIX = "[20160620]TEST_MESSAGE_";
    
    public static final String CONSUMER_PREFIX = "CONSUMER_";
    
    public static final String TOPIC_CONSUMER_GROUP_PREFIX = "GROUP_BROADCAST_CACHE";
    
    public static final String QUEUE_CONSUMER_GROUP = "QueueConsumerGroup";
}
