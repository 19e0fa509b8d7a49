/*
 * Lists the columns of the subscribe-log table as enum constants whose toString gives the column
 * text. LogSubscriberSqlBuilder looks them up by constant name through valueOf.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 字段名
 *
 */
public enum LogSubscriberColumnName {
    /**
     * The identifier constant is named id, so a lookup for C_IDEN must pass 'id'. Every other
     * constant's name equals its text, for example c_TOPIC.
     */
    id("C_IDEN"),
    c_BROKER_NAME("c_BROKER_NAME"),
    n_OFFSET("n_OFFSET"),
    n_QUEUE_ID("n_QUEUE_ID"),
    n_QUEUE_OFFSET("n_QUEUE_OFFSET"),
    c_SUBSCRIBER("c_SUBSCRIBER"),
    c_SUBSCRIBER_CODE("c_SUBSCRIBER_CODE"),
    c_SUBSCRIBER_IP_PORT("c_SUBSCRIBER_IP_PORT"),
    d_CONSUME_DATE("d_CONSUME_DATE"),
    c_APP_SYSTEM("c_APP_SYSTEM"),
    c_TOPIC("c_TOPIC"),
    c_MSG_TYPE("c_MSG_TYPE"),
    c_MSG_TYPE_NAME("c_MSG_TYPE_NAME"),
    c_PUBLISHER("c_PUBLISHER"),
    c_PUBLISH_CODE("c_PUBLISH_CODE"),
    c_PUBLISH_IP_PORT("c_PUBLISH_IP_PORT"),
    d_PUBLISH_DATE("d_PUBLISH_DATE"),
    c_CONTENT("c_CONTENT");

    private String value;

    LogSubscriberColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
