/*
 * Maps offset property names to column names. toString returns each constant's string, so id
 * yields C_IDEN and every other constant yields its own name.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum OffsetColumnName {
    id("C_IDEN"),
    c_MESSAGE_MODEL("c_MESSAGE_MODEL"),
    c_INSTANCE_NAME("c_INSTANCE_NAME"),
    c_CONSUMER_GROUP("c_CONSUMER_GROUP"),
    c_BROKER_NAME("c_BROKER_NAME"),
    c_TOPIC("c_TOPIC"),
    n_QUEUE_ID("n_QUEUE_ID"),
    n_QUEUE_OFFSET("n_QUEUE_OFFSET");

    private String value;

    private OffsetColumnName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
