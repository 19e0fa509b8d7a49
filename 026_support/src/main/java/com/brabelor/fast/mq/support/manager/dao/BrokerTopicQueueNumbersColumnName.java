/*
 * Maps properties of broker topic queue-count records to column names, with id mapped to C_IDEN;
 * toString returns the column.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum BrokerTopicQueueNumbersColumnName {
	id("C_IDEN"),
	c_BROKER_NAME("c_BROKER_NAME"),
	c_TOPIC("c_TOPIC"),
	n_QUEUE_NUMS("n_QUEUE_NUMS");

    private String value;
    BrokerTopicQueueNumbersColumnName(String _value){
        this.value=_value;
    }
    public String toString(){
        return value.toString();
    }
}
